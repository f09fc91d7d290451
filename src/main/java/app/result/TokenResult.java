package app.result;

import app.account.api.model.ApiResponse;

/**
 * Session data from a response; expiresAt is a long timestamp.
 */
public class TokenResult extends ApiResponse {
    public String userId;
    public String nickname;
    public String avatarUrl;
    public String accessToken;
    public String refreshToken;
    public long expiresAt;
    /** The QR code to show for a QR login, and the token its status is checked with. */
    public String qrCode;
    public String token;

    public TokenResult(boolean status, int result) {
        super(status, result);
    }
}
