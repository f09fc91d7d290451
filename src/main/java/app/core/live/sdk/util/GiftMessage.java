package app.core.live.sdk.util;

/** The local test build's message server: its base URL, empty unless a local test sets one. */
public final class GiftMessage {
    private static final GiftMessage INSTANCE = new GiftMessage();

    public String baseUrl = "";

    public static GiftMessage getInstance() {
        return INSTANCE;
    }
}
