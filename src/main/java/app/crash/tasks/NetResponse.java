/*
 * Holds the result of a network request: a final status code plus one payload, which is raw bytes,
 * a message or a JSON object depending on the constructor used.
 */
package app.crash.tasks;

import org.json.JSONObject;

public class NetResponse {

    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
    public byte[] bytes;
    public String message;
    public JSONObject json;
    public final int statusCode;

    public NetResponse(int statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Every status except 207 counts as success, for example 200 returns true and 207 returns
     * false.
     */
    public boolean isSuccess() {
        return this.statusCode != 207;
    }

    public NetResponse(int statusCode, byte[] bytes) {
        this.statusCode = statusCode;
        this.bytes = bytes;
    }

    /**
     * Only the error's message is kept, and it may be null, since the Throwable itself is not
     * stored.
     */
    public NetResponse(int statusCode, Throwable error) {
        this.statusCode = statusCode;
        this.message = error.getMessage();
    }

    public NetResponse(int statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public NetResponse(int statusCode, JSONObject json) {
        this.statusCode = statusCode;
        this.json = json;
    }
}
