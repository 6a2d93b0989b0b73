/*
 * Wraps the adapter picked for a declared type. read has no value to inspect, so it uses that
 * adapter. write checks a non-null value whose declared type is a class or a type variable and
 * whose own class differs from it. In that case it uses the adapter for the value's class, unless
 * that adapter is only reflective and the declared one is not, which keeps a custom adapter
 * registered for the declared type.
 */
package app.text;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Reads with the declared type's adapter; writes a value with the adapter of its own class where
 * that class is more specific than the declared type.
 */
public class RuntimeTypeAdapterWrapper<T> extends TypeAdapter<T> {

    private final Gson context;
    private final TypeAdapter<T> delegate;
    private final Type type;

    public RuntimeTypeAdapterWrapper(Gson context, TypeAdapter<T> delegate, Type type) {
        this.context = context;
        this.delegate = delegate;
        this.type = type;
    }

    @Override
    public T read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(JsonWriter out, T value) throws IOException {
        TypeAdapter<T> chosen = delegate;
        if (value != null && (type == Object.class || type instanceof TypeVariable<?> || type instanceof Class<?>)
                && value.getClass() != type) {
            TypeAdapter<T> runtime = (TypeAdapter<T>) context.getAdapter(TypeToken.get(value.getClass()));
            // Example: if Animal is declared and handled by reflection and the value is a Dog,
            // Dog's reflective adapter writes Dog's own fields; if Animal has a custom adapter and
            // Dog has only the reflective one, Animal's custom adapter is kept.
            if (!(runtime instanceof ReflectiveTypeAdapterFactory.Adapter)
                    || delegate instanceof ReflectiveTypeAdapterFactory.Adapter) {
                chosen = runtime;
            }
        }
        chosen.write(out, value);
    }
}
