/*
 * Supplies lenient Gson adapters that turn mismatched JSON into default values instead of failing.
 * numberAdapter turns null, objects, arrays and booleans into zero of the requested type, and
 * parses numeric strings through StringUtils2. stringAdapter turns null and containers into an
 * empty string, and booleans into their text. skipArray, skipObject and skipElements call each
 * other recursively to consume a whole nested value, which leaves the reader positioned after it.
 */
package app.text;

import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import app.text.StringUtils2;

import java.io.IOException;

public class GsonAdapters {

    // numberType：0 int，1 short，2 long，3 double，4 float
    public static TypeAdapter<Number> numberAdapter(final int numberType) {
        // numberType picks the boxed result type, as the comment above lists. Any other value
        // gives Integer 0 for skipped input and otherwise reads a long.
        return new TypeAdapter<Number>() {
            @Override
            public Number read(JsonReader reader) throws IOException {
                // The flag marks input that was consumed without giving a number; a zero of the
                // requested type is then returned instead of an error. For example, {"age":true}
                // with type 0 reads as Integer 0.
                boolean skippedValue = false;
                if (reader.peek() == JsonToken.NULL) {
                    reader.nextNull();
                    skippedValue = true;
                } else if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                    skipObject(reader);
                    skippedValue = true;
                } else if (reader.peek() == JsonToken.NAME) {
                    reader.nextName();
                    skippedValue = true;
                } else if (reader.peek() == JsonToken.BOOLEAN) {
                    reader.nextBoolean();
                    skippedValue = true;
                } else if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    skipArray(reader);
                    skippedValue = true;
                }
                if (skippedValue) {
                    switch (numberType) {
                        case 0:
                            return 0;
                        case 1:
                            return (short) 0;
                        case 2:
                            return 0L;
                        case 3:
                            return 0D;
                        case 4:
                            return 0F;
                    }
                    // Reached only when numberType is outside 0 to 4; it gives Integer 0.
                    return 0;
                }

                try {
                    switch (numberType) {
                        case 0: {

                            // A numeric string such as "42" is handed to
                            // StringUtils2.parseInteger, which decides what non-numeric text
                            // becomes.
                            if (reader.peek() == JsonToken.STRING) {
                                return StringUtils2.parseInteger(reader.nextString());
                            }

                            return reader.nextInt();
                        }
                        case 1: {

                            if (reader.peek() == JsonToken.STRING) {
                                return StringUtils2.parseInteger(reader.nextString()).shortValue();
                            }
                            // The short cast wraps ints out of range, so 70000 becomes 4464.
                            return (short) reader.nextInt();
                        }
                        case 2: {

                            if (reader.peek() == JsonToken.STRING) {
                                return StringUtils2.parseLong(reader.nextString()).longValue();
                            }
                            return reader.nextLong();
                        }
                        case 3: {

                            if (reader.peek() == JsonToken.STRING) {
                                return StringUtils2.parseDouble(reader.nextString()).doubleValue();
                            }
                            return reader.nextDouble();
                        }
                        case 4: {


                            if (reader.peek() == JsonToken.STRING) {
                                return StringUtils2.parseFloat(reader.nextString()).floatValue();
                            }
                            // The value is read as a double and then narrowed to float, which
                            // loses precision.
                            return (float) reader.nextDouble();
                        }
                        default:
                            return reader.nextLong();
                    }
                } catch (NumberFormatException e) {
                    // nextInt throws NumberFormatException for a value such as 3.5 with type 0,
                    // and the string parsers may throw it too. Rethrowing it as
                    // JsonSyntaxException makes Gson report it as malformed JSON.
                    throw new JsonSyntaxException(e);
                }
            }

            @Override
            public void write(JsonWriter out, Number value) throws IOException {
                if (value == null) {
                    out.nullValue();
                    return;
                }
                // The number is written as its toString text inside quotes, so 5 becomes "5". read
                // accepts that string form back.
                out.value(value.toString());
            }
        };
    }

    /**
     * The reader must be at BEGIN_ARRAY, because beginArray throws otherwise.
     */
    public static void skipArray(JsonReader reader) throws IOException {
        reader.beginArray();
        skipElements(reader);
        reader.endArray();
    }

    /**
     * Consumes each remaining value until hasNext is false, and every value token has a branch.
     * Object keys arrive as NAME tokens and are consumed like values.
     */
    public static void skipElements(JsonReader reader) throws IOException {
        while (reader.hasNext()) {
            if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                skipArray(reader);
                continue;
            }
            if (reader.peek() == JsonToken.NUMBER) {
                reader.nextDouble();
                continue;
            }
            if (reader.peek() == JsonToken.STRING) {
                reader.nextString();
                continue;
            }
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                continue;
            }
            if (reader.peek() == JsonToken.NAME) {
                reader.nextName();
                continue;
            }
            if (reader.peek() == JsonToken.BOOLEAN) {
                reader.nextBoolean();
                continue;
            }
            if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                skipObject(reader);
                continue;
            }
        }
    }

    /**
     * Works like skipArray for objects; nested values recurse through skipElements.
     */
    public static void skipObject(JsonReader reader) throws IOException {
        reader.beginObject();
        skipElements(reader);
        reader.endObject();
    }

    public static TypeAdapter<String> stringAdapter() {
        return new TypeAdapter<String>() {
            @Override
            public String read(JsonReader reader) throws IOException {

                JsonToken token = reader.peek();

                // JSON null becomes the empty string, so {"name":null} reads as "" and never as
                // null.
                if (token == JsonToken.NULL) {
                    reader.nextNull();
                    return "";
                }
                if (token == JsonToken.BOOLEAN) {
                    // A boolean becomes "true" or "false".
                    return Boolean.toString(reader.nextBoolean());
                }
                if (reader.peek() == JsonToken.BEGIN_OBJECT) {
                    skipObject(reader);
                    return "";
                }
                if (reader.peek() == JsonToken.NAME) {
                    reader.nextName();
                    return "";
                }
                if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                    skipArray(reader);
                    return "";
                }

                // What remains is a string or a number, and both come back as their literal text,
                // so 12.0 reads as "12.0".
                return reader.nextString();
            }

            @Override
            public void write(JsonWriter out, String value) throws IOException {
                // JsonWriter writes a null value as JSON null, which reads back as "".
                out.value(value);
            }
        };
    }

}
