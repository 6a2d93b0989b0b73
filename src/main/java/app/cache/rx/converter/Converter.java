package app.cache.rx.converter;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * Turns a cached entry into bytes on disk and back.
 */
public interface Converter {
    void write(OutputStream sink, Object data) throws Exception;

    <T> T read(InputStream source, Type type) throws Exception;
}
