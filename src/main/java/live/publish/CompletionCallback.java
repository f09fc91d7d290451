package live.publish;

/** Told once the host app has finished publishing or saving a video. */
public interface CompletionCallback {
    void onComplete();
}
