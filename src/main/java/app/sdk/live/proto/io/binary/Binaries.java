package app.sdk.live.proto.io.binary;

import com.meituan.robust.ChangeQuickRedirect;

/** Binary response bodies that a service method takes unread. */
public final class Binaries {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Binaries() {
    }

    /** The type a service method declares to get the raw body stream. */
    public interface BinaryPayloadType {
    }
}
