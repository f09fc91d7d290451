/*
 * Controls the manage/settings button on the live toolbar, in an audience-style variant and a
 * hidden variant driven by toolbar events. onLoad reads the room, anchor flag and orientation from
 * the DataCenter and picks label and icon. shouldShow returns true when any of several red-dot
 * conditions from settings keys holds. onClick clears those tip keys and opens a
 * LiveProfileDialog: for the anchor with a settings bundle, for a viewer only after permission and
 * admin checks. The non-audience variant hides itself on load, lets CountState events set its
 * visibility, and observes data_user_in_room until onUnload removes the observer.
 */
package app.live.toolbar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.NetworkUtils;

import app.broadcast.monitor.BroadcastMonitorKtKt;
import live.floatwindow.FloatViewManager;
import app.logging.LogUtils;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.live.admin.AdminTracker;
import app.live.broadcast.toolbar.RedDotPolicy;
import app.live.broadcast.toolbar.RoomParams;
import app.live.broadcast.toolbar.ToolbarEvent;
import app.live.broadcast.toolbar.ToolbarManager3;
import app.live.interaction.LiveProfileDialog;
import app.live.model.state.CountState;
import app.live.room.AdminPermission;
import app.live.room.LiveRoomViewModel;
import app.live.room.RefinePermissionState;
import app.live.stats.EventTracker;
import app.prefs.LiveSettingKeys2;
import app.reddot.DotInfo;
import app.room.menu.MenuItems;
import app.common.util.LiveTypeHelper;
import app.user.model2.UserInfo;
import app.lifecycle.Observer2;
import com.bytedance.ies.sdk.widgets.KVData;
import live.search.params.EventParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ToolbarManageController implements ToolbarManager3.ToolbarListener, Observer2<KVData> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DataCenter dataCenter;
    public Room room;
    public TextView nameView;
    public View iconView;
    public View itemView;
    /**
     * Fixed at construction; true means onLoad sets text and icon, false means the item starts
     * hidden and reacts to CountState.
     */
    public boolean audienceToolbar;
    /**
     * Defaults to portrait until onLoad reads data_is_portrait; passed on to both profile dialogs.
     */
    public boolean portrait = true;
    /**
     * Copied from data_is_anchor in onLoad; shouldShow falls back to it when no LiveRoomViewModel
     * is returned, and onClick picks the anchor or viewer path by it.
     */
    public boolean anchor = false;

    public ToolbarManageController(boolean audienceToolbar) {
        this.audienceToolbar = audienceToolbar;
    }

    @Override
    public boolean shouldShow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47308);
        if (result.isSupported) {
            return (boolean) result.result;
        } else {
            // A visible media room returns false before any settings key is read.
            LiveRoomViewModel viewModel = LiveRoomViewModel.getOrCreate(null, 0L);
            if (viewModel != null && viewModel.isMediaRoomVisible()) {
                return false;
            } else {
                // The view model's anchor value takes precedence over the field whenever a view
                // model exists.
                boolean isAnchor = viewModel != null ? ((Boolean) viewModel.isAnchor2().getValue()).booleanValue() : anchor;
                // Anchor-only conditions are the RedDotPolicy switch for MANAGE and three tip
                // keys, the plain one only while a float window shows; viewers have only the
                // audience key. A viewer with AUDIENCE_MANAGE_BUTTON_TIPS_SHOW true gets true
                // whatever the anchor keys hold.
                boolean configRedDot = RedDotPolicy.getInstance().isButtonEnabled(ToolbarButton.MANAGE.name()) && isAnchor;
                boolean audienceRedDot = LiveSettingKeys2.AUDIENCE_MANAGE_BUTTON_TIPS_SHOW.getValue().booleanValue() && !isAnchor;
                boolean floatShowing = FloatViewManager.Companion.isFloating();
                boolean manageRedDot = LiveSettingKeys2.MANAGE_BUTTON_TIPS_SHOW.getValue().booleanValue() && isAnchor && floatShowing;
                boolean manageRedDotRefine = LiveSettingKeys2.MANAGE_BUTTON_TIPS_SHOW_REFINE.getValue().booleanValue() && isAnchor;
                boolean manageShowDanmakuInTips = LiveSettingKeys2.MANAGE_BUTTON_SHOW_DANMAKU_TIPS.getValue().booleanValue() && isAnchor;
                // The log line reports only part of the result; the refine and danmaku conditions
                // are not in it.
                LogUtils.debug("toolbar-red-dot", "manageRedDot: " + (audienceRedDot || manageRedDot) + ", configRedDot: " + configRedDot);
                return configRedDot || audienceRedDot || manageRedDot || manageRedDotRefine || manageShowDanmakuInTips;
            }
        }
    }

    @Override
    public DotInfo getDotInfo() {
        return MenuItems.INSTANCE.getManage();
    }

    @Override
    public void onCommand(ToolbarEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 47311).isSupported) {
            return;
        }
        // Only the non-audience variant reacts, passing the CountState count straight to
        // setVisibility.
        if (!audienceToolbar && event instanceof CountState) {
            if (itemView != null) {
                itemView.setVisibility(((CountState) event).count);
            }
        }
    }

    @Override
    public void onLoad(View view, DataCenter dataCenter) {
        if (!PatchProxy.proxy(new Object[]{view, dataCenter}, this, changeQuickRedirect, false, 47307).isSupported) {
            // room, anchor and portrait are stored here for onClick and shouldShow, so clicks
            // before onLoad find room null and skip the dialogs.
            this.dataCenter = dataCenter;
            this.room = (Room) dataCenter.get("data_room");
            anchor = this.dataCenter.get("data_is_anchor", false);
            // The value is unboxed directly, so data_is_portrait must be present in the DataCenter
            // before onLoad.
            this.portrait = (Boolean) this.dataCenter.get("data_is_portrait");
            this.itemView = view;
            this.iconView = view.findViewById(R.id.icon);
            this.nameView = (TextView) view.findViewById(R.id.name);
            boolean isAnchor = this.dataCenter.get("data_is_anchor", false);
            // The non-audience variant hides the item and observes the room user; an
            // audience-style viewer gets the room-manager label; an anchor gets the live-setting
            // label only when LIVE_MORE_DIALOG_ANCHOR_202107 is on, otherwise the layout text
            // stays.
            if (!audienceToolbar) {
                this.itemView.setVisibility(View.GONE);
                this.dataCenter.observe("data_user_in_room", this);
            } else if (!isAnchor) {
                if (this.nameView != null) {
                    this.nameView.setText(R.string.garvinia_audience_toolbar_room_manager);
                }
            } else if (LiveSettingKeys.LIVE_MORE_DIALOG_ANCHOR_202107.getValue()) {
                if (this.nameView != null) {
                    this.nameView.setText(ScreenUtils2.getString(R.string.garvinia_text_live_setting));
                }
            }

            // Icons are set only in the audience-style variant: landscape uses one drawable for
            // everyone, while portrait differs for anchor and viewer.
            if (this.iconView != null && audienceToolbar) {
                if (this.portrait) {
                    if (isAnchor) {
                        this.iconView.setBackgroundResource(R.drawable.garvinia_ic_room_manage_broadcast);
                    } else {
                        this.iconView.setBackgroundResource(R.drawable.garvinia_ic_room_manage_audience);
                    }
                } else {
                    this.iconView.setBackgroundResource(R.drawable.garvinia_ic_room_manage_landscape);
                }
            }

        }
    }

    @Override
    public void onChanged(KVData data) {
        // Nothing to update when the observed user changes.
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 47310).isSupported) {
            // Offline clicks only show a toast and leave the tip keys set, so the red dot
            // persists.
            if (!NetworkUtils.isNetworkAvailable(v.getContext())) {
                ToastUtils.showResToast(R.string.garvinia_core_network_unavailable);
            } else {
                // Clearing these keys switches off the matching shouldShow conditions, so the tip
                // disappears after the first online click; the RedDotPolicy condition is not
                // touched here.
                if (anchor) {
                    LiveSettingKeys2.MANAGE_BUTTON_TIPS_SHOW.setValue(false);
                    LiveSettingKeys2.MANAGE_BUTTON_TIPS_SHOW_REFINE.setValue(false);
                    LiveSettingKeys2.MANAGE_BUTTON_SHOW_DANMAKU_TIPS.setValue(false);
                } else {
                    LiveSettingKeys2.AUDIENCE_MANAGE_BUTTON_TIPS_SHOW.setValue(false);
                }

                // With a null room the click ends here, after the tip keys are already cleared.
                if (room != null) {
                    if (anchor) {
                        BroadcastMonitorKtKt.reportRoomTag("garvinia_on_tool_bar_setting_click", "ToolbarManageBehavior");
                        AdminTracker.trackAnchorSetPageClick(true);
                        // Unpatched, getBundle gives new_anchor_setting_page false, so the
                        // function-setting click event below is tracked only when a patched bundle
                        // sets it.
                        Bundle bundle = getBundle();
                        (new LiveProfileDialog(v.getContext(), room, room.getOwner(), true, portrait, true, null, bundle, false)).show();
                        if (bundle.getBoolean("new_anchor_setting_page")) {
                            EventTracker.getInstance().track("livesdk_anchor_function_setting_click", Collections.emptyMap());
                        }

                        AdminTracker.trackAnchorSetPageShow(true);
                        // The record-status event goes out only when LIVE_GEN_PLAY_SHOW is on and
                        // the room has no commerce goods; to_status mirrors LIVE_GEN_PLAY_OPEN as
                        // "on" or "off".
                        if (LiveSettingKeys2.LIVE_GEN_PLAY_SHOW.getValue() && !room.hasCommerceGoods) {
                            Map<String, String> extra = new HashMap<>();
                            extra.put("live_status_type", "live_on");
                            extra.put("to_status", LiveSettingKeys2.LIVE_GEN_PLAY_OPEN.getValue() ? "on" : "off");
                            extra.put("live_type", LiveTypeHelper.typeToString(null));
                            extra.put("anchor_id", String.valueOf(room.ownerUserId));
                            extra.put("room_id", String.valueOf(room.getIdStr()));
                            EventParams params = new EventParams();
                            params.eventType = "live_take";
                            params.action = "click";
                            params.page = "live_take_page";
                            EventTracker.getInstance().track("livesdk_live_record_status_show", RoomParams.buildParams(dataCenter, extra), params);
                        }
                    } else {
                        AdminTracker.trackAnchorSetPageClick(false);
                        // The viewer path checks in order: a User in data_user_in_room, moderator
                        // permission, then the admin attribute; failing the first returns
                        // silently, the others show a toast.
                        UserInfo user = dataCenter.get("data_user_in_room");
                        if (!(user instanceof User)) {
                            return;
                        }

                        if (!hasManagePermission()) {
                            ToastUtils.showResToast(R.string.garvinia_toast_permission_revoked);
                            return;
                        }

                        if (user.getUserAttr() != null && user.getUserAttr().isAdmin()) {
                            (new LiveProfileDialog(v.getContext(), room, (User) user, true, portrait)).show();
                            AdminTracker.trackAnchorSetPageShow(false);
                        } else {
                            // Reached when the user attribute is null or not admin, even though
                            // the moderator check passed.
                            ToastUtils.showToast("你现在不是管理员");
                        }
                    }
                }
            }
        }
    }

    // Arguments for the anchor settings dialog.
    private Bundle getBundle() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47306);
        if (result.isSupported) {
            return (Bundle) result.result;
        } else {
            // Unpatched, both new-page flags are false and only is_from_live_room is true.
            Bundle bundle = new Bundle();
            bundle.putBoolean("new_anchor_admin_page", false);
            bundle.putBoolean("new_anchor_setting_page", false);
            bundle.putBoolean("is_from_live_room", true);
            return bundle;
        }
    }

    // Whether the current user still holds room management permission.
    private boolean hasManagePermission() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47312);
        if (result.isSupported) {
            return (boolean) result.result;
        } else {
            RefinePermissionState current = RefinePermissionState.Companion.getInstance();
            // A missing permission state counts as no permission; otherwise the current permission
            // list must qualify as moderator.
            return current != null && AdminPermission.Companion.isModerator((List) current.getCurrentPermissions().getValue());
        }
    }

    @Override
    public void onUnload(View view, DataCenter dataCenter) {
        if (!PatchProxy.proxy(new Object[]{view, dataCenter}, this, changeQuickRedirect, false, 47309).isSupported) {
            // Removes the observer added in onLoad; dataCenter is only set by onLoad, so this
            // relies on onLoad having run first.
            this.dataCenter.removeObserver(this);
        }
    }
}
