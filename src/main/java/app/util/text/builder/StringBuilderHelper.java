package app.util.text.builder;

/**
 * Builds short texts such as log lines and JSON snippets.
 */
public final class StringBuilderHelper {
    private StringBuilderHelper() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** Appends value then tail to the builder and returns the whole text. */
    public static String appendAndBuild(StringBuilder builder, Object value, String tail) {
        return builder.append(value).append(tail).toString();
    }

    /** Appends value to the builder and writes the text to the app log at info level under tag. */
    public static void appendAndLog(StringBuilder builder, Object value, String tag) {
        app.logging.LogUtils.info(tag, builder.append(value).toString());
    }
}
