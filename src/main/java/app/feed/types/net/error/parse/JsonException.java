package app.feed.types.net.error.parse;

import app.network.exception.ApiLocalException;

/** The response could not be read as the JSON the request expects. */
public class JsonException extends ApiLocalException {
    public JsonException(Throwable cause) {
        // Code -4 marks a response that does not parse.
        super(-4, cause);
    }

    @Override
    public String getMessage() {
        return " TYPE = JsonException " + super.getMessage();
    }
}
