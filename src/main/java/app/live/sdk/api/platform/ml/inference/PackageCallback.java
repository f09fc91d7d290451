package app.live.sdk.api.platform.ml.inference;

import org.json.JSONObject;

/**
 * Receives the outcome of an inference package run: code 0 with the result JSON on success,
 * otherwise a failure code and the error.
 */
public interface PackageCallback {
    void onResult(String businessName, int code, String result, Throwable error, JSONObject extra);
}
