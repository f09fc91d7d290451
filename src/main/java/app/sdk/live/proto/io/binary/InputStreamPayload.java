package app.sdk.live.proto.io.binary;

import java.io.InputStream;

/** A binary body handed over unread: the stream (which it owns) and its length, -1 when unknown. */
public class InputStreamPayload implements Binaries.BinaryPayloadType {
    private final InputStream stream;
    private final int length;

    public InputStreamPayload(InputStream stream, int length) {
        this.stream = stream;
        this.length = length;
    }

    public InputStream getStream() {
        return stream;
    }

    public int getLength() {
        return length;
    }
}
