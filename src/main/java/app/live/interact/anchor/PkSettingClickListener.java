/*
 * Logs a livesdk_pk_set_click event for the PK settings entry. It then opens the settings page by
 * setting a new InteractPkSettingFragment as the host page's presenter.
 */
package app.live.interact.anchor;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import live.base.robust.link.LinkCrossRoomDataHolder;
import app.live.interact.pkmatch.InteractPkSettingFragment;
import app.live.stats.EventTracker;
import app.pk.base.InteractPageView;

import java.util.HashMap;

public class PkSettingClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AnchorContainerFragment pkFragment;

    public PkSettingClickListener(AnchorContainerFragment pkFragment) {
        this.pkFragment = pkFragment;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18375).isSupported) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        LinkCrossRoomDataHolder clickPkConfig = pkFragment.rxHelper;
        String panelType;
        // Activity mode gives activity_pk. Otherwise the last tab being selected gives connection,
        // and any other tab gives routine_pk. Example: with tabCount 3, selecting tab 2 gives
        // connection and tab 0 gives routine_pk.
        if(clickPkConfig.activityEnabled){
            panelType = "activity_pk";
        }else if(pkFragment.tabLayout.getSelectedTabPosition() == pkFragment.rxHelper.tabCount - 1){
            panelType = "connection";
        }else {
            panelType = "routine_pk";
        }
        params.put("panel_type", panelType);
        LinkCrossRoomDataHolder pkConfig = pkFragment.rxHelper;
        String pkActivityType;
        // pk_activity_type carries the holder's activity type only in activity mode; otherwise it
        // is empty.
        if(pkConfig.activityEnabled) {
            pkActivityType = pkConfig.pkActivityType;
        }else {
            pkActivityType = "";
        }
        params.put("pk_activity_type", pkActivityType);
        EventTracker.getInstance().sendLog("livesdk_pk_set_click", params, pkFragment.room);
        InteractPageView pageView = pkFragment.hostView;
        // The settings page is built for the same host view, after the event has been sent.
        pageView.setPresenter(InteractPkSettingFragment.newInstance(pageView));
    }
}
