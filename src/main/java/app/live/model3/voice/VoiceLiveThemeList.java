package app.live.model3.voice;

/**
 * The server's list of voice-live room themes (the backgrounds an anchor can pick), the data of
 * KtvRoomApi.fetchVoiceLiveThemeList.
 */
public class VoiceLiveThemeList {
}
