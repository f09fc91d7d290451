/*
 * Base result of an account request: the success flag and the fixed request code are set at
 * construction, and the public error, URL and extra fields are filled in afterwards.
 */
package app.account.api.model;

import org.json.JSONObject;

public class ApiResponse {
    public final int requestCode;
    public String tag;
    public String url;
    public boolean success;
    public JSONObject extra;
    public String description;


    public int errorCode;
    public int subCode;
    public String requestId;
    public String errorDetail;
    public ApiResponse(boolean success, int requestCode) {
        this.success = success;
        this.requestCode = requestCode;
    }

}
