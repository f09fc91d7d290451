package app.shared.lang.text;

/** String builder helpers. */
public final class StringBuilders {
    private StringBuilders() {
    }

    /** A new builder that starts with the text ("" for null). */
    public static StringBuilder create(String text) {
        return new StringBuilder(text == null ? "" : text);
    }
}
