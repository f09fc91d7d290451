package app.live.room3;

import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdkapi.service.ILiveService;

/**
 * Hands the live SDK's service (rooms, schemas, players) to the host side. It is the one in
 * GarviNiaSDKContext's service registry (GarviNiaSDKContext.getLiveService()), which the livesdk
 * module registers at start (LiveService$$livesdk), or null before that.
 */
public final class LiveServiceProvider {
    private LiveServiceProvider() {
    }

    public static void setLiveService(ILiveService service) {
        GarviNiaSDKContext.registerService(ILiveService.class, service);
    }

    public static ILiveService getLiveService() {
        return GarviNiaSDKContext.getLiveService();
    }
}
