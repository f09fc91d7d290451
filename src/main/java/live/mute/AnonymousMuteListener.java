/*
 * Results of MuteController.setAnonymousUserSilenced, carrying the requested silence state.
 */
package live.mute;

public interface AnonymousMuteListener {
    void onAnonymousSilenceChanged(boolean isSilenced);

    void onAnonymousSilenceFailed(boolean isSilenced, Exception e);
}
