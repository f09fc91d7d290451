package app.lib.http.body;

/**
 * Mime type helper of the retrofit fork: the charset that a content type names.
 */
public final class MediaTypes {
    private MediaTypes() {
    }

    /** The value of the content type's "charset=" parameter, or defaultCharset when it names none. */
    public static String charsetOf(String mimeType, String defaultCharset) {
        if (mimeType == null) {
            return defaultCharset;
        }
        for (String part : mimeType.split(";")) {
            String p = part.trim();
            if (p.regionMatches(true, 0, "charset=", 0, 8)) {
                String value = p.substring(8).replace("\"", "").trim();
                return value.isEmpty() ? defaultCharset : value;
            }
        }
        return defaultCharset;
    }
}
