/*
 * Bottom dialog that lets the user pick one of five alert levels: close, follow, fans club, fans
 * or all. The level lives in LINK_MIC_ALERT_LEVEL. onCreate reads it to mark the current option,
 * and each bound option writes it, sends it to the server as an incremental update and hands the
 * new display text to the optional SelectionListener. getSelectionText turns the stored level into
 * a display string that AudienceSettingDialog shows on its alert row. getSelection turns it into
 * the log token that onDetachedFromWindow reports when the dialog closes.
 */
package app.renberex.invite;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.android.live.renberex.R;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.util.ScreenUtils2;
import app.core.ServiceLocator;
import app.link.event.LinkLogger;
import app.live.stats.EventTracker;
import app.live.guest.connection.log.AudienceConnectionLogger;
import app.network.api.NetworkManager;
import app.prefs.LiveSettingKeys2;
import app.live.ui2.BaseBottomDialog;
import live.util2.LiveUtils;
import app.common.util.rx.RxTransformers;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AudienceAlertDialog extends BaseBottomDialog {
    /**
     * Passed to the PatchProxy.proxy guard at the top of most methods here. When the guard reports
     * isSupported, the method returns early, or returns the guard's result, instead of running its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Its id addresses the setting update in bindOption, and it is dereferenced there without a
     * null check when an option is tapped.
     */
    public Room room;
    /**
     * May be null. bindOption skips the callback in that case, so a tap still saves and sends the
     * level.
     */
    public SelectionListener listener;

    /**
     * Receives the text from getSelectionText for the level that was just stored.
     */
    public interface SelectionListener {
        void onSelected(String text);
    }

    public AudienceAlertDialog(Context context, Room room, SelectionListener listener) {
        super(context);
        this.room = room;
        this.listener = listener;
    }

    /**
     * Maps the stored level to a display string. The values 20 to 23 pick the follow, fans club,
     * fans and all strings. Every other value, including the 2 written by the close option, falls
     * through to the close label. It is static so AudienceSettingDialog can label its alert row
     * without creating this dialog.
     */
    public static String getSelectionText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17672);
        if (result.isSupported) {
            return (String) result.result;
        }
        switch (LiveSettingKeys2.LINK_MIC_ALERT_LEVEL.getValue()) {
            case 20:
                return ScreenUtils2.getString(R.string.garvinia_interact_audience_focus);
            case 21:
                return ScreenUtils2.getString(R.string.garvinia_interact_audience_only_fans_club);
            case 22:
                return ScreenUtils2.getString(R.string.garvinia_interact_audience_only_fans);
            case 23:
                return ScreenUtils2.getString(R.string.garvinia_interact_audience_all);
            default:
                return ScreenUtils2.getString(R.string.garvinia_label_close);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.garvinia_dialog_interact_audience_alert;
    }

    /**
     * Marker of the option currently shown as chosen. onCreate sets it before any option is bound,
     * and the click handler relies on that when it hides the old marker.
     */
    public View selectedView;

    /**
     * Wires one option row: resIdInside is the tappable view, stateId the marker to reveal and
     * value the level to store. A tap moves the visible marker, saves the level, sends it and then
     * notifies the listener. For example, tapping R.id.fans hides the current marker, shows
     * fans_state, stores 22 and passes the fans string to the listener.
     */
    public final void bindOption(int resIdInside, int stateId, int value) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(resIdInside), Integer.valueOf(stateId), Integer.valueOf(value)}, this, changeQuickRedirect, false, 17674).isSupported) {
            return;
        }
        findViewById(resIdInside).setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{Integer.valueOf(stateId), Integer.valueOf(value), view}, this, changeQuickRedirect, false, 17673).isSupported) {
                return;
            }
            selectedView.setVisibility(View.INVISIBLE);
            selectedView = findViewById(stateId);
            selectedView.setVisibility(View.VISIBLE);
            // Saved before the request is built, because the JSON below reads the level back from
            // the setting instead of using value.
            LiveSettingKeys2.LINK_MIC_ALERT_LEVEL.setValue(value);
            HashMap<String, Object> settings = new HashMap<>();
            // Scene 4 with an incremental_update array of key/value objects is the same request
            // shape the settings dialog uses for its gift and admin switches. Here the single
            // entry is key 37 with the new level.
            settings.put("scene", 4);
            JSONArray jsonArray = new JSONArray();
            JSONObject object = new JSONObject();
            try {
                object.put("key", 37);
                object.put("value", LiveSettingKeys2.LINK_MIC_ALERT_LEVEL.getValue());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(object);
            settings.put("incremental_update", jsonArray);
            // Fire-and-forget: the subscription is not kept, so it is not cancelled on dismiss and
            // errors are only printed here.
            NetworkManager.getInstance().getService(LinkApi.class)
                    .updateSetting(room.getId(), settings)
                    .compose(RxTransformers.applySchedulers())
                    .subscribe(response -> {
                    }, Throwable::printStackTrace);
            if (listener != null) {
                listener.onSelected(getSelectionText());
            }
        });
    }

    /**
     * Dims the screen behind the dialog to 60%. getWindow may return null, so the flag and amount
     * are applied only when a window exists.
     */
    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17669).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        if (getWindow() != null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getWindow().setDimAmount(0.6f);
        }
    }

    /**
     * Logs that the reminder settings were opened, marks the option matching the stored level,
     * then binds the five options. Marking has to come first so selectedView is non-null when the
     * first tap hides it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17670).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // report that the reminder settings were opened
        AudienceConnectionLogger logger = AudienceConnectionLogger.INSTANCE;
        // The logger's own guard is checked inline. When it does not take over, the reminder-click
        // event goes out with live_type and the function type of the current interact scene.
        if (!PatchProxy.proxy(new Object[0], logger, AudienceConnectionLogger.changeQuickRedirect, false, 17947).isSupported) {
            HashMap map = LiveUtils.singletonMap("live_type", "video_live");
            IInteractService interactService = ServiceLocator.getService(IInteractService.class);
            LinkLogger.putFunctionType(map, interactService.getCurrentScene(), null);
            EventTracker.getInstance().sendLog("livesdk_anchor_audience_connection_reminder_click", map, Room.class);
        }
        // Any level outside 20 to 23, such as 2, marks the close row, which matches the default
        // branch of getSelectionText.
        switch (LiveSettingKeys2.LINK_MIC_ALERT_LEVEL.getValue()) {
            case 20:
                selectedView = findViewById(R.id.follow_state);
                break;
            case 21:
                selectedView = findViewById(R.id.fans_club_state);
                break;
            case 22:
                selectedView = findViewById(R.id.fans_state);
                break;
            case 23:
                selectedView = findViewById(R.id.all_state);
                break;
            default:
                selectedView = findViewById(R.id.close_state);
                break;
        }
        selectedView.setVisibility(View.VISIBLE);
        // Close stores 2 while the other options store 20 to 23, so 2 is recognised only through
        // the default branches.
        bindOption(R.id.close, R.id.close_state, 2);
        bindOption(R.id.follow, R.id.follow_state, 20);
        bindOption(R.id.fans_club, R.id.fans_club_state, 21);
        bindOption(R.id.fans, R.id.fans_state, 22);
        bindOption(R.id.all_alert, R.id.all_state, 23);
    }

    /**
     * Reports the level the dialog is left with, after any number of taps, as the selection field
     * of the reminder-select event.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17675).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // report the option the anchor left the dialog with
        AudienceConnectionLogger logger = AudienceConnectionLogger.INSTANCE;
        String selection = getSelection();
        if (!PatchProxy.proxy(new Object[]{selection}, logger, AudienceConnectionLogger.changeQuickRedirect, false, 17951).isSupported) {
            HashMap<String, String> map = new HashMap<>();
            map.put("live_type", "video_live");
            IInteractService interactService = ServiceLocator.getService(IInteractService.class);
            LinkLogger.putFunctionType(map, interactService.getCurrentScene(), null);
            map.put("selection", selection);
            EventTracker.getInstance().sendLog("livesdk_anchor_audience_connection_reminder_select", map, Room.class);
        }
    }

    /**
     * Same level mapping as getSelectionText, but it yields fixed log tokens. For example, a
     * stored 21 gives fans_club, and a stored 2 gives close.
     */
    private String getSelection() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17671);
        if (result.isSupported) {
            return (String) result.result;
        }
        switch (LiveSettingKeys2.LINK_MIC_ALERT_LEVEL.getValue()) {
            case 20:
                return "follow";
            case 21:
                return "fans_club";
            case 22:
                return "fans";
            case 23:
                return "all";
            default:
                return "close";
        }
    }
}
