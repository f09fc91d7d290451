/*
 * Hosts the panel for searching PK rival anchors inside an InteractPageView. onViewCreated
 * inflates a top panel holding the search box, loads a PKRivalsPanelBaseWidget driven by
 * matchViewModel into panel_widget with the shared DataCenter, and logs that the panel was shown.
 * Through GiftCallback, onGiftSent runs the host-side checks, sends a rival invite and logs it.
 * onGiftReceived cancels a rival and writes match state 0 to the DataCenter. onRoomError resets
 * cross-room data unless a mic flag is set, and it closes the host on error 31012. Every method is
 * routed through PatchProxy.proxy first and returns early when isSupported is true.
 */
package app.live.interact.pkmatch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.bytedance.android.live.renberex.R;
import com.bytedance.android.live.renberex.chatroom.chatroom.widget.PKRivalsPanelBaseWidget;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.sdk.widgets.WidgetManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.interact.model.UserSearchInfo;
import app.live.callback.BitFlags;
import app.loading.ApiException;
import app.live.interact.pk.presenter.PkMatchViewModel;
import app.live.ktv.linkutil.PkInviteControl;
import app.live.stats.EventTracker;
import app.pk.base.GiftCallback;
import app.pk.base.InteractPageView;
import app.pk.base.RoomView;
import live.sytato.crossroom.CrossRoomStatsLogger;
import live.base.robust.link.LinkCrossRoomDataHolder;
import live.search.params.CrossRoomParams;
import live.util2.LiveUtils;
import g.a.a.b.a.r.callback.LinkInternalService;
import g.a.a.b.a.r.callback.LinkServiceLocator;

import java.util.HashMap;

/* 搜索主播 */
public class PkSearchDialog extends RoomView implements GiftCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String hint;
    public boolean crossRoom;
    public String activityType;
    public boolean fromNpk;
    public DataCenter dataCenter;
    public String keyword = "";
    /**
     * This is a separate instance from presenter, though both are built in create. This one feeds
     * the widget and handles invite, cancel, resetSearch and clear.
     */
    public PkMatchViewModel matchViewModel;
    /**
     * Inflated without a parent in onViewCreated and returned by getContentContainer, which
     * therefore yields null before that.
     */
    public ViewGroup panelContainer;
    public EditText searchEdit;

    /**
     * Use this instead of the constructor. activityType has isEmpty called on it in onGiftSent, so
     * it is expected to be non-null. fromNpk also chooses the source label for the show log.
     */
    public static PkSearchDialog create(InteractPageView interactPageView, DataCenter dataCenter, String hint, boolean crossRoom, String activityType, boolean fromNpk) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{interactPageView, dataCenter, hint, new Byte(crossRoom ? (byte) 1 : (byte) 0), activityType, new Byte(fromNpk ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 14596);
        if (proxy.isSupported) {
            return (PkSearchDialog) proxy.result;
        }
        PkSearchDialog result = new PkSearchDialog();
        result.presenter = new PkMatchViewModel(result, fromNpk);
        result.matchViewModel = new PkMatchViewModel(result, fromNpk);
        result.hostView = interactPageView;
        result.dataCenter = dataCenter;
        result.hint = hint;
        result.crossRoom = crossRoom;
        result.activityType = activityType;
        result.fromNpk = fromNpk;
        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 14599).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);

        // With a null parent no layout params are applied, and the container is handed to the
        // widget directly.
        panelContainer = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.garvinia_dialog_pk_search_top, null);
        searchEdit = panelContainer.findViewById(R.id.search_edit);
        searchEdit.setHint(hint);
        PKRivalsPanelBaseWidget rivalsPanelBaseWidget = new PKRivalsPanelBaseWidget(matchViewModel, hostView, panelContainer, crossRoom, activityType);
        // This must follow super.onViewCreated, because loadWidget finds panel_widget through
        // getView().
        loadWidget(rivalsPanelBaseWidget);
        // When fromNpk is true the show event is logged as "npk_invite_page", otherwise as
        // "pk_tab".
        CrossRoomStatsLogger.Companion.getInstance().logSearchPanelShow(fromNpk ? "npk_invite_page" : "pk_tab");
    }

    @Override
    public float getDimAmount() {
        return 432.0F;
    }

    @Override
    public ViewGroup getContentContainer() {
        return panelContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 14600);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return inflater.inflate(R.layout.garvinia_fragment_interact_pk_search, container, false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14605).isSupported) {
            return;
        }
        super.onResume();
    }

    private void loadWidget(Widget widget) {
        if (PatchProxy.proxy(new Object[]{widget}, this, changeQuickRedirect, false, 14598).isSupported) {
            return;
        }
        // The manager is bound to this fragment and its root view, and it gets dataCenter before
        // the widget is loaded, so the widget can use the same DataCenter.
        WidgetManager manager = WidgetManager.of(this, getView());
        manager.setDataCenter(dataCenter);
        manager.load(R.id.panel_widget, widget);
    }


    @Override
    public void onRoomError(Throwable e) {
        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 14601).isSupported) {
            return;
        }
        // Errors that arrive without a created view are ignored.
        if (!viewCreated) {
            return;
        }

        LinkInternalService linkServer = LinkServiceLocator.getLinkInternalService();
        if (linkServer != null) {
            // If the mic count has flag 4 or 64, the error is ignored and cross-room state is
            // kept. When no link service is available, the error is handled without this check.
            int micCount = linkServer.getMicCount();
            if (BitFlags.hasFlags(micCount, 4) || BitFlags.hasFlags(micCount, 64)) {
                return;
            }
        }

        // 异常情况，重置状态
        LinkCrossRoomDataHolder.getInstance().reset();

        // 关闭搜索弹层
        if (e instanceof ApiException) {
            // Only error code 31012 closes the host; after the reset, any other error leaves the
            // panel open.
            ApiException apiException2 = (ApiException) e;
            if (apiException2.getErrorCode() == 31012) {
                hostView.dismiss();
            }
        }
    }

    @Override
    public void onGiftSent(int spendDiamond, UserSearchInfo user) {
        if (PatchProxy.proxy(new Object[]{spendDiamond, user}, this, changeQuickRedirect, false, 14604).isSupported) {
            return;
        }
        // Without a current room the owner id cannot be read, so nothing is checked or sent.
        if (hostView.getCurrentRoom() == null) {
            return;
        }
        //主播端检查
        if (!PkInviteControl.canStartPk(2, spendDiamond, hostView.getCurrentRoom().getOwnerUserId(), 0)) {
            hostView.dismiss();
            return;
        }
        // Both checks take 2 and spendDiamond, and either one failing dismisses the host before
        // any invite is made.
        if (!PkInviteControl.canInvite(String.valueOf(hostView.getCurrentRoom().getOwnerUserId()), 2, spendDiamond)) {
            hostView.dismiss();
            return;
        }
        // spendDiamond is used as the PK mode: it is stored in LinkCrossRoomDataHolder and also
        // passed to inviteRival along with the room id.
        LinkCrossRoomDataHolder.getInstance().mode = spendDiamond;
        matchViewModel.inviteRival(hostView.getCurrentRoom().getId(), spendDiamond, user, activityType);
        //邀请埋点
        HashMap<String, String> hashMap = LiveUtils.mapOfTwo("is_oncemore", "0", "invitee_list", "search");
        hashMap.put("is_recommend_list", "0");
        // For example, activityType "" gives pk_description "routine", while "x" gives "activity"
        // with pk_activity_type "x".
        hashMap.put("pk_description", (!activityType.isEmpty()) ? "activity" : "routine");
        hashMap.put("pk_activity_type", activityType);
        CrossRoomParams params = new CrossRoomParams();
        params.type = 300;
        // The log uses the room held by LinkCrossRoomDataHolder as its Room argument.
        EventTracker.getInstance().sendLog("connection_invite", hashMap, params, LinkCrossRoomDataHolder.getInstance().getRoom(), Room.class);
    }

    @Override
    public void onGiftReceived(UserSearchInfo user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 14606).isSupported) {
            return;
        }
        // The rival is cancelled in matchViewModel, then 0 is written under data_pk_match_state so
        // other readers of the DataCenter see the match reset.
        matchViewModel.cancelRival(user);
        dataCenter.put("data_pk_match_state", 0);
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14607).isSupported) {
            return;
        }
        super.onDestroy();
        // Fragments run onDestroyView before onDestroy, so this clear comes after resetSearch has
        // already run.
        matchViewModel.clear();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14609).isSupported) {
            return;
        }
        // Search state is reset before super tears down the view, so a recreated view starts with
        // a fresh search.
        matchViewModel.resetSearch();
        super.onDestroyView();
    }
}
