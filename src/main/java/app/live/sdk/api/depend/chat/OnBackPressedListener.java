package app.live.sdk.api.depend.chat;

/**
 * Offered the back press before the activity handles it.
 */
public interface OnBackPressedListener {
    /** True when the back press was consumed. */
    boolean onBackPressed();
}
