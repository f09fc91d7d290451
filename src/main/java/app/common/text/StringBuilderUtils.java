package app.common.text;

/**
 * Starts log and message builders.
 */
public final class StringBuilderUtils {
    private StringBuilderUtils() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** A builder holding the given parts one after another, to which more can be appended. */
    public static StringBuilder concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder;
    }
}
