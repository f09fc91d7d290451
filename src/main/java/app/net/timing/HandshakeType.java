package app.net.timing;

/**
 * UNKNOWN is the value until resumption is known.
 */
public enum HandshakeType {
    HANDSHAKE_UNKNOWN,  // We don't know whether a resumed session was negotiated
    HANDSHAKE_RESUME,  // Negotiated a resumed session
    HANDSHAKE_FULL,  // Did a full handshake
}
