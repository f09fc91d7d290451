/*
 * Single no-argument callback signalling that an asynchronous step finished.
 */
package g.b.b.r.callback;

/**
 * Callback
 */
public interface Callback2 {
    void onComplete();
}
