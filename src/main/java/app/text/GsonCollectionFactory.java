/*
 * A Gson factory that builds a lenient adapter for Collection types, so a collection field whose
 * JSON is not an array reads as an empty collection instead of failing. create returns null for a
 * fixed list of built-in value types, for arrays and for anything that is not a Collection, and
 * other factories then handle them. Otherwise it resolves the element type, gets that type's
 * adapter from the Gson instance and pairs it with a constructor for the concrete collection.
 * CollectionTypeAdapter reads each array element through that adapter and writes the collection
 * back as a JSON array.
 */
package app.text;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.URI;
import java.net.URL;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Calendar;
import java.util.Collection;
import java.util.Currency;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicLongArray;

public class GsonCollectionFactory implements TypeAdapterFactory {

    /**
     * Creates the concrete collection instances, for example an ArrayList for a List field.
     * GsonFactory passes one built from GsonBuilder's instance creators.
     */
    public final ConstructorConstructor constructorConstructor;

    public GsonCollectionFactory(ConstructorConstructor constructorConstructor) {
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        Type elementType = null;
        Class<? super T> rawType = type.getRawType();

        // 这些类型交给 Gson 自带的适配器处理
        List<Class<?>> arrays = new ArrayList<>();
        // List.contains matches by exact class, so a subclass of a listed type is not caught by
        // this list. The list is rebuilt on every create call.
        arrays.add(String.class);
        arrays.add(Integer.class);
        arrays.add(Boolean.class);
        arrays.add(Byte.class);
        arrays.add(Short.class);
        arrays.add(Long.class);
        arrays.add(Double.class);
        arrays.add(Float.class);
        arrays.add(Number.class);
        arrays.add(AtomicInteger.class);
        arrays.add(AtomicBoolean.class);
        arrays.add(AtomicLong.class);
        arrays.add(AtomicLongArray.class);
        arrays.add(AtomicIntegerArray.class);
        arrays.add(Character.class);
        arrays.add(StringBuilder.class);
        arrays.add(StringBuffer.class);
        arrays.add(BigDecimal.class);
        arrays.add(BigInteger.class);
        arrays.add(URL.class);
        arrays.add(URI.class);
        arrays.add(UUID.class);
        arrays.add(Currency.class);
        arrays.add(Locale.class);
        arrays.add(InetAddress.class);
        arrays.add(BitSet.class);
        arrays.add(Date.class);
        arrays.add(GregorianCalendar.class);
        arrays.add(Calendar.class);
        arrays.add(Time.class);
        arrays.add(java.sql.Date.class);
        arrays.add(Timestamp.class);
        arrays.add(Class.class);

        // Returning null tells Gson that this factory does not handle the type, so Gson asks the
        // next registered factory.
        if (arrays.contains(rawType)) {
            return null;
        }

        Type types = type.getType();
        // Typed arrays such as String[] or T[] are also declined here.
        if (type.getType() instanceof GenericArrayType ||
                (type.getType() instanceof Class && ((Class<?>) type.getType()).isArray())) {
            return null;
        } else {
            if (!Collection.class.isAssignableFrom(rawType)) {
                return null;
            }
            // Resolves the element type from the generic signature, for example String for
            // List<String>; a raw List gives Object.
            elementType = $Gson$Types.getCollectionElementType(types, rawType);
        }
        // The element adapter comes from the same Gson instance, so any lenient adapters
        // registered on it also apply to the elements.
        TypeAdapter<?> typeAdapter = gson.getAdapter(TypeToken.get(elementType));
        ObjectConstructor<T> construct = constructorConstructor.get(type);
        return new CollectionTypeAdapter(gson, elementType, typeAdapter, construct);
    }

    /**
     * Reads and writes one collection type using a fixed element adapter and collection
     * constructor.
     */
    public static final class CollectionTypeAdapter<E> extends TypeAdapter<Collection<E>> {
        public final TypeAdapter<E> elementTypeAdapter;
        public final ObjectConstructor<? extends Collection<E>> constructor;

        public CollectionTypeAdapter(Gson context, Type elementType, TypeAdapter<E> elementTypeAdapter, ObjectConstructor<? extends Collection<E>> constructor) {
            this.elementTypeAdapter = new RuntimeTypeAdapterWrapper<E>(context, elementTypeAdapter, elementType);
            this.constructor = constructor;
        }

        @Override
        public Collection<E> read(JsonReader in) throws IOException {

            // 非数组的值被跳过，返回空集合
            if (in.peek() == JsonToken.NULL) {
                // Each non-array token is fully consumed before an empty collection is returned,
                // which keeps the reader aligned for the next field. For example, {"tags":"a"}
                // gives an empty list.
                in.nextNull();
                return constructor.construct();
            } else if (in.peek() == JsonToken.BEGIN_OBJECT) {
                GsonAdapters.skipObject(in);
                return constructor.construct();
            } else if (in.peek() == JsonToken.NUMBER) {
                in.nextDouble();
                return constructor.construct();
            } else if (in.peek() == JsonToken.STRING) {
                in.nextString();
                return constructor.construct();
            } else if (in.peek() == JsonToken.NAME) {
                in.nextName();
                return constructor.construct();
            } else if (in.peek() == JsonToken.BOOLEAN) {
                in.nextBoolean();
                return constructor.construct();
            }

            // The constructor must give a new, mutable collection, because elements are added to
            // it.
            Collection<E> collection = constructor.construct();
            in.beginArray();
            while (in.hasNext()) {
                // Elements are added in array order, and the element adapter decides how a
                // malformed element is handled.
                E instance = elementTypeAdapter.read(in);
                collection.add(instance);
            }
            in.endArray();
            return collection;
        }

        @Override
        public void write(JsonWriter out, Collection<E> collection) throws IOException {
            // A null collection is written as JSON null, but JSON null reads back as an empty
            // collection, so null does not survive a round trip.
            if (collection == null) {
                out.nullValue();
                return;
            }
            out.beginArray();
            for (E element : collection) {
                elementTypeAdapter.write(out, element);
            }
            out.endArray();
        }
    }
}
