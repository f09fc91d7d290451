/*
 * Two QR-code calls: one fetches a code and reports to a data-result task, the other checks
 * connection state for a token and reports to a parsed-result task.
 */
package app.account.passport;

import app.task2.DataResultTask;
import app.task2.ParsedTask;

import java.util.Map;

public interface QrCodeApi {
    void requestQrCode(String service, int scene, String extra, Map<String, String> params, DataResultTask callback);

    void checkQrConnect(String token, String service, int scene, String extra, Map<String, String> params, ParsedTask callback);
}
