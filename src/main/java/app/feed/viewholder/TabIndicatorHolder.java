/*
 * Shows a row of sub-tabs in the feed and connects it to a tab event listener. The constructor
 * registers the holder through that listener as the tab-switch listener, so outside tab changes
 * reach onTabSwitched and move the indicator's selection. bind fills the titles from the item's
 * TabList, wires taps and logs a subtab_show event. Each tap logs subtab_click and forwards the
 * tapped item as a TAB_CLICK event.
 */
package app.feed.viewholder;

import android.view.View;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.R;
import com.bytedance.android.livesdk.feed.widget.LiveTabIndicator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import app.live.sdk.core.feed.room.DrawerItem;
import app.live.sdk.main.feed.room.TabList;
import app.live.stats.EventTracker;
import app.feed.room.TabEventListener;
import app.live.layout4.BaseViewHolder;

import java.util.HashMap;

public class TabIndicatorHolder extends BaseViewHolder implements OnTabSwitchListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TabEventListener eventDispatcher;
    public TabList selectedTab;
    public LiveTabIndicator tabIndicator;

    public TabIndicatorHolder(View itemView, TabEventListener evtDisp) {
        super(itemView);
        tabIndicator = itemView.findViewById(R.id.garvinia_tab_indicator);

        this.eventDispatcher = evtDisp;
        // Registration happens here, before any bind, so onTabSwitched can be called while
        // selectedTab is still null; that method ignores such calls.
        eventDispatcher.onEvent(TabEventListener.Event.SET_SWITCH_TAB_LISTENER, this);
    }

    @Override
    public void onTabSwitched(int i) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeQuickRedirect, false, 59053).isSupported) return;
        if (selectedTab != null && tabIndicator != null) {
            tabIndicator.selectTab(i);
        }
    }

    @Override
    public void bind(Object data, int position) {
        FeedItem item = (FeedItem) data;
        if (PatchProxy.proxy(new Object[]{data, Integer.valueOf(position)}, this, changeQuickRedirect, false, 59055).isSupported) return;
        // selectedTab is kept for onTabSwitched, which moves the indicator only after a bind has
        // stored it.
        selectedTab = (TabList) item.item;
        if (selectedTab == null) {
            throw new NullPointerException();
        }
        tabIndicator.setTitles(selectedTab.tabs);
        tabIndicator.setOnTabClickListener(this::onTabClicked);

        HashMap<String, String> tabShowParams = new HashMap<>();
        tabShowParams.put("event_belong", "live");
        tabShowParams.put("event_page", "live");
        tabShowParams.put("event_type", "show");
        // A show event is sent on every bind, so rebinding the same row logs it again.
        EventTracker.getInstance().sendLog("subtab_show", tabShowParams);
    }

    public final void onTabClicked(DrawerItem tabItem) {
        if (PatchProxy.proxy(new Object[]{tabItem}, this, changeQuickRedirect, false, 59054).isSupported) return;
        HashMap<String, String> map = new HashMap<>();
        map.put("event_belong", "live");
        map.put("event_page", "live");
        map.put("event_type", "click");
        // The module name gets a prefix, e.g. a module named hot is sent as live_hot.
        map.put("event_module", "live_" + tabItem.moduleName);

        EventTracker.getInstance().sendLog("subtab_click", map);
        eventDispatcher.onEvent(TabEventListener.Event.TAB_CLICK, tabItem);
    }

    @Override
    public boolean isSelectable() {
        return true;
    }
}
