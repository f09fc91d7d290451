/*
 * Holds an upload result: a numeric code and a JSON body.
 */
package app.monitor.sender;

import org.json.JSONObject;

public class SendResult {
    public int code;
    public JSONObject body;
}
