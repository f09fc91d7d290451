package app.live.room3;

import com.bytedance.android.livesdkapi.service.ILiveService;

/**
 * Hands the live SDK's service (rooms, schemas, players) to the host side; it is the one that
 * registered itself when it was created (LiveServiceApiImpl), or null before that.
 */
public final class LiveServiceProvider {
    private static volatile ILiveService liveService;

    private LiveServiceProvider() {
    }

    public static void setLiveService(ILiveService service) {
        liveService = service;
    }

    public static ILiveService getLiveService() {
        return liveService;
    }
}
