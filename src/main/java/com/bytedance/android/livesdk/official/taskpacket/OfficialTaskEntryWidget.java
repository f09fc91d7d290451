/*
 * Drives the official-task entry button in a live room: its icon, a remaining-task badge, a
 * one-time wiggle and web dialogs for the task panel. On bind it fetches task info for the room
 * owner and refetches when the current user changes. It also observes data_official_task_count in
 * the data center, so counts from its own fetch or from other widgets reach setLeftTaskCount
 * through onChanged. setLeftTaskCount only moves the badge downward from the lastCount field,
 * which onReleaseData resets. A click sends a logged-out viewer through login first, checks the
 * network, then opens the panel at url, which showOpenUrl may replace.
 */
package com.bytedance.android.livesdk.official.taskpacket;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.live.user.IUserService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.util2.LiveUtils;
import app.hybrid.debugconsole.BaseConsoleFragment;
import app.core.ServiceLocator;
import app.user.model2.UserInfo;
import app.monitor.JsonPutUtils;
import app.monitor.MonitorReporter;
import app.common.util.ToastUtils;
import app.common.util.rx.AutoDisposeHelper;
import app.common.util.rx.Loader;
import app.accessibility.widget.CommonDialogFragment;
import app.live.listeners.HostService;
import app.live.message.DouyinOfficialTaskMessage;
import official.taskmessage.ErrorConsumer;
import official.taskmessage.MessageDataMapper;
import official.taskmessage.TaskEntryAnimListener;
import official.taskmessage.TaskMessageHandler;
import official.taskmessage.TaskMessageView;
import app.prefs.LiveSettingKeys2;
import app.user.model.GiftViewModelManager;
import app.user.model.UserService2;
import app.live.banner.WidgetUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import androidx.fragment.app.FragmentActivity;
import k.o.y_2;

import org.json.JSONObject;

public class OfficialTaskEntryWidget extends LiveRecyclableWidget implements TaskMessageView, y_2 {
    /**
     * Robust patch hook; every PatchProxy check in this class returns early when a patch handles
     * the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView iconView;
    public TextView countView;

    /**
     * Target of the rotation wiggle; the icon itself is set on iconView.
     */
    public View animateView;
    public ObjectAnimator animator;

    /**
     * Lowest count shown so far; starting at Long.MAX_VALUE lets the first real count through.
     */
    public long lastCount = Long.MAX_VALUE;
    /**
     * Attached to this view in onBind and detached in onReleaseData.
     */
    public TaskMessageHandler taskHelper;
    public Room room;
    /**
     * Task panel address, read from the setting and replaced by showOpenUrl with any non-empty
     * value.
     */
    public String url = LiveSettingKeys.OFFICIAL_TASK_PACKET_URL.getValue();
    /**
     * Last task panel built by showTaskDialog; used to avoid opening a second one and to close it
     * before sendTaskLog shows its dialog.
     */
    public CommonDialogFragment dialog;
    /**
     * Read from data_is_portrait in onBind; chooses the sendTaskLog dialog size.
     */
    public boolean isPortrait;

    @Override
    public void onInit(Object[] objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 82142).isSupported) {
            return;
        }
        iconView = (ImageView) findViewById(R.id.garvinia_douyin_official_task_entry_icon);
        countView = (TextView) findViewById(R.id.douyin_official_task_entry_count);
        animateView = findViewById(R.id.garvinia_douyin_official_task_entry_animate);
        taskHelper = new TaskMessageHandler();

        // Logged-out viewers are sent through login, viewers without network get a toast, and
        // everyone else gets the task panel.
        contentView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 82130).isSupported) {
                    return;
                }
                if (!ServiceLocator.getService(IUserService.class).user().isLogin()) {
                    final OfficialTaskEntryWidget entryWidget = OfficialTaskEntryWidget.this;
                    // Each step below has its own patch point; a handled patch skips only that
                    // step.
                    if (!PatchProxy.proxy(new Object[]{entryWidget}, null, OfficialTaskEntryWidget.changeQuickRedirect, true,
                            82147).isSupported) {
                        if (!PatchProxy.proxy(new Object[0], entryWidget, OfficialTaskEntryWidget.changeQuickRedirect, false,
                                82136).isSupported) {
                            // ask for login, then refresh and open the task panel
                            UserService2 userService = ServiceLocator.getService(IUserService.class).user();
                            GiftViewModelManager.ProfileDataBuilder builder = GiftViewModelManager.newBuilder();
                            builder.label = "official_room";
                            // On a successful login, onLoginResult refreshes the count and opens
                            // the panel; failures go to ErrorConsumer.
                            userService.loadCurrentUser(entryWidget.context, builder.build())
                                    .as(AutoDisposeHelper.bind(entryWidget))
                                    .subscribe(userInfo -> entryWidget.onLoginResult((UserInfo) userInfo),
                                            ErrorConsumer.INSTANCE);
                        }
                    }
                    return;
                }
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    ToastUtils.showResToast(R.string.garvinia_live_no_network);
                    return;
                }
                final OfficialTaskEntryWidget entryWidget2 = OfficialTaskEntryWidget.this;
                if (!PatchProxy.proxy(new Object[]{entryWidget2}, null, OfficialTaskEntryWidget.changeQuickRedirect, true,
                        82148).isSupported) {
                    entryWidget2.showTaskDialog();
                }
            }
        });
    }

    @Override
    public void onBind(Object[] objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 82143).isSupported) {
            return;
        }
        // A missing room ends bind early, before the helper is attached or anything is observed.
        room = this.dataCenter.get("data_room", null);
        if (room == null) {
            return;
        }
        taskHelper.attachView(this);

        // Both keys must be present to trust the stored state; otherwise the entry stays hidden
        // until a fetch or count update shows it.
        if (dataCenter == null || dataCenter.get("data_task_entry_visible") == null
                || dataCenter.get("data_official_task_count") == null) {
            UIUtils.setViewVisibility(contentView, View.GONE);
        } else {
            boolean missionEntryVisible = this.dataCenter.get("data_task_entry_visible", false);
            UIUtils.setViewVisibility(contentView, missionEntryVisible ? View.VISIBLE : View.GONE);
            // This also makes the entry visible when the stored count is below lastCount, even if
            // the visibility flag said false.
            setLeftTaskCount(this.dataCenter.get("data_official_task_count", Long.MAX_VALUE));
        }

        isPortrait = (Boolean) this.dataCenter.get("data_is_portrait");


        if (dataCenter == null || dataCenter.get("data_room", null) == null) {
            return;
        }
        // First fetch on bind; the result arrives on the main thread through onTaskStatusLoaded.
        queryTaskStatus3();

        ((HostService) GarviNiaSDKContext.getHostService()).user().observeCurrentUserChanges()
                .as(AutoDisposeHelper.bind(this))
                .subscribe(profile -> {
                    if (PatchProxy.proxy(new Object[]{profile}, this, changeQuickRedirect, false, 82141).isSupported) {
                        return;
                    }
                    // A login or user change refetches; a logout or null profile sets 0, which
                    // shows the done icon whenever lastCount was higher.
                    if (profile != null && ServiceLocator.getService(IUserService.class).user().isLogin()) {
                        queryTaskStatus3();
                    } else {
                        setLeftTaskCount(0);
                    }
                });
        // From here on, any put of the count key, including the one in onTaskStatusLoaded and the
        // red-packet widget's, lands in onChanged.
        this.dataCenter.observe("data_official_task_count", this);
    }

    @Override
    public void onReleaseData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82144).isSupported) {
            return;
        }
        // Stops a pending or running wiggle so it does not touch the view after release.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        taskHelper.detachView();
        // Resetting lets the next bind show any count again, not just ones below the old value.
        lastCount = Long.MAX_VALUE;
        UIUtils.setViewVisibility(countView, View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_douyin_official_task_entry_widget;
    }

    /**
     * Called after the login started from a click succeeds.
     */
    public void onLoginResult(UserInfo info) {
        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 82139).isSupported) {
            return;
        }
        queryTaskStatus3();
        showTaskDialog();
    }

    @Override
    public void showOpenUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 82135).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
        }
    }

    /**
     * Handles the mapped task info on the main thread.
     */
    public void onTaskStatusLoaded(DouyinOfficialTaskMessage info) {

        if (PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 82149).isSupported) {
            return;
        }
        // Before the task starts, the entry is hidden and neither the count nor the animation is
        // touched.
        if (!info.taskBegin) {
            UIUtils.setViewVisibility(this.contentView, View.GONE);
            return;
        }
        // The count put here reaches setLeftTaskCount through onChanged rather than directly.
        if (dataCenter != null) {
            dataCenter.put("data_official_task_count", info.leftTaskCount);
            dataCenter.put("data_task_entry_visible", true);
        }
        // The wiggle has its own patch point, separate from the count update above.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82146).isSupported) {
            return;
        }
        // the entry icon wiggles only once
        if (LiveSettingKeys2.OFFICIAL_TASK_PACKET_ANIMATION.getValue()) {
            return;
        }
        // The flag is set before the animation starts, so even a cancelled wiggle is not retried.
        LiveSettingKeys2.OFFICIAL_TASK_PACKET_ANIMATION.setValue(true);
        ObjectAnimator objectAnimator = animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
        // Rotates from 0 to 12, -7, 4 and back to 0 degrees in 268 ms, starting 1000 ms after this
        // call.
        animator = ObjectAnimator.ofFloat(animateView, "rotation", 0f, 12f, -7f, 4f, 0f)
                .setDuration((long) 268);
        animator.addListener(new TaskEntryAnimListener(this));
        (animator).setStartDelay((long) 1000);
        (animator).start();
    }

    @Override
    public void setLeftTaskCount(long leftTasks) {
        if (PatchProxy.proxy(new Object[]{new Long(leftTasks)}, this, changeQuickRedirect, false, 82134).isSupported) {
            return;
        }
        // Counts only go down: with lastCount 3, a new 3 or 5 is ignored, 2 shows "2", and 0 swaps
        // in the done icon and hides the badge text.
        if (lastCount <= leftTasks) {
            return;
        }
        UIUtils.setViewVisibility(contentView, View.VISIBLE);
        lastCount = leftTasks;

        iconView.setImageResource(leftTasks == 0
                ? R.drawable.garvinia_douyin_official_task_entry_done
                : R.drawable.garvinia_douyin_official_task_entry_progress);
        UIUtils.setViewVisibility(countView, leftTasks == 0 ? View.GONE : View.VISIBLE);
        if (leftTasks != 0) {
            UIUtils.setText(countView, String.valueOf(leftTasks));
        }
    }

    /**
     * Asks for task info only, with the room owner as anchor_id; room must be set, which onBind
     * ensures before its first call.
     */
    public final void queryTaskStatus3() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82133).isSupported) {
            return;
        }
        ((DouyinOfficialTaskService) LiveUtils.createApi(DouyinOfficialTaskService.class))
                .queryTaskStatus("https://api.example/webcast/dtask/info/", true, room.getOwnerUserId())
                .filter(response -> response != null && response.data != null)
                .map(response -> (DouyinOfficialTaskMessage) MessageDataMapper.INSTANCE.apply(response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())
                .subscribe(this::onTaskStatusLoaded,
                        throwable -> {
                            if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 82137).isSupported) {
                                return;
                            }
                            // Any failure is reported with status 1 and hides the whole entry.
                            final JSONObject selfObject = new JSONObject();
                            JsonPutUtils.putString(selfObject, "error_msg", throwable.toString());
                            MonitorReporter.report("garvinia_dtask_info_all", 1, selfObject);
                            UIUtils.setViewVisibility(contentView, View.GONE);
                        });
    }

    /**
     * Opens the task panel as a bottom sheet at url, unless one is still showing or no room is
     * bound.
     */
    public final void showTaskDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82138).isSupported) {
            return;
        }
        if (dialog != null && dialog.isShowingDialog()) {
            return;
        }
        if (room == null) {
            return;
        }

        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Width is the screen width in dp, and height is 1.44 times that but at least 540. A 1080
        // px screen at density 3 gives 360 wide and 540 high, since 518 is below the floor, and a
        // 411 dp screen gives 411 by 591.
        int width = (int) (((float) metrics.widthPixels) / metrics.density);
        int height = Math.max((int) (width * 1.44), 540);
        // Stored in the field before showing, so the showing check above works on the next call.
        BaseConsoleFragment dialog = (BaseConsoleFragment) (this.dialog = ServiceLocator.getService(IBrowserService.class).buildWebDialog(url)
                .setWidth(width)
                .setHeight(height)
                .setRadius(8, 8, 0, 0)
                .setPosition(0)
                .setBackgroundColor(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.BOTTOM)
                .build());
        // Nothing is shown unless the context is a FragmentActivity.
        if (context instanceof FragmentActivity) {
            CommonDialogFragment.showDialog((FragmentActivity) context, dialog);
        }
    }

    @Override
    @SuppressLint({"InflateParams", "SetTextI18n"})
    public void showError(Throwable throwable) {
        WidgetUtils.logError(this, throwable);
    }

    @Override
    public void onChanged(Object o) {
        // The cast happens before the patch check, so a patch receives the KVData.
        KVData data = (KVData) o;
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 82145).isSupported) {
            return;
        }
        if (!isViewValid()) {
            return;
        }
        if (data == null || TextUtils.isEmpty(data.getKey())) {
            return;
        }
        String key = data.getKey();
        int n = -1;
        // Matches the key by hash first and then by equals; only data_official_task_count sets n
        // to 0, and every other key is ignored.
        switch (key.hashCode()) {
            case -181911660:
                if (key.equals("data_official_task_count")) {
                    n = 0;
                }
                break;
            default:
                break;
        }
        if (n == 0 && data.getData() != null) {
            // The stored value is cast to Long before it reaches setLeftTaskCount.
            setLeftTaskCount((Long) data.getData());
        }
    }

    @Override
    public void sendTaskLog(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 82140).isSupported) {
            return;
        }
        // Closes the task panel first so this dialog is not stacked on it.
        if (dialog != null && dialog.isShowingDialog()) {
            dialog.dismiss();
        }

        // Held only in a local, so the dialog field still refers to the task panel; it is 274 by
        // 500 in portrait and 178 by 325 otherwise, centered and not closed by an outside touch.
        BaseConsoleFragment dialog = ServiceLocator.getService(IBrowserService.class)
                .buildWebDialog(url)
                .setWidth(isPortrait ? 274 : 178)
                .setHeight(isPortrait ? 500 : 325)
                .setMargin(0)
                .setPosition(0)
                .setTransparentBackground(true)
                .setIgnoreInsets(true)
                .setBackgroundColor(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelOnTouchOutside(false)
                .build();

        if (context instanceof FragmentActivity) {
            CommonDialogFragment.showDialog((FragmentActivity) context, dialog);
        }
    }

    @Override
    public android.content.Context getContext() {
        return context;
    }

    @Override
    public DataCenter getDataCenter() {
        return dataCenter;
    }

    @Override
    public <T> Loader<T> createLoader() {
        return null;
    }

    @Override
    public String getLogTag() {
        return WidgetUtils.getClassName(this);
    }
}
