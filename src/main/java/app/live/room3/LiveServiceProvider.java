package app.live.room3;

import com.bytedance.android.livesdkapi.service.ILiveService;

/**
 * Hands the live SDK's service (rooms, schemas, players) to the host side; it is the one that
 * registered itself when it was created (LiveServiceApiImpl), or null before that. The getters are
 * the several names that callers use for it.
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

    public static ILiveService getService() {
        return getLiveService();
    }

    public static ILiveService get() {
        return getLiveService();
    }

    public static ILiveService getInstance() {
        return getLiveService();
    }

    public static ILiveService liveService() {
        return getLiveService();
    }

    public static ILiveService getProvider() {
        return getLiveService();
    }

    public static ILiveService getHostAction() {
        return getLiveService();
    }

    public static ILiveService getActionHandler() {
        return getLiveService();
    }
}
