package common.api;

/**
 * Base of the API response parsers: each is made with the name of its request and the callback
 * its result goes to (ApiResponse passes both on).
 */
public abstract class ResponseParser {

    public final String name;
    public final Callback callback;

    public ResponseParser(String name, Callback callback) {
        this.name = name;
        this.callback = callback;
    }

    /** Where a parser's result goes; no code calls any of its members. */
    public interface Callback {
    }
}
