/*
 * Results of MuteController.setSilenced, carrying the requested silence state and any error.
 */
package live.mute;

public interface MuteListener {
    void onSilenceChanged(boolean silence);

    void onSilenceFailed(boolean silence, Exception e);
}
