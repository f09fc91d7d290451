/*
 * UserInfoResponse that adds a raw JSONObject payload; the flag and status go to the superclass.
 */
package app.result;

import org.json.JSONObject;

import app.account.api.model.UserInfoResponse;

public class JsonResult extends UserInfoResponse {
    public JSONObject payload;

    public JsonResult(boolean value, int status) {
        super(value, status);
    }
}
