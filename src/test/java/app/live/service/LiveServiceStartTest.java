package app.live.service;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.android.livehostapi.business.depend.livead.ILiveMiniAppService;
import com.bytedance.android.live.profit.api.IProfitService;
import com.bytedance.android.live.room.api.IDiscoveryService;
import com.bytedance.android.live.room.discovery.DiscoveryService;
import com.bytedance.android.live.profit.impl.ProfitService;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.reserve.IAppointmentService;
import com.bytedance.android.livesdk.chatroom.vs.VSServiceImpl;
import com.bytedance.android.livesdk.chatroom.vs_api.VSService;
import com.bytedance.android.livesdk.feed.services.AppointmentService;
import com.bytedance.android.livesdk.floatview.VideoFloatWindowOuterService;
import com.bytedance.android.livesdk.interactivity.api.BarrageService;
import com.bytedance.android.livesdk.interactivity.api.CommentService;
import com.bytedance.android.livesdk.interactivity.api.DiggService;
import com.bytedance.android.livesdk.interactivity.api.IBarrageService;
import com.bytedance.android.livesdk.interactivity.api.ICommentService;
import com.bytedance.android.livesdk.interactivity.api.IDiggService;
import com.bytedance.android.livesdk.ktvapi.IKtvService;
import com.bytedance.android.livesdk.ktvimpl.base.KtvService;
import com.bytedance.android.livesdk.livead.LiveMiniAppService;
import com.bytedance.android.livesdk.rank.IRankService;
import com.bytedance.android.livesdk.rank.RankService;
import com.bytedance.android.livesdkapi.service.ILiveService;
import com.bytedance.android.livesdkapi.service.ILiveVideoFloatWindowService;
import com.ss.android.ugc.aweme.carplay.main.CarPlayMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

import app.core.ServiceLocator;
import app.live.room3.LiveServiceProvider;
import app.splash.SplashActivity;
import app.splash.WithBackend;

/**
 * The start brings up the live SDK, whose "livesdk" module registration (reached by name from
 * GarviNiaSDKContext.initComponents) hands the live service to the SDK's registry and to the
 * provider that the app's live parts ask. The services that initComponents creates by name (KTV,
 * the mini-app/ad service, VS, the float window service) or registers through a module ("liverankimpl", "livefeed", "interactivityimpl", "liveprofitimpl", "roomimpl")
 * are found there too.
 */
@RunWith(WithBackend.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class LiveServiceStartTest {
    @Test
    public void theStartRegistersTheLiveService() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Robolectric.buildActivity(CarPlayMainActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        ILiveService service = LiveServiceProvider.getLiveService();
        assertTrue(String.valueOf(service), service instanceof LiveServiceApiImpl);
        assertSame(service, GarviNiaSDKContext.getService(ILiveService.class));
        assertTrue(ServiceLocator.getService(IKtvService.class) instanceof KtvService);
        assertTrue(ServiceLocator.getService(IRankService.class) instanceof RankService);
        assertTrue(ServiceLocator.getService(ILiveMiniAppService.class) instanceof LiveMiniAppService);
        assertTrue(ServiceLocator.getService(IAppointmentService.class) instanceof AppointmentService);
        assertTrue(ServiceLocator.getService(ICommentService.class) instanceof CommentService);
        assertTrue(ServiceLocator.getService(IDiggService.class) instanceof DiggService);
        assertTrue(ServiceLocator.getService(IBarrageService.class) instanceof BarrageService);
        assertTrue(ServiceLocator.getService(VSService.class) instanceof VSServiceImpl);
        assertTrue(GarviNiaSDKContext.getService(IProfitService.class) instanceof ProfitService);
        assertTrue(ServiceLocator.getService(ILiveVideoFloatWindowService.class) instanceof VideoFloatWindowOuterService);
        assertTrue(ServiceLocator.getService(IDiscoveryService.class) instanceof DiscoveryService);
    }
}
