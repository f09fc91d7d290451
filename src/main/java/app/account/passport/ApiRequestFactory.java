/*
 * Builds Group2 request objects for an operation and path, with variants that add params, a
 * timestamp and signature, or neither, and maps a thrown error to an int code.
 */
package app.account.passport;

import android.content.Context;

import app.core2.Group2;
import app.core2.KeyValue;

import java.util.List;
import java.util.Map;

public interface ApiRequestFactory {


    Group2 buildRequestWithParams(int operation, String path, Map<String, String> params, List<KeyValue> headers);


    Group2 buildSignedRequest(int operation, String path, Map<String, String> params, String timestamp, String signature, List<KeyValue> headers);


    Group2 buildLoginRequest(int operation, String path, List<KeyValue> headers);


    int getErrorCode(Context context, Throwable error);
}
