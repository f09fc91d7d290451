package app.result;

import app.account.api.model.ApiResponse;

/**
 * The parsed answer of the QR connect check: the scan state of the code, with a fresh code and
 * token in it when the old one expired.
 */
public class ParsedResult extends ApiResponse {
    public QrCodeStatus status;

    public ParsedResult(boolean success, int requestCode) {
        super(success, requestCode);
    }
}
