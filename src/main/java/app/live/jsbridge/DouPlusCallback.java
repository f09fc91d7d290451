package app.live.jsbridge;

import app.tracking.DialogListener;

/**
 * Listener handed to the DouPlus dialog; it carries no behaviour of its own.
 */
public class DouPlusCallback implements DialogListener {

    /**
     * The method argument is not stored.
     */
    public DouPlusCallback(DouPlusMethod douPlusMethod) {
    }

}
