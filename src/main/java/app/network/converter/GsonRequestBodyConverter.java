/*
 * Serializes a value into a JSON request body. The adapter writes through a JsonWriter configured
 * by Gson into an in-memory buffer encoded as UTF-8, and those bytes become the body, tagged with
 * the JSON media type.
 */
package app.network.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okio.Buffer;
import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 请求体转换：将对象序列化为 JSON 请求体
 */
public final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {


    /**
     * The charset declared here must match the writer encoding used in convert().
     */
    public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final Gson gson;
    public final TypeAdapter<T> adapter;

    public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
        // Creating the writer through gson.newJsonWriter applies Gson's settings, such as null
        // serialization, instead of a bare JsonWriter's defaults.
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing flushes the characters held in the OutputStreamWriter into the buffer; reading
        // the buffer before this could miss the tail of the JSON.
        jsonWriter.close();
        // The bytes are copied out of the buffer, so the body does not depend on it.
        return RequestBody.create(MEDIA_TYPE, buffer.readByteString());
    }
}
