package app.network.converter;

import f.m.c.e_2;
import f.m.c.q;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import m.h_2;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求体转换：将对象序列化为 JSON 请求体
 */
public final class GsonRequestBodyConverter<T> implements h_2<T, RequestBody> {


    /**
     * The charset declared here must match the writer encoding used in a().
     */
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final e_2 gson;
    public final q<T> adapter;

    public GsonRequestBodyConverter(e_2 gson, q<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody a(T value) throws IOException {
        k.c_2 buffer = new k.c_2();
        // Encodes as UTF-8 so the bytes agree with the charset in MEDIA_TYPE.
        Writer writer = new OutputStreamWriter(buffer.u(), UTF_8);
        f.m.c.v.b_2 jsonWriter = gson.q(writer);
        adapter.f(jsonWriter, value);
        // Closing flushes the buffered writer into the buffer. Reading the bytes before this could
        // yield a truncated body.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE, buffer.A());
    }
}
