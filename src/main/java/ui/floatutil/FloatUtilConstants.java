/*
 * Holds a mutable static key string for float utility data.
 */
package ui.floatutil;

public class FloatUtilConstants {
    public static String EXTRA_FLOAT_DATA_KEY = "doctor_extra_float_util_data";
}
