/*
 * Builds a Gson instance that uses this package's lenient adapters. Strings and the five numeric
 * types, both primitive and boxed, get the GsonAdapters versions. Objects go to
 * ReflectiveAdapterFactory and collections to GsonCollectionFactory, and both reuse the builder's
 * own instance creator map, read by reflection.
 */
package app.text;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.bind.TypeAdapters;

import java.lang.reflect.Field;
import java.util.Map;

public class GsonFactory {

    public static Gson createGson() {
        Gson result;
        GsonBuilder builder = new GsonBuilder();
        try {
            // 取出 GsonBuilder 内部的 instanceCreators
            Field instanceCache = builder.getClass().getDeclaredField("instanceCreators");
            instanceCache.setAccessible(true);
            Map creatorMap = (Map) instanceCache.get(builder);

            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(String.class, GsonAdapters.stringAdapter()));
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(int.class, Integer.class, GsonAdapters.numberAdapter(0)));
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(short.class, Short.class, GsonAdapters.numberAdapter(1)));
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(long.class, Long.class, GsonAdapters.numberAdapter(2)));
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(double.class, Double.class, GsonAdapters.numberAdapter(3)));
            builder.registerTypeAdapterFactory(TypeAdapters.newFactory(float.class, Float.class, GsonAdapters.numberAdapter(4)));
            // Gson tries user factories in the order they are registered, so the string and number
            // factories above win over the reflective one for those types.
            builder.registerTypeAdapterFactory(new ReflectiveAdapterFactory(new ConstructorConstructor(creatorMap), FieldNamingPolicy.IDENTITY, Excluder.DEFAULT));
            builder.registerTypeAdapterFactory(new GsonCollectionFactory(new ConstructorConstructor(creatorMap)));

        } catch (Exception e) {
            e.printStackTrace();
        }
        result = builder.create();
        return result;
    }
}
