package live.base.robust.link;

/**
 * The state of the anchor's current cross-room link (PK) session, shared by the link and PK
 * widgets. pkType is 0 for an invited PK and 1 for a random match; -1 while there is none.
 */
public class LinkCrossRoomDataHolder {
    private static final LinkCrossRoomDataHolder INSTANCE = new LinkCrossRoomDataHolder();

    public volatile int pkType = -1;

    public static LinkCrossRoomDataHolder getInstance() {
        return INSTANCE;
    }

    /** Drops the state of the ended session. */
    public void reset() {
        pkType = -1;
    }
}
