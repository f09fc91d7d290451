package app.effect.sdk.model.callback;

/**
 * Holds the model download environment kinds.
 */
public class BidPanel {

    /**
     * Environment a model is downloaded from; RXModelDownloader defaults to TEST, in step with
     * its envName "test".
     */
    public enum DialogCallback {
        TEST
    }
}
