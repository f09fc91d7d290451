package app.api.model;

/**
 * An event of the API layer: code 0 carries an ApiErrorInfo as data.
 */
public class ApiEvent {
    public static final int CODE_API_ERROR = 0;

    public int code;
    public Object data;

    public ApiEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
