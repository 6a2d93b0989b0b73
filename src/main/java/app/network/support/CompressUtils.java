/*
 * Decompresses byte arrays, either gzip data or zlib-wrapped deflate streams, into bytes or into
 * strings in a named charset. Caught failures are printed and reported as a null result instead of
 * being thrown. The gzip path closes its streams quietly in a finally block.
 */
package app.network.support;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

public class CompressUtils {

    /**
     * RuntimeExceptions from close still propagate; only checked exceptions are swallowed.
     */
    public static void closeQuietly(Closeable closeable) {

        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Returns null when the data is not valid gzip or reading fails.
     */
    public static String gunzipToString(byte[] zipBytes, String encoding) {

        String result = null;

        ByteArrayInputStream bais = null;
        GZIPInputStream gzipis = null;

        try {

            int srcSize = zipBytes.length;

            bais = new ByteArrayInputStream(zipBytes);
            // The input length serves as both the stream's buffer size and the read chunk size. An
            // empty array gives size 0, which the constructor rejects with an
            // IllegalArgumentException that leaves this method.
            gzipis = new GZIPInputStream(bais, srcSize);

            ByteArrayOutputStream resultBuilder = new ByteArrayOutputStream();
            byte[] zipBuffer = new byte[srcSize];
            int lenzip = 0;
            while ((lenzip = gzipis.read(zipBuffer)) != -1) {
                resultBuilder.write(zipBuffer, 0, lenzip);
            }
            // An unknown encoding name throws UnsupportedEncodingException, which is an
            // IOException, so it also ends in a null result.
            result = resultBuilder.toString(encoding);

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(gzipis);
            closeQuietly(bais);
        }

        return result;
    }

    /**
     * Returns null for malformed data (DataFormatException). Truncated input instead ends the loop
     * early and returns whatever was produced up to that point.
     */
    public static byte[] inflate(byte[] zipBytes) {

        Inflater decompresser = new Inflater();
        decompresser.setInput(zipBytes, 0, zipBytes.length);
        List<Byte> lb = new ArrayList<Byte>();
        byte[] result = null;
        try {
            // Runs until the end of the stream, or until no input remains and no output is produced.
            // Output is gathered byte by byte, then copied into an array of exact length.
            while (!decompresser.finished()) {
                byte[] buf = new byte[zipBytes.length];
                int len = decompresser.inflate(buf);
                // No output and no input left means the stream ended early; finished() would stay
                // false, so breaking here prevents an endless loop.
                if (len == 0 && decompresser.needsInput()) {
                    break;
                }
                for (int i = 0; i < len; i++) {
                    lb.add(buf[i]);
                }
            }
            result = new byte[lb.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = lb.get(i);
            }

        } catch (DataFormatException e) {
            e.printStackTrace();
        }
        // Runs on both the success and the error path, releasing the Inflater's native memory.
        decompresser.end();

        return result;
    }

    public static String inflateToString(byte[] zipBytes, String encoding) {

        byte[] result = null;
        result = inflate(zipBytes);
        // Passes on inflate's null result for malformed data.
        if (result == null) {
            return null;
        }
        String resultStr = null;
        try {
            // An unknown encoding is printed, and the method then returns null.
            resultStr = new String(result, 0, result.length, encoding);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return resultStr;
    }
}
