package live.util.text.helper;

/**
 * Room layout switches of the play page.
 */
public final class StringLogHelper {

    private StringLogHelper() {
    }

    /**
     * Whether shifting the player aside in a landscape room is blocked. No setting switches it, so
     * it answers off.
     */
    public static boolean checkLandscapeShiftBlocked() {
        return false;
    }
}
