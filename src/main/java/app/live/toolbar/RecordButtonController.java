/*
 * Drives the screen-record button on a live-room toolbar. onLoad arms the button and tracks a show
 * event. A click (after a login prompt when nobody is logged in) or a NoopCommand calls
 * startRecord, which gets the record stream on first use and posts a PlaybackSetting on the
 * EventBus. The recorder callbacks then start and stop FrameSaver audio capture and flip
 * recordable, so clicks are ignored while a recording runs. Most methods first let PatchProxy
 * substitute a patched body through changeQuickRedirect and return early when it does.
 */
package app.live.toolbar;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.pushstream.IPushStreamService;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.events.EventBus;
import app.live.events.PlaybackSetting;
import app.live.flag.FrameSaver;
import app.live.listeners.HostService;
import app.live.model.state.EmptyState;
import app.live.model.state.NoopCommand;
import app.live.stats.EventTracker;
import app.reddot.DotInfo;
import app.user.model.GiftViewModelManager;
import live.adminrecord.AdminRecordManager;
import live.search.params.EventParams;
import live.ui.ScreenRecorder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RecordButtonController implements ToolbarManager3.ToolbarListener, ScreenRecorder.ClickListener {
    /**
     * Patch hook passed to each PatchProxy.proxy call; when a call is routed to a patch,
     * isSupported is true and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set true in the constructor and not changed in this class; it gates each start and stop of
     * FrameSaver audio capture.
     */
    public boolean audioCaptureEnabled;
    public final Room room;
    /**
     * True from onLoad until a recording starts or an EmptyState arrives; onClick does nothing
     * while it is false, and onRecorderStoped sets it again.
     */
    public boolean recordable;
    /**
     * Stays null until the first startRecord, so the audio callbacks skip their work while it is
     * null.
     */
    public FrameSaver frameSaver;
    public View view;
    public final Context context;
    /**
     * Login subscription from the latest unauthenticated click, disposed in onUnload; each such
     * click overwrites it.
     */
    public Disposable disposable;

    public RecordButtonController(Context context, FrameSaver frameSaver, Room room) {
        this.context = context;
        this.room = room;
        this.audioCaptureEnabled = true;
    }

    @Override
    public void onCommand(ToolbarEvent event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 47302).isSupported) {
            // EmptyState disables clicks only once onLoad has set view; NoopCommand starts
            // recording with immediately set to true.
            if ((event instanceof EmptyState) && view != null) {
                recordable = false;
            } else if (event instanceof NoopCommand) {
                startRecord(true);
            }
        }
    }

    @Override
    public void onRecordPrepared() {
        // Audio capture starts only when a stream exists and capture is enabled; the matching
        // stops are in onRecorderError and onRecorderStoped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47305).isSupported && frameSaver != null && audioCaptureEnabled) {
            frameSaver.startAudioCapture();
        }
    }

    public final boolean isPortrait() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47299);
        if (result.isSupported) {
            return (boolean) result.result;
        } else {
            // A null context counts as not portrait, which gives "1" for room_orientation in the
            // tracking maps.
            return context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        }
    }

    @Override
    public void onLoad(View view, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, changeQuickRedirect, false, 47296).isSupported) {
            return;
        }
        this.view = view;
        HashMap<String, String> showExtra = new HashMap<>();
        AdminRecordManager.putAnchorFlag(showExtra);
        // room_orientation is "0" in portrait and "1" otherwise.
        showExtra.put("room_orientation", isPortrait() ? "0" : "1");
        EventTracker.getInstance().track("livesdk_live_record_button_show", showExtra, Room.class, new EventParams());
        recordable = true;
    }

    public final void startRecord(boolean immediately) {
        if (PatchProxy.proxy(new Object[]{new Byte(immediately ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 47295).isSupported) {
            return;
        }
        // The record stream is created on the first record request.
        if (this.frameSaver == null) {
            // The broadcast service is initialised before the push-stream service is asked for a
            // record stream, and both happen only while frameSaver is null.
            ServiceLocator.getService(IBroadcastService.class).init();
            frameSaver = ServiceLocator.getService(IPushStreamService.class).getRecordLiveStream(context);
        }
        // The event carries the stream, this controller and the caller's immediately flag to
        // whatever handles PlaybackSetting on the bus.
        EventBus.getInstance().post(new PlaybackSetting(frameSaver, this, false, 0L, immediately));
        HashMap<String, String> extra = new HashMap<>();
        extra.put("anchor_id", String.valueOf(room.getOwner().getId()));
        extra.put("room_id", String.valueOf(room.getId()));
        AdminRecordManager.putAnchorFlag(extra);
        extra.put("room_orientation", isPortrait() ? "0" : "1");
        // Also derived from orientation: portrait gives "more_function", landscape gives "button".
        extra.put("enter_way", isPortrait() ? "more_function" : "button");
        EventTracker.getInstance().track("livesdk_pm_live_record_screen_click", extra, new EventParams(), Room.class);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 47300).isSupported) {
            return;
        }
        if (!recordable) {
            return;
        }
        // Without a login, the host user flow runs first and startRecord(false) follows on the
        // main thread once it emits; errors go to NoOpErrorConsumer, so a failed load leaves the
        // button idle.
        if (!ServiceLocator.getService(IUserService.class).user().isLogin()) {
            disposable = ((HostService) GarviNiaSDKContext.getHostService()).user().loadCurrentUser(view.getContext(), GiftViewModelManager.newBuilder().build()).observeOn(AndroidSchedulers.mainThread()).subscribe((busIdentity) -> {
                if (!PatchProxy.proxy(new Object[]{busIdentity}, this, changeQuickRedirect, false, 47304).isSupported) {
                    this.startRecord(false);
                }
            }, NoOpErrorConsumer.INSTANCE);
        } else {
            this.startRecord(false);
        }
    }

    @Override
    public void onRecorderError(int result, Exception e) {
        if (PatchProxy.proxy(new Object[]{result, e}, this, changeQuickRedirect, false, 47297).isSupported) {
            return;
        }
        // Only audio capture is stopped; recordable is left as it was, so the button stays
        // disabled if a recording had started.
        if (frameSaver != null && audioCaptureEnabled) {
            frameSaver.stopAudioCapture();
        }
    }

    @Override
    public void onRecorderStarted() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47301).isSupported) {
            return;
        }
        recordable = false;
    }

    @Override
    public void onRecorderStoped(String fileName) {
        if (PatchProxy.proxy(new Object[]{fileName}, this, changeQuickRedirect, false, 47303).isSupported) {
            return;
        }
        if (frameSaver != null && audioCaptureEnabled) {
            frameSaver.stopAudioCapture();
        }
        recordable = true;
    }

    @Override
    public void onUnload(View view, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{view, dataCenter}, this, changeQuickRedirect, false, 47298).isSupported) {
            return;
        }
        // Releases only the pending login subscription.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public boolean shouldShow() {
        // Both overrides defer to the interface defaults.
        return ToolbarManager3.ToolbarListener.super.shouldShow();
    }

    @Override
    public DotInfo getDotInfo() {
        return ToolbarManager3.ToolbarListener.super.getDotInfo();
    }
}
