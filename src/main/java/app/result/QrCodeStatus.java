package app.result;

/**
 * The answer to a QR login status check: whether the check succeeded (and the message to show when
 * not), the user who scanned, the login status ("new", "scanned", "confirmed", "expired",
 * "refused") and, when the code was replaced, the new code and its token.
 */
public class QrCodeStatus {
    public boolean success;
    public String message;
    public String userId;
    public String loginStatus;
    public String qrCode;
    public String token;
}
