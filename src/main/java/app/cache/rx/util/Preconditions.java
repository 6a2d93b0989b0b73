/*
 * Returns value unchanged, so the check can sit inside an assignment.
 */
package app.cache.rx.util;

public class Preconditions {
    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
