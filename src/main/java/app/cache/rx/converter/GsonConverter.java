/*
 * Stores cache entries as UTF-8 JSON through one Gson instance. The type given to read tells Gson
 * which class to build, generic arguments included.
 */
package app.cache.rx.converter;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * JSON through Gson.
 */
public class GsonConverter implements Converter {
    private final Gson gson = new Gson();

    @Override
    public void write(OutputStream sink, Object data) throws Exception {
        Writer writer = new OutputStreamWriter(sink, StandardCharsets.UTF_8);
        gson.toJson(data, writer);
        // The writer buffers characters, so without this flush some bytes could still sit in it
        // when the caller closes sink.
        writer.flush();
    }

    @Override
    public <T> T read(InputStream source, Type type) throws Exception {
        return gson.fromJson(new InputStreamReader(source, StandardCharsets.UTF_8), type);
    }
}
