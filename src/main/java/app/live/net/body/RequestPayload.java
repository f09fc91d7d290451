package app.live.net.body;

/**
 * A request body: its MIME type and its bytes, as an {@code @Body} parameter sends them
 * (KtvDigitAvatarApi.uploadImage4Audit uploads the avatar image as one).
 */
public class RequestPayload {
    private final String mimeType;
    private final byte[] bytes;

    public RequestPayload(String mimeType, byte[] bytes) {
        this.mimeType = mimeType;
        this.bytes = bytes;
    }

    public String mimeType() {
        return mimeType;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public long length() {
        return bytes == null ? 0 : bytes.length;
    }
}
