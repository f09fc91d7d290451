/*
 * Runs the audience toolbar button that starts a replay recording of the live room or opens the
 * preview of one already made. onLoad reads the Recorder and its RecordTask from the DataCenter,
 * inflates a portrait or landscape layout, styles the progress ring, registers as the task's
 * listener and sends a show event. Clicks clear the first-use red dot, make sure a user is logged
 * in, then branch on the task state in handleRecordClick. onUnload removes the inflated views,
 * disposes the pending login request and unregisters the listener. The state and progress
 * callbacks are empty, so the icon stays in its initial look after onLoad.
 */
package app.live.toolbar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.widget.LiveCircleProgressView;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.live.recordpreview.RecordFileUtils;
import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarManager2;
import app.live.broadcast.toolbar.ToolbarManager3.ToolbarListener;
import app.backtrack.AudienceBacktrackPreviewDialog;
import app.recorder.state.RecordListener;
import app.recorder.state.RecordState;
import app.recorder.state.RecordTask;
import app.recorder.state.Recorder;
import app.prefs.LiveSettingKeys2;
import app.user.model.GiftViewModelManager;
import app.live.stats.EventTracker;
import live.search.params.EventParams;
import app.reddot.DotInfo;
import app.room.menu.MenuItems;
import app.core.ServiceLocator;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.common.util.LiveTypeHelper;
import live.util2.LiveUtils;
import app.live.listeners.HostService;
import app.live.landscape.LandscapeStyle;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 观众录屏工具
 */
public class AudienceRecordBehavior implements ToolbarListener, RecordListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentActivity host;
    public boolean isPortrait;
    public DataCenter dataCenter;
    public Room room;

    /**
     * Three views taken from the inflated layout: initialView shows the idle icon, progressView
     * and finishedView are the other states, and updateRecordState makes only the first visible.
     */
    public ImageView initialView;
    public View progressView;
    public View finishedView;
    public View redDotView;
    public LiveCircleProgressView circleProgressView;

    /**
     * Login request started by onClick; kept so onUnload can dispose it if the button is removed
     * before the user loads.
     */
    public Disposable clickDisposable;

    /**
     * Recording service read from the DataCenter in onLoad; backtraceState is its task and the
     * source of the state that handleRecordClick and the click event use.
     */
    public Recorder backtraceService;
    public RecordTask backtraceState;

    /**
     * Stores only the activity and orientation; the DataCenter, room, service and views stay null
     * until onLoad finds both the icon container and the service.
     */
    public AudienceRecordBehavior(
            FragmentActivity host,
            boolean isPortrait
    ) {
        this.isPortrait = isPortrait;
        this.host = host;
    }

    /**
     * The button is shown while the stored SHOW_BACKTRACE_RED_DOT setting is true; onClick writes
     * false to that same setting the first time it is clicked.
     */
    @Override
    public boolean shouldShow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46954);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return LiveSettingKeys2.SHOW_BACKTRACE_RED_DOT.getValue().booleanValue();
    }

    /**
     * Red-dot state comes from the shared menu item registry, not from this instance.
     */
    @Override
    public DotInfo getDotInfo() {
        return MenuItems.INSTANCE.getRecordSeen();
    }

    @Override
    public void onCommand(ToolbarEvent event) {
    }

    /**
     * Nothing is inflated or bound unless the root has an icon container and the DataCenter holds
     * the recorder under "data_audience_backtrace_service"; the service field is still assigned
     * even when setup is skipped.
     */
    @Override
    public void onLoad(View rootView, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{rootView, dataCenter}, this, changeQuickRedirect, false, 46953).isSupported) return;
        final ViewGroup container = rootView.findViewById(R.id.icon);
        Recorder backtraceService = (Recorder) dataCenter.get("data_audience_backtrace_service");
        this.backtraceService = backtraceService;
        if (container != null && backtraceService != null) {
            //布局
            if (isPortrait) {
                // Inflating with attachToRoot true puts the layout straight into the container,
                // which is why the views are then looked up on the container.
                LayoutInflater.from(rootView.getContext()).inflate(R.layout.garvinia_view_toolbar_audience_screen_record, container, true);
            } else {
                LayoutInflater.from(rootView.getContext()).inflate(R.layout.garvinia_view_toolbar_audience_record_landscape, container, true);
            }

            //关键数据
            this.dataCenter = dataCenter;
            this.room = dataCenter.get("data_room");
            // The task is read once here; later state checks in handleRecordClick and the click
            // event all go through this stored reference.
            this.backtraceState = backtraceService.getTask();

            //关键View
            this.initialView = container.findViewById(R.id.initial_view);
            this.progressView = container.findViewById(R.id.progress_view);
            this.finishedView = container.findViewById(R.id.finished_view);
            this.circleProgressView = container.findViewById(R.id.progress);
            // The red dot is looked up on the root view rather than the icon container, because it
            // lies outside the inflated layout.
            this.redDotView = rootView.findViewById(R.id.red_dot);

            //初始化View
            circleProgressView.setProgressColor(0xB2FFFFFF);
            // Both rings are 2 dp wide and progress runs from 0 to 100; the ring colors above and
            // below are white at about 70% and 10% alpha (0xB2 and 0x19).
            circleProgressView.setCircleWidth(ScreenUtils2.dpToPxInt(2f));
            circleProgressView.setBgCircleWidth(ScreenUtils2.dpToPxInt(2f));
            circleProgressView.setBgCircleColor(0x19FFFFFF);
            circleProgressView.setMaxProgress(100);

            //数据监听
            backtraceState.addListener(this);

            //初始状态
            this.updateRecordState();

            //埋点
            this.trackRecordButtonShow();
        }
    }

    /**
     * Runs the click in order: clear the first-use flag, hide the dot, then record or preview,
     * waiting for a login first when no user is logged in.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 46958).isSupported) return;
        // The flag is cleared only on the first click; writing false also drops the matching flag
        // on the MORE toolbar button, so the dot goes away in both places.
        boolean needFirstRedDot = LiveSettingKeys2.SHOW_BACKTRACE_RED_DOT.getValue().booleanValue();
        if (needFirstRedDot) {
            LiveSettingKeys2.SHOW_BACKTRACE_RED_DOT.setValue(false);
            LiveUtils.setButtonFlag(false, ToolbarManager2.getInstance(), ToolbarButton.MORE);
        }
        UIUtils.setViewVisibility(redDotView, View.INVISIBLE);

        // A logged-out user is first sent through the current-user load; handleRecordClick runs on
        // the main thread only if that load emits, and errors are ignored so a failed login does
        // nothing.
        if (!ServiceLocator.getService(IUserService.class).user().isLogin()) {
            clickDisposable = ((HostService) GarviNiaSDKContext.getHostService()).user().loadCurrentUser(v.getContext(), GiftViewModelManager.newBuilder().build()).observeOn(AndroidSchedulers.mainThread()).subscribe(value -> {
                if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 46959).isSupported) return;
                this.handleRecordClick();
            }, IgnoreErrorConsumer.INSTANCE);
        } else {
            this.handleRecordClick();
        }
    }

    /**
     * Tears down what onLoad and onClick set up; each step checks for null because onLoad may have
     * skipped setup.
     */
    @Override
    public void onUnload(View rootView, DataCenter dataCenter) {
        if (PatchProxy.proxy(new Object[]{rootView, dataCenter}, this, changeQuickRedirect, false, 46955).isSupported) return;
        final ViewGroup iconContainer = rootView.findViewById(R.id.icon);
        if(iconContainer != null) {
            iconContainer.removeAllViews();
        }
        Disposable disposable = clickDisposable;
        if(disposable != null) {
            disposable.dispose();
        }
        if (backtraceState != null) {
            backtraceState.removeListener(this);
        }
    }

    /**
     * Branches on the ordinal of the task's state. For ordinals 0, 4 and 6 a new recording starts,
     * unless one is already in progress. For 2, 3 and 5 the preview dialog opens. Any other
     * ordinal does nothing, and the click event is logged in every case.
     */
    public final void handleRecordClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46952).isSupported) return;
        switch (this.backtraceState.getState().ordinal()) {
            case 0:
            case 4:
            case 6: {
                // If a replay recording is already running in this room, the user gets a retry
                // toast instead of a second start.
                if (RecordFileUtils.isBacktracking(dataCenter)) {
                    ToastUtils.showResToast(R.string.garvinia_please_retry_due_to_recording);
                } else {
                    // An empty object is posted under the preview-info command before start(), so
                    // the save request comes before the recorder begins.
                    LiveUtils.putEmptyObject(dataCenter, "cmd_save_back_record_preview_info");
                    backtraceService.start();
                }
            }
            break;
            // The preview needs the hosting activity; with a null host the click only logs the
            // event.
            case 2:
            case 3:
            case 5: {
                if (host != null) {
                    AudienceBacktrackPreviewDialog.showWithSource(host, dataCenter, "", null);
                }
            }
            break;
            default:
                break;
        }
        // Logged after the branch, so is_record_status reflects any state change that start() made
        // right away.
        this.trackRecordButtonClick();
    }

    /**
     * State and progress updates arrive here because onLoad registered this instance, but neither
     * changes the views.
     */
    @Override
    public void onStateChanged(RecordState state) {
    }

    @Override
    public void onProgress(float progress) {
    }

    /**
     * Picks the idle icon and then shows only initialView. The landscape new-style 60 icon is set
     * first, and any configured play length other than 60 seconds replaces it with a 30 icon for
     * the current orientation. For example, landscape with the new style and 30 seconds ends on
     * the new-style 30 landscape drawable.
     */
    private void updateRecordState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46951).isSupported) return;
        if (!isPortrait && LandscapeStyle.isNewStyleEnabled()) {
            this.initialView.setImageResource(R.drawable.garvinia_ic_toolbar_audience_record_initial60_land_new);
        }

        // Only an exact value of 60 keeps the layout's own or 60-second icon; every other value,
        // not just 30, uses the 30 icons.
        boolean isRecordSeconds60 = LiveConfigSettingKeys.LIVE_BACK_RECORD_PLAY_SECONDS.getValue() == 60;
        if (!isRecordSeconds60) {
            initialView.setImageDrawable(ContextCompat.getDrawable(ScreenUtils2.getContext(), (isPortrait ? R.drawable.garvinia_ic_toolbar_audience_record_30 : getDrawableIcInitial30Land())));
        }

        UIUtils.setViewVisibility(initialView, View.VISIBLE);
        UIUtils.setViewVisibility(progressView, View.INVISIBLE);
        UIUtils.setViewVisibility(finishedView, View.INVISIBLE);
    }

    /**
     * Chooses between the new-style and classic landscape 30-second icon using the same
     * LandscapeStyle switch as updateRecordState.
     */
    private int getDrawableIcInitial30Land() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46957);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return LandscapeStyle.isNewStyleEnabled() ?
                R.drawable.garvinia_ic_toolbar_audience_record_30_land_new :
                R.drawable.garvinia_ic_toolbar_audience_record_30_land;
    }

    /**
     * Sends the button-show event; live_type and request_page are added only when a room was found
     * in the DataCenter, otherwise the extra map is empty.
     */
    private void trackRecordButtonShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46956).isSupported) return;
        final Map<String, String> extra = new HashMap<>();
        if (room != null) {
            extra.put("live_type", LiveTypeHelper.typeToString(room.getStreamType()));
            extra.put("request_page", "live_room");
        }
        EventTracker.getInstance().sendLog("livesdk_watched_record_button_show", extra, Room.class, EventParams.class);
    }

    /**
     * Sends the click event with room fields when known, plus orientation as "0" for portrait or
     * "1" for landscape.
     */
    private void trackRecordButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 46960).isSupported) return;
        final Map<String, String> extra = new HashMap<>();
        if (room != null) {
            extra.put("live_type", LiveTypeHelper.typeToString(room.getStreamType()));
            extra.put("request_page", "live_room");
        }
        extra.put("room_orientation", isPortrait ? "0" : "1");
        // Is "1" only when the task is exactly in BACKTRACK_DOING; every other state, including
        // finished ones, reports "0".
        extra.put("is_record_status", backtraceState.getState() == RecordState.BACKTRACK_DOING ? "1" : "0");
        EventTracker.getInstance().sendLog("livesdk_watched_record_button_click", extra, Room.class, EventParams.class);
    }
}
