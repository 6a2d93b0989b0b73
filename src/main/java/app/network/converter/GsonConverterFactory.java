package app.network.converter;

import f.m.c.e_2;
import f.m.c.f_2;
import f.m.c.q;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import m.h_2;
import m.s;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * 数据转换器工厂，使用 Gson 序列化请求体并解析响应体
 */
@SuppressWarnings("WeakerAccess") // Public API.
public final class GsonConverterFactory extends h_2.a_2 {
    public static GsonConverterFactory createDefault() {
        return create(new f_2()
                .g()
                .b());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    @SuppressWarnings("ConstantConditions") // Guarding public API nullability.
    public static GsonConverterFactory create(e_2 gson) {
        // Rejects null at creation rather than failing later on the first conversion.
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    public final e_2 gson;

    public GsonConverterFactory(e_2 gson) {
        this.gson = gson;
    }

    /**
     * 请求体转换器
     */
    @Override
    public h_2<?, RequestBody> c(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, s retrofit) {
        // The adapter for the declared type is resolved once here and kept by the converter it is
        // passed to.
        q<?> adapter = gson.l(f.m.c.u.a_2.b(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    /**
     * 响应体转换器
     */
    @Override
    public h_2<ResponseBody, ?> d(Type type, Annotation[] annotations, s retrofit) {
        // Only the adapter is passed, because the response converter parses the raw string itself
        // instead of a stream.
        q<?> adapter = gson.l(f.m.c.u.a_2.b(type));
        return new GsonResponseBodyConverter<>(adapter);
    }
}
