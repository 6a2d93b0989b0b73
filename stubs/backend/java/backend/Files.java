/*
 * Stands in for the app's backend: the files it serves over GET and takes over PUT. PUT
 * /<bucket>/<key> (the OSS upload, path style for an IP endpoint) keeps the object for the run when
 * its security token is one getOssStsToken gave out, and GET gives it back; other pictures under
 * img/ (seed) and oss/ are one small grey PNG; download/<name>.apk is the package of a version
 * record whose path names it. Part of Backend.
 */
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class Files {
    static void serve(Backend b, HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        Map<String, byte[]> store = b.files;
        byte[] out = null;
        String type = "application/octet-stream";
        int status = 200;
        if (method.equals("PUT")) {
            byte[] body = ex.getRequestBody().readAllBytes();
            synchronized (b) {
                if (b.ossTokens.contains(String.valueOf(ex.getRequestHeaders().getFirst("x-oss-security-token")))) store.put(path, body);
                else status = 403;
            }
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        } else if (store.containsKey(path)) {
            out = store.get(path);
            type = "image/jpeg";
        } else if (path.matches("/(img|oss)/.*")) {
            out = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAD0lEQVR42mM4gwMwDC0JAMg9mQGdaa52AAAAAElFTkSuQmCC");
            type = "image/png";
        } else if (path.startsWith("/download/")) {
            JsonObject v = null;
            synchronized (b) {
                for (JsonObject o : b.t("versions")) if (str(o, "path").endsWith(path)) v = o;
            }
            if (v != null) out = apk(v);
            type = "application/vnd.android.package-archive";
        }
        if (status == 200 && out == null && !method.equals("PUT")) status = 404;
        ex.getResponseHeaders().set("Content-Type", type);
        boolean body = out != null && method.equals("GET");
        ex.sendResponseHeaders(status, body ? out.length : -1);
        try (OutputStream os = ex.getResponseBody()) { if (body) os.write(out); }
    }

    /** A package for the version: an archive holding its version and notes. */
    static byte[] apk(JsonObject v) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("version.txt"));
            zip.write((str(v, "version") + "\n" + str(v, "remark") + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    static String str(JsonObject o, String k) { return Backend.str(o, k); }

    static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (Exception e) { throw new RuntimeException(e); }
    }
}
