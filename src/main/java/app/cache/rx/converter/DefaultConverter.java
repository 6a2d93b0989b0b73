/*
 * Stores cache entries with Java object serialization. The caller opens and closes both streams,
 * and read ignores the type it is given.
 */
package app.cache.rx.converter;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;

/**
 * Java serialization: the cached values must be Serializable.
 */
public class DefaultConverter implements Converter {
    @Override
    public void write(OutputStream sink, Object data) throws Exception {
        ObjectOutputStream out = new ObjectOutputStream(sink);
        out.writeObject(data);
        // Flushed but not closed, because the caller owns sink and closes it.
        out.flush();
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T read(InputStream source, Type type) throws Exception {
        return (T) new ObjectInputStream(source).readObject();
    }
}
