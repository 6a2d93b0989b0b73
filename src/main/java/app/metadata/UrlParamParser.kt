/*
 * Splits a URL's query on "&" and each pair at its first "=". Both sides are URL-decoded as UTF-8
 * into a map, where a repeated key keeps the last value.
 */
package app.metadata

import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLDecoder

object UrlParamParser {
    @Throws(UnsupportedEncodingException::class)
    fun parseQuery(url: URL): Map<String, String> {
        val map = HashMap<String, String>()
        val query: String = url.query
        val pairs = query.split("&")
        for (pair in pairs) {
            // With limit = 2, any further "=" stays in the value, so "a=b=c" maps a to "b=c".
            val keyValue = pair.split("=", limit = 2)
            val key = URLDecoder.decode(keyValue[0], "UTF-8")
            val value = URLDecoder.decode(keyValue[1], "UTF-8")
            map[key] = value
        }
        return map
    }
}
