package live.base.robust.link;

/**
 * The state of the anchor's current cross-room link (PK) session, shared by the link and PK
 * widgets. pkType is 0 for an invited PK and 1 for a random match; -1 while there is none.
 */
public class LinkCrossRoomDataHolder extends app.sytato.data.DataHolder {
    private static final LinkCrossRoomDataHolder INSTANCE = new LinkCrossRoomDataHolder();

    public volatile int pkType = -1;

    /** The current session, or null while there is none. */
    public volatile app.live.crossroom.CrossRoomInfo crossRoomInfo;

    public static LinkCrossRoomDataHolder getInstance() {
        return INSTANCE;
    }

    /** Drops the state of the ended session. */
    public void reset() {
        pkType = -1;
        crossRoomInfo = null;
    }

    public app.live.crossroom.CrossRoomInfo getCrossRoomInfo() {
        return crossRoomInfo;
    }
}
