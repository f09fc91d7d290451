package app.net.timing;

/**
 * What a request is doing right now (DnsRequestRecord.state): TimingEventListener moves it along
 * as OkHttp reports the call's steps.
 */
public enum NetState {
    IDLE,
    RESOLVING_HOST,
    CONNECTING,
    SSL_HANDSHAKE,
    SENDING_REQUEST,
    WAITING_FOR_RESPONSE,
    READING_RESPONSE,
}
