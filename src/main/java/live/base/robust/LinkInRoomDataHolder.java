package live.base.robust;

/**
 * The state of the current user's in-room link-mic (guest seat) session, shared by the link
 * widgets: the link list's sync writes the online guest count, the RTC set-up writes the mix
 * stream type and the link-mic info string; reports and the KTV feedback read them.
 */
public class LinkInRoomDataHolder extends app.sytato.data.DataHolder {
    private static final LinkInRoomDataHolder INSTANCE = new LinkInRoomDataHolder();

    /** How many guests are online on the link now (set by the link list's sync). */
    public volatile int onlineCount;

    /** 1 while the stream is mixed on the client, otherwise the server mixes it. */
    public volatile int clientMixStreamType;

    /** The link-mic session's info as the link reports send it ("link_mic_str"); empty while none. */
    public volatile String sytaToStr = "";

    public static LinkInRoomDataHolder inst() {
        return INSTANCE;
    }

    /** Drops the state of the ended session. */
    public void reset() {
        onlineCount = 0;
        clientMixStreamType = 0;
        sytaToStr = "";
    }
}
