package app.live.model3.voice;

import app.live.model3.VoiceLiveTheme;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's list of voice-live room themes (the backgrounds an anchor can pick), the data of
 * KtvRoomApi.fetchVoiceLiveThemeList.
 */
public class VoiceLiveThemeList {
    @SerializedName("theme_list")
    public List<VoiceLiveTheme> themeList = new ArrayList<>();
}
