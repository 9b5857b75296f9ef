/*
 * Prefixes protocol-relative URLs (starting "//") with "http:"; any other string is returned
 * unchanged.
 */
package androidx.base;

public class UrlUtils {
    public static String fixUrl(String url) {
        return url.startsWith("//") ? "http:" + url : url;
    }
}
