package app.host;

import ad.player.PlayerHelper;

/**
 * Description: A singleton PlayerListener.
 */
public final class SingletonPlayerListener implements PlayerHelper.PlayerListener {
    private SingletonPlayerListener() {

    }

    /**
     * Eagerly created, so every caller shares this one listener.
     */
    public static final SingletonPlayerListener instance = new SingletonPlayerListener();

    /**
     * Runs the task only once the privacy dialog was agreed.
     */
    @Override
    public final void play(Runnable playTask) {
        // Nothing runs before the privacy dialog is agreed; the task is dropped, not queued for
        // later.
        HostApplication.runIfPrivacyAgreed(playTask);
    }

    @Override
    public void remove() {
        PlayerHelper.playerListener = null;
    }
}
