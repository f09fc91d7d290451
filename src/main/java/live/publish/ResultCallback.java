package live.publish;

/** Told whether a video can be imported for publishing. */
public interface ResultCallback {
    void onResult(boolean valid);
}
