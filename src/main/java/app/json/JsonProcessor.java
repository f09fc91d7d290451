/*
 * Maps one JSONObject to a JSONObject in a single processing step.
 */
package app.json;

import org.json.JSONObject;

public interface JsonProcessor {
    JSONObject process(JSONObject jsonObject);
}
