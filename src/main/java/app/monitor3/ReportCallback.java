/*
 * Receives a report's outcome: HTTP status, raw response body and its parsed JSON.
 */
package app.monitor3;

import org.json.JSONObject;

public interface ReportCallback {
    void onSuccess(int httpStatusCode, String response, JSONObject jsonObject);

    void onFailure(int httpStatusCode, String response, JSONObject jsonObject);
}
