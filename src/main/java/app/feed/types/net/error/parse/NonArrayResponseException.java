package app.feed.types.net.error.parse;

import app.network.exception.ApiLocalException;

/** The response's data was expected to be a JSON array and was something else. */
public class NonArrayResponseException extends ApiLocalException {
    public NonArrayResponseException() {
        // Code -3 marks data of the wrong shape, next to -1 for an empty response.
        super(-3);
    }

    @Override
    public String getMessage() {
        return " TYPE = NonArrayResponseException " + super.getMessage();
    }
}
