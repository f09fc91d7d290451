package app.link.uri;

import java.util.Map;

/**
 * Supplies the app's route table to {@link RouterHub}: route patterns (path segments starting
 * with ":" are placeholders) and the activity each one opens.
 */
public class StorageCallback {
    public void loadInto(Map<String, String> routes) {
        routes.put("aweme://main/carplay/", "com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity");
        routes.put("aweme://aweme/detail/:id", "com.ss.android.ugc.aweme.detail.ui.DetailActivity");
        routes.put("aweme://user/profile/carplay/:uid", "com.ss.android.ugc.aweme.carplay.profile.CarPlayUserProfileActivity");
        routes.put("aweme://challenge/detail/:id", "com.ss.android.ugc.aweme.carplay.challenge.CarPlayChallengeDetailActivity");
    }
}
