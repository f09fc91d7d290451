/*
 * Callback with a success notice and an isActive query for whether the listener is still active.
 */
package app.profile.listener;

public interface ProfileListener {
    void onSuccess();

    boolean isActive();
}
