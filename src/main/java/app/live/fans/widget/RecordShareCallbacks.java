package app.live.fans.widget;

/**
 * Callbacks of the record share and preview dialogs.
 */
public final class RecordShareCallbacks {
    private RecordShareCallbacks() {
    }

    /** Told how saving a recording to local storage ended. */
    public interface RecordShareCallback {
        void onSaveSuccess(String filePath);

        void onSaveFailure(Object error);
    }
}
