package live.publish;

/** Told once the host app has taken the quick-publish action. */
public interface ActionCallback {
    void onAction();
}
