package app.live.sdk.api.view;

/**
 * A view or fragment of the live room that can handle the back press itself.
 */
public interface IBackPress {
    /** True when the back press was consumed. */
    boolean onBackPressed();
}
