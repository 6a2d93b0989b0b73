package app.text;

/**
 * Text checks and number parsing used across the app.
 */
public class StringUtils2 {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }

    /** Throws NumberFormatException where the text is no number. */
    public static Integer parseInteger(String text) {
        return Integer.valueOf(text.trim());
    }

    public static Long parseLong(String text) {
        return Long.valueOf(text.trim());
    }

    public static Double parseDouble(String text) {
        return Double.valueOf(text.trim());
    }

    public static Float parseFloat(String text) {
        return Float.valueOf(text.trim());
    }
}
