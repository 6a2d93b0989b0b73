/*
 * Wraps Gson's reflective adapter factory so that it serves only the app's own classes. For
 * collections, maps, arrays, enums and any class whose name starts with "java.", create returns
 * null, and Gson then tries its other factories. Every other type goes to the wrapped factory,
 * which reads and writes the object's fields by reflection.
 */
package app.text;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.JsonAdapterAnnotationTypeAdapterFactory;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;
import java.util.Map;

/**
 * Gson's field-by-field adapter for the app's beans; collections and maps are left to their own
 * factories.
 */
public class ReflectiveAdapterFactory implements TypeAdapterFactory {

    private final ReflectiveTypeAdapterFactory delegate;

    public ReflectiveAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
        // The JsonAdapter annotation factory lets a field marked with Gson's @JsonAdapter use the
        // adapter that annotation names.
        delegate = new ReflectiveTypeAdapterFactory(constructorConstructor, fieldNamingPolicy, excluder,
                new JsonAdapterAnnotationTypeAdapterFactory(constructorConstructor));
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Class<? super T> raw = type.getRawType();
        // For example, ArrayList and HashMap fail the collection and map tests, and String or
        // Integer fail the "java." prefix test, so only a class outside these reaches the
        // delegate.
        if (Collection.class.isAssignableFrom(raw) || Map.class.isAssignableFrom(raw)
                || raw.isArray() || raw.isEnum() || raw.getName().startsWith("java.")) {
            return null;
        }
        return delegate.create(gson, type);
    }
}
