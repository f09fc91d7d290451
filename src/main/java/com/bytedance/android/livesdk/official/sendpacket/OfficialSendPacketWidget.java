/*
 * Opens a centered web dialog with a packet page at most once per logged-in user, and once for
 * guests, while a live room is bound. onBind skips users already recorded in the per-user
 * preferences, and skips guests once the global shown setting is true. Guests get the default page
 * after two seconds. Logged-in users go through a remote chain: a packet status query, the
 * server-given delay, a task status query, then ShowPanelPredicate, before the dialog opens on the
 * main thread. openPackageDialog records each opening in both stores, and the packetUrl field
 * carries the server URL from the chain to showRedPacketDialog.
 */
package com.bytedance.android.livesdk.official.sendpacket;

import android.text.TextUtils;
import android.view.Gravity;

import com.bytedance.android.live.browser.IBrowserService;
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.GarviNiaSDKContext;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import live.util2.LiveUtils;
import app.hybrid.debugconsole.BaseConsoleFragment;
import app.core.ServiceLocator;
import app.monitor.JsonPutUtils;
import app.monitor.MonitorReporter;
import app.accessibility.widget.CommonDialogFragment;
import app.live.listeners.HostService;
import official.rpopentime.ResponseDataMapper;
import official.rpopentime.ShowPanelPredicate;
import official.rpopentime.TaskCountData;
import app.prefs.LiveSettingKeys2;
import app.live.prefs.SharedPrefHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

public class OfficialSendPacketWidget extends LiveRecyclableWidget {
    /**
     * Robust hot-patch hook. Each method first asks PatchProxy whether a patch handles the call;
     * if it does, the method returns the patch's result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A user ID string present as a key means the dialog was already opened for that user. It is
     * assigned in onInit, so onInit must run before onBind reads it.
     */
    public SharedPrefHelper packetCache;
    public Room room;
    /**
     * Set from the latest packet response. If it is null or empty when the dialog is due,
     * showRedPacketDialog replaces it with the default page.
     */
    public String packetUrl;

    @Override
    public void onInit(Object[] objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 82120).isSupported) {
            return;
        }
        packetCache = SharedPrefHelper.from(context, "live_official_send_packet");
    }

    @Override
    public void onBind(Object[] objects) {
        if (PatchProxy.proxy(new Object[]{objects}, this, changeQuickRedirect, false, 82121).isSupported) {
            return;
        }
        // The remote queries need the room ID, so without room data nothing is scheduled at all.
        if (dataCenter == null || dataCenter.get("data_room", null) == null) {
            return;
        }
        if (((HostService) GarviNiaSDKContext.getHostService()).user().isLogin()) {
            if (GarviNiaSDKContext.getHostService() != null && ((HostService) GarviNiaSDKContext.getHostService()).user() != null) {
                String userId = String.valueOf(((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUserId());
                SharedPrefHelper helper = packetCache;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{userId}, helper, SharedPrefHelper.changeQuickRedirect,
                        false, 110115);
                // the packet is shown only once per user
                if (result.isSupported ? (Boolean) result.result : helper.preferences.contains(userId)) {
                    return;
                }
            }
        } else {
            // Guests see the default packet page only once, after a two-second delay; the remote
            // query below is not run for them.
            if (LiveSettingKeys2.HAS_SHOWN_SEND_RED_PACKET.getValue()) {
                return;
            }
            // The timer runs on the io scheduler and its tick is delivered on the main thread,
            // because the dialog must be built there.
            Observable.timer(2, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(autoDispose())
                    .subscribe(aLong -> {
                        if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 82118).isSupported) {
                            return;
                        }
                        openPackageDialog("https://cdn.example/webcast_activity/task_gift/package/index.html?web_bg_color=%2300FFFFFF&type=1");
                    });
            return;
        }
        // Stored in the field because queryTaskStatus2 reads room.getId() later, after the delay.
        room = this.dataCenter.get("data_room", null);
        ((DouyinSendPacketService) LiveUtils.createApi(DouyinSendPacketService.class))
                .queryRedPacket(room.getId(), "D10001")
                .filter(response ->
                {
                    // Every response is reported with status 0, holding either its openStatus or a
                    // "null" data marker. Only responses with data and openStatus true continue;
                    // any other response ends the chain without a dialog.
                    PatchProxyResult result1 = PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 82123);
                    if (result1.isSupported) {
                        return (Boolean) result1.result;
                    }
                    JSONObject logObject = new JSONObject();
                    if (response != null && response.data != null) {
                        JsonPutUtils.putString(logObject, "openStatus", response.data.openStatus ? "1" : "0");
                    } else {
                        JsonPutUtils.putString(logObject, "data", "null");
                    }
                    MonitorReporter.report("garvinia_dtask_send_packet", 0, logObject);
                    return response != null && response.data != null && response.data.openStatus;
                })
                .flatMap(response -> {
                    PatchProxyResult result1 = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 82126);
                    if (result1.isSupported) {
                        return (ObservableSource<TaskCountData>) result1.result;
                    }
                    if (Logger.debug()) {
                        Logger.d("DouyinOfficialSendPacke", "get red packet data status: " + response.data.openStatus + " url: " + response.data.openUrl + " delayTime: " + response.data.openDelayTime);
                    }
                    // Written before the delay starts, so showRedPacketDialog later opens this URL
                    // rather than the default.
                    packetUrl = response.data.openUrl;
                    // The task status query waits openDelayTime seconds. For example, with
                    // openDelayTime 5 it runs five seconds after the packet response arrives.
                    return Observable.just(response.data)
                            .delay(response.data.openDelayTime, TimeUnit.SECONDS)
                            .flatMap(data -> {
                                PatchProxyResult result2 = PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 82125);
                                if (result2.isSupported) {
                                    return (ObservableSource<TaskCountData>) result2.result;
                                }
                                return queryTaskStatus2();
                            });
                })
                .filter((Predicate<TaskCountData>) ShowPanelPredicate.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())
                .subscribe(this::showRedPacketDialog,
                        throwable -> {
                            // A failure in either query or in the mapping lands here. It is
                            // reported with status 1 and its text, and no dialog is shown.
                            if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 82117).isSupported) {
                                return;
                            }
                            JSONObject failObject = new JSONObject();
                            JsonPutUtils.putString(failObject, "error_msg", throwable.toString());
                            MonitorReporter.report("garvinia_dtask_udpate_official_all", 1, failObject);
                            if (Logger.debug()) {
                                Logger.e("DouyinOfficialSendPacke", "query red packet error: " + throwable.toString());
                            }
                        });


    }

    /**
     * Builds the task status request for the bound room, so room must already be set, which onBind
     * does before this is reached. Each response is reported to the monitor. Responses with null
     * data are dropped, and the rest are mapped by ResponseDataMapper to TaskCountData.
     */
    public final ObservableSource<TaskCountData> queryTaskStatus2() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 82119);
        if (result.isSupported) {
            return (ObservableSource<TaskCountData>) result.result;
        }
        return ((DouyinSendPacketService) LiveUtils.createApi(DouyinSendPacketService.class))
                .queryTaskStatus("https://api.example/webcast/dtask/udpate_official/", room.getId())
                .filter(response -> {
                            PatchProxyResult result1 = PatchProxy.proxy(new Object[]{response}, null, changeQuickRedirect, true, 82124);
                            if (result1.isSupported) {
                                return (Boolean) result1.result;
                            }
                            JSONObject successObject = new JSONObject();
                            if (response != null && response.data != null) {
                                JsonPutUtils.putLong(successObject, "left_task_count", response.data.leftTaskCount);
                                JsonPutUtils.putString(successObject, "show_panel", response.data.showPanel ? "1" : "0");
                            } else {
                                JsonPutUtils.putString(successObject, "data", "null");
                            }
                            MonitorReporter.report("garvinia_dtask_update_packet", 0, successObject);
                            // A response that has data passes even when showPanel is false; the
                            // decision to show is left to the filter in onBind.
                            return !(response == null || response.data == null);
                        }
                )
                .map(ResponseDataMapper.INSTANCE);
    }

    public void showRedPacketDialog(TaskCountData taskCount) {
        if (PatchProxy.proxy(new Object[]{taskCount}, this, changeQuickRedirect, false, 82122).isSupported) {
            return;
        }
        if (Logger.debug()) {
            Logger.d("DouyinOfficialSendPacke", "show red packet dialog");
        }
        // The guest path passes a URL directly to openPackageDialog, so only this method needs the
        // fallback.
        if (TextUtils.isEmpty(packetUrl)) {
            packetUrl = "https://cdn.example/webcast_activity/task_gift/package/index.html?web_bg_color=%2300FFFFFF&type=1";
        }
        openPackageDialog(packetUrl);
        if (dataCenter != null) {
            // Publishes the remaining task count in the data center under
            // "data_official_task_count", after the dialog has been opened.
            dataCenter.put("data_official_task_count", taskCount.leftTaskCount);
        }
    }

    public final void openPackageDialog(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 82116).isSupported) {
            return;
        }

        // Builds a non-dismissable web dialog, 274 wide and 500 high, centered with a transparent
        // background, so a touch outside does not close it.
        BaseConsoleFragment dialog = ServiceLocator.getService(IBrowserService.class)
                .buildWebDialog(url)
                .setWidth(274)
                .setHeight(500)
                .setMargin(0)
                .setPosition(0)
                .setBackgroundColor(context.getResources().getColor(R.color.transparent))
                .setGravity(Gravity.CENTER)
                .setCancelOnTouchOutside(false)
                .build();

        // The dialog is shown only for a FragmentActivity context. The records below are written
        // in either case.
        if (context instanceof FragmentActivity) {
            CommonDialogFragment.showDialog((FragmentActivity) context, dialog);
        }
        if (((HostService) GarviNiaSDKContext.getHostService()).user().isLogin() && GarviNiaSDKContext.getHostService() != null
                && ((HostService) GarviNiaSDKContext.getHostService()).user() != null) {
            String userId = String.valueOf(((HostService) GarviNiaSDKContext.getHostService()).user().getCurrentUserId());
            // Adds the key that onBind checks, so later binds for this user stop before any query
            // runs.
            packetCache.put(userId, true);
        }
        // Set for guests and logged-in users alike. The guest branch of onBind reads this setting.
        LiveSettingKeys2.HAS_SHOWN_SEND_RED_PACKET.setValue(true);
    }

    /**
     * Nothing is cleared here: room, packetUrl and packetCache keep their values between binds.
     */
    @Override
    public void onReleaseData() {

    }
}
