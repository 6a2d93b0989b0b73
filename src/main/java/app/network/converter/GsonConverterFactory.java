/*
 * Connects Gson to Retrofit. For each request or response type, the factory asks its Gson instance
 * for a TypeAdapter and wraps it in a converter that either writes JSON request bodies or reads
 * JSON response bodies. The Gson instance is fixed at construction, and every converter this
 * factory creates shares it.
 */
package app.network.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 数据转换器工厂，使用 Gson 序列化请求体并解析响应体
 */
@SuppressWarnings("WeakerAccess") // Public API.
public final class GsonConverterFactory extends Converter.Factory {
    /**
     * In the default Gson, null fields are written as explicit JSON nulls instead of being dropped
     * from request bodies.
     */
    public static GsonConverterFactory createDefault() {
        return create(new GsonBuilder()
                .serializeNulls()
                .create());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    @SuppressWarnings("ConstantConditions") // Guarding public API nullability.
    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * 请求体转换器
     */
    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The adapter is resolved here, when the converter is built, so each later conversion
        // reuses it instead of looking it up again.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    /**
     * 响应体转换器
     */
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The response side gets only the adapter, because reading needs no writer settings from
        // Gson.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(adapter);
    }
}
