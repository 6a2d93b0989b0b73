/*
 * Stands in for the app's backend: browsing paths (banners, goods lists and details, categories,
 * shops, articles, version). Part of Backend.
 */
package backend;

import com.google.gson.JsonObject;

import static backend.Backend.*;

class Browse {
    static void register(Backend b) {
        b.on("system/v2/specialArticle", r -> {
            JsonObject a = b.one("articles", "document_key", r.need("key"));
            if (a == null) throw new Fail(500, "文章不存在");
            return a;
        });
    }
}
