/*
 * Runs the anchor interaction panel: a pager of two or three pages (an optional activity list, a
 * PK invite page and an anchor link list) under a separately inflated top bar with tabs, search,
 * record, settings and a precision-match bell. onCreateView builds the pager, the top bar and the
 * tabs, picks the first page from the link state and tabMode, and then registers the fragment as
 * an observer of several dataCenter and rxHelper keys. onChanged sends those keys on to
 * refreshTab, updateTopBackground, updateTabIcon or refreshPrecisionMatchState. Page positions are
 * counted from the end, so the PK page sits at tabCount - 2 and the anchor page at tabCount - 1.
 * The precision-match switch is kept in LiveSettingKeys2 and sent to the server from
 * onPrecisionMatchClick.
 */
package app.live.interact.anchor;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.liveinteract.R;
import com.bytedance.android.live.renberex.api.IInteractService;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.api.LinkPKApi;
import com.bytedance.android.live.liveinteract.plantform.ui.LinkNoScrollViewPager;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.google.android.material.tabs.TabLayout;

import app.accessibility.widget.AccessibilityUtils;
import app.common.image.ImageLoader;
import app.common.util.ScreenUtils2;
import app.common.util.ToastUtils;
import app.common.util.rx.RxTransformers;
import app.core.ServiceLocator;
import live.base.robust.link.LinkCrossRoomDataHolder;
import g.a.a.b.a.r.callback.LinkInternalService;
import g.a.a.b.a.r.callback.LinkServiceLocator;
import g.a.a.b.a.r.callback.MultiAnchorService;
import app.common.util.ImageRequestBuilder;
import app.live.interact.pkmatch.PkInviteFragment;
import app.live.interact.pkmatch.PkInviteListFragment;
import app.live.interact.pkmatch.PkRecordFragment;
import app.live.interact.pkmatch.PkSearchDialog;
import app.live.interact.pkmatch.PrecisionMatchDialog;
import app.live.room.LiveRoomViewModel;
import app.live.stats.EventTracker;
import app.network.api.NetworkManager;
import com.bytedance.android.live.network.response.ApiResponse;
import app.pk.base.BasePresenter2;
import app.pk.base.BaseView;
import app.pk.base.InteractPageView;
import app.prefs.LiveSettingKeys2;
import app.ui.util.TimeFormatter;
import live.search.params.EventParams;
import live.util.ReflectUtils;
import live.util2.LiveUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

/**
 * Serves as the pager's scroll gate through canSwipePage, which viewPager calls back after
 * setScrollEnable(this). It is also the single Observer for every KVData key it registers in
 * onCreateView, and it must be removed from both sources in onDestroyView.
 */
public class AnchorContainerFragment extends BaseView<BasePresenter2> implements LinkNoScrollViewPager.ScrollEnableCallback, Observer {
    
    /**
     * Toggles the top bar between search/record buttons and the settings text. It is called from
     * onPageSelected and handed to PkInviteFragment, and it stores the flag even when the view is
     * gone, so the next page change can re-apply it.
     */
    public TabStateListener tabStateListener = new TabStateListener() {
        @Override
        public void onPrecisionMatchChanged(boolean enable) {
            precisionMatchOn = enable;
            // The field initializer runs before onCreateView, so this guard stops callbacks that
            // arrive without a view from touching views that are still null.
            if (getView() == null) {
                return;
            }
            // Both cases point at the PK page, index tabCount - 2. With 3 tabs that is page 1
            // (after the activity page); with 2 tabs it is page 0.
            boolean inPkTab = (rxHelper.tabCount == 3 && viewPager.getCurrentItem() == 1) || (rxHelper.tabCount == 2 && viewPager.getCurrentItem() == 0);
            if (enable && inPkTab) {
                searchView.setVisibility(View.VISIBLE);
                recordView.setVisibility(View.VISIBLE);
                setTextView.setVisibility(View.GONE);
            } else {
                searchView.setVisibility(View.GONE);
                recordView.setVisibility(View.GONE);
                setTextView.setVisibility(View.VISIBLE);
            }

            // The bell is refreshed on every branch, because the precision-match setting can
            // change independently of the tab.
            updatePrecisionMatchIcon();
        }
    };

    public interface TabStateListener {
        void onPrecisionMatchChanged(boolean enable);

        /**
         * The default is empty so that implementers only have to handle onPrecisionMatchChanged.
         */
        default void setTopBannerShown(boolean shown) {
        }
    }

    public LinkNoScrollViewPager viewPager;
    public TabLayout tabLayout;
    public View lineView;
    /**
     * Start-page selector read once in onCreateView: 1 opens the anchor page, 2 opens page 0, and
     * any other value opens the PK page or page 0, depending on the stored selected tab.
     */
    public int tabMode;
    /**
     * Inflated without a parent in onCreateView and handed out through getContentContainer rather
     * than being added to this fragment's own view.
     */
    public ViewGroup topView;
    /**
     * The pager fragments are cached here so that getItem returns the same instance each time;
     * onRecordClick and onPageSelected also reach pkFragment directly.
     */
    public PkInviteFragment pkFragment;
    public Fragment activityFragment;
    public Fragment anchorFragment;
    public ImageView activityIcon;
    public View searchView;
    public View recordView;
    public View setTextView;
    public TextView linkTipView;

    public HSImageView topBackgroundView;

    /**
     * Holds whatever ReflectUtils returns for each tab's "view" field; only View results get touch
     * listeners.
     */
    public Object pkTabView;
    public Object activityTabView;
    public Object anchorTabView;
    public Room room;

    /**
     * Set while refreshTab rebuilds a three-tab layout and cleared again after the activity-icon
     * log is sent.
     */
    public boolean pkTabPending = false;
    public View precisionMatchSetting;
    public HSImageView bellsIcon;
    public DataCenter dataCenter;
    public LiveRoomViewModel pkViewModel;

    /**
     * Last value passed to tabStateListener, replayed on every page change so the top bar follows
     * the newly selected page.
     */
    public boolean precisionMatchOn = false;

    /**
     * Kept so that refreshTab can remove the previous listener before adding a new one, which
     * stops repeated refreshes from stacking listeners.
     */
    private TabSwitchListener tabSwitchListener;

    /**
     * Dependencies are put straight into fields instead of an arguments Bundle. The room is read
     * from the "data_room" key and the PK view model is fetched or created for key 0L, so
     * dataCenter must already hold the room.
     */
    public static AnchorContainerFragment newInstance(InteractPageView hostView, DataCenter dataCenter, final int tabMode) {
        AnchorContainerFragment fragment = new AnchorContainerFragment();
        fragment.hostView = hostView;
        fragment.dataCenter = dataCenter;
        fragment.tabMode = tabMode;
        fragment.room = (Room) LiveUtils.getRoomFromCenter(dataCenter, "data_room");
        fragment.pkViewModel = LiveRoomViewModel.getOrCreate(dataCenter, 0L);
        return fragment;
    }

    @Nullable
    @Override
    public ViewGroup getContentContainer() {
        // Null until onCreateView has inflated the top bar.
        return topView;
    }

    @Override
    public float getDimAmount() {
        return 432f;
    }

    @Override
    public boolean canSwipePage() {
        // Swiping is always allowed between earlier pages. From the last page (or an invalid
        // negative index) it is allowed only while no link or PK is active. For example, with 3
        // tabs on page 2 during a PK, isLinkingOrPk is true and swiping is blocked.
        if (viewPager.getCurrentItem() >= rxHelper.tabCount - 1 || viewPager.getCurrentItem() < 0) {
            return !isLinkingOrPk();
        }
        return true;
    }

    @Nullable
    @Override
    public String getTitle() {
        return "";
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.garvinia_dialog_interact_anchor_container, viewGroup, false);

        viewPager = (LinkNoScrollViewPager)view.findViewById(R.id.vp);
        lineView = view.findViewById(R.id.view_line);
        viewPager.setScrollEnable(this);
        // A limit equal to the tab count keeps every page alive, so the cached fragments keep
        // their state while tabs change.
        viewPager.setOffscreenPageLimit(this.rxHelper.tabCount);
        // Behavior 0 is the legacy setUserVisibleHint mode of FragmentStatePagerAdapter, which is
        // why onPageSelected sets the hint on pkFragment itself.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getFragmentManager(), 0) {
            @Override
            public int getCount() {
                return rxHelper.tabCount;
            }

            @Override
            public Fragment getItem(int i) {
                // Mapping for 3 tabs: 0 is the activity list, 1 is PK and 2 is the anchor list.
                // For 2 tabs: 0 is PK and 1 is the anchor list, and the else branch is never
                // reached.
                if (i == rxHelper.tabCount - 2) {
                    if (pkFragment == null) {
                        pkFragment = PkInviteFragment.newInstance(hostView, dataCenter, tabStateListener);
                    }
                    return pkFragment;
                } else if (i == rxHelper.tabCount - 1) {
                    if (anchorFragment == null) {
                        anchorFragment = AnchorLinkUserListFragment.newInstance(1, hostView, dataCenter);
                    }
                    return anchorFragment;
                } else {
                    if (activityFragment == null) {
                        activityFragment = PkInviteListFragment.newInstance(hostView, dataCenter, rxHelper.pkActivityType);
                    }
                    return activityFragment;
                }
            }
        });

        // top
        topView = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.garvinia_dialog_interact_anchor_container_top, null);

        tabLayout = (TabLayout) topView.findViewById(R.id.tab);
        precisionMatchSetting = topView.findViewById(R.id.precision_match_setting);
        bellsIcon = topView.findViewById(R.id.iv_bells);
        searchView = topView.findViewById(R.id.top_search);
        recordView = topView.findViewById(R.id.top_record);
        setTextView = topView.findViewById(R.id.set_text);
        linkTipView = topView.findViewById(R.id.tv_link_tip);
        activityIcon = topView.findViewById(R.id.iv_activity_icon);

        topBackgroundView = topView.findViewById(R.id.iv_ac_top_background);
        topBackgroundView.setVisibility(View.GONE);


        // The random-match tip appears only once: the first time auto match is enabled and the
        // guide flag is unset, the flag is saved as true, so later openings take the GONE branch.
        if (LiveSettingKeys.LIVE_MULTI_LINKER_AUTO_MATCH_ENABLE.getValue() && !LiveSettingKeys2.ANCHOR_LINK_RANDOM_MATCH_TITLE_GUIDE.get()) {
            linkTipView.setVisibility(View.VISIBLE);
            LiveSettingKeys2.ANCHOR_LINK_RANDOM_MATCH_TITLE_GUIDE.set(true);
        } else {
            linkTipView.setVisibility(View.GONE);
        }

        updatePrecisionMatchIcon();

        // Adds tabCount empty tabs and selects only the first one added (while the count is still
        // 0); setupWithViewPager then binds the tabs to the pager.
        for (int i = this.rxHelper.tabCount; i > 0; i--) {
            tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);
        }

        tabLayout.setupWithViewPager(viewPager);
        // With an activity tab, tab 0 shows activityIcon as its custom view instead of a label,
        // and the PK tab uses the activity-specific title.
        if (this.rxHelper.tabCount > 2) {
            TabLayout.Tab firstTab = tabLayout.getTabAt(0);
            firstTab.setCustomView(activityIcon);
            activityIcon.setVisibility(View.VISIBLE);
            tabLayout.getTabAt(this.rxHelper.tabCount - 2).setText(ScreenUtils2.getString(R.string.garvinia_interact_anchor_container_pk_with_activity_tab));
            tabLayout.getTabAt(this.rxHelper.tabCount - 1).setText(ScreenUtils2.getString(R.string.garvinia_interact_anchor_container_anchor));
        } else {
            tabLayout.getTabAt(this.rxHelper.tabCount - 2).setText(ScreenUtils2.getString(R.string.garvinia_interact_anchor_container_pk));
            tabLayout.getTabAt(this.rxHelper.tabCount - 1).setText(ScreenUtils2.getString(R.string.garvinia_interact_anchor_container_anchor));
        }

        View setView = (View)topView.findViewById(R.id.set);
        AccessibilityUtils.setAccessibilityText(setView, ScreenUtils2.getString(R.string.garvinia_setting));
        setView.setOnClickListener(new PkSettingClickListener(this));
        tabLayout.addOnTabSelectedListener(new PkTabSelectListener(this));

        // The tab's internal "view" field is read by reflection so that touch listeners can sit on
        // the tab strip itself; the instanceof check skips attaching when the result is not a
        // View, including null.
        pkTabView = ReflectUtils.getField(tabLayout.getTabAt(this.rxHelper.tabCount - 2), "view");
        if (pkTabView instanceof View) {
            ((View) pkTabView).setOnTouchListener(new PkModeTouchListener(this));
        }
        anchorTabView = ReflectUtils.getField(tabLayout.getTabAt(this.rxHelper.tabCount - 1), "view");
        if (anchorTabView instanceof View) {
            ((View) anchorTabView).setOnTouchListener(new PkTabLastTouchListener(this));
        }
        if (this.rxHelper.tabCount > 2) {
            activityTabView = ReflectUtils.getField(tabLayout.getTabAt(0), "view");
            if (activityTabView instanceof View) {
                ((View) activityTabView).setOnTouchListener(new PkTabFirstTouchListener(this));
            }
        }

        precisionMatchSetting.setOnClickListener(this::onPrecisionMatchClick);

        // The search dialog is created with empty strings and false flags, and it is shown by
        // handing it to hostView as the presenter.
        searchView.setOnClickListener(v -> {
            final Map<String, String> labels = LiveUtils.singletonMap("pk_description", "routine");
            EventTracker.getInstance().sendLog("livesdk_pksearch_click", labels, Room.class);
            hostView.setPresenter(PkSearchDialog.create(hostView, dataCenter, "", false, "", false));
        });
        recordView.setOnClickListener(this::onRecordClick);

        // The listener is added before the initial setCurrentItem below, so choosing a different
        // start page also runs this callback and its logging.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabStateListener.onPrecisionMatchChanged(precisionMatchOn);

                // Shared flag in LinkCrossRoomDataHolder that records whether page 0 is showing.
                LinkCrossRoomDataHolder.getInstance().isFirstTabSelected = position == 0;

                // Only the PK page marks pkFragment as user-visible; every other page clears the
                // hint, logs a connection click and hides the link tip.
                if (position == rxHelper.tabCount - 2) {
                    EventTracker.getInstance().sendLog("livesdk_pk_icon_click", null, room);
                    if (pkFragment != null) {
                        pkFragment.setUserVisibleHint(true);
                    }
                } else {
                    reportConnectionIconClick();
                    if (pkFragment != null) {
                        pkFragment.setUserVisibleHint(false);
                    }
                    linkTipView.setVisibility(View.GONE);
                }
            }
        });

        // Start page rule: an active link or PK, or tabMode 1, forces the anchor page. tabMode 2
        // forces page 0. Otherwise the stored selection is used: 0 picks the PK page and any other
        // value picks page 0.
        if (isLinkingOrPk() || tabMode == 1) {
            reportConnectionIconClick();
            viewPager.setCurrentItem(this.rxHelper.tabCount - 1);
            linkTipView.setVisibility(View.GONE);
        } else if (tabMode == 2) {
            viewPager.setCurrentItem(0);
        } else {
            EventTracker.getInstance().sendLog("livesdk_pk_icon_click", null, this.room);
            // The cast unboxes the LiveData value, so a null value would throw here.
            if ((int)this.pkViewModel.getPkSelectedTab().getValue() == 0) {
                viewPager.setCurrentItem(this.rxHelper.tabCount - 2);
            } else {
                viewPager.setCurrentItem(0);
            }
        }
        // text tabs get a bold title when selected; the activity tab shows an icon instead
        for (int i = 0; i < this.rxHelper.tabCount; i++) {
            // Only matches index 0 when there are more than two tabs. The activity tab is styled
            // through its icon, and the loop stops after it; with 2 tabs each tab gets
            // setTabTextStyle.
            if (i != this.rxHelper.tabCount - 1 && i != this.rxHelper.tabCount - 2 && this.rxHelper.tabCount > 2) {
                if (i == viewPager.getCurrentItem()) {
                    updateTabIcon(tabLayout.getTabAt(i), true);
                } else {
                    updateTabIcon(tabLayout.getTabAt(i), false);
                }
                break;
            }
            if (i == viewPager.getCurrentItem()) {
                setTabTextStyle(tabLayout.getTabAt(i), true);
            } else {
                setTabTextStyle(tabLayout.getTabAt(i), false);
            }
        }

        // Each observeForever call is paired with removeObserver in onDestroyView; without that
        // pairing, callbacks would reach a destroyed view.
        dataCenter.observeForever("cmd_pk_precision_match_switch_change", this);
        this.rxHelper.observeForever("cmd_update_anchor_container_fragment_tab", this);
        this.rxHelper.observeForever("cmd_load_anchor_container_fragment_top_background", this);
        this.rxHelper.observeForever("cmd_pk_activity_tab_first_refresh", this);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Observers are removed before super.onDestroyView so that no KVData callback runs after
        // the views are released.
        dataCenter.removeObserver(this);
        this.rxHelper.removeObserver(this);
        super.onDestroyView();
    }

    @Override
    public void onChanged(@Nullable Object o) {
        final KVData kvData = (KVData)o;
        // Events whose KVData or payload is null are dropped, so a key posted with null data never
        // triggers a refresh.
        if (kvData == null || kvData.getData() == null) return;

        switch (kvData.getKey()) {
            case "cmd_pk_activity_tab_first_refresh": {
                if (rxHelper.tabCount > 2) {
                    // The first refresh of the activity tab shows its unselected icon;
                    // updateTabIcon also resets the divider color and clears activityTabSelected.
                    updateTabIcon(tabLayout.getTabAt(0), false);
                }
                break;
            }
            case "cmd_update_anchor_container_fragment_tab": {
                refreshTab();
                break;
            }
            case "cmd_load_anchor_container_fragment_top_background": {
                // 0 is View.VISIBLE, so this takes the image-loading path of updateTopBackground
                // rather than the invisible path.
                updateTopBackground(0);
                break;
            }
            case "cmd_pk_precision_match_switch_change": {
                refreshPrecisionMatchState();
                break;
            }
            default:  {
                break;
            }
        }
    }
    /**
     * Rebuilds the pager and tabs for the current rxHelper.tabCount: it swaps in a new
     * PkPagerAdapter, recreates the tabs, goes to page 0, relabels the tabs and reattaches the
     * listeners. For 2 tabs it also hides the top background and resets the divider.
     */
    private void refreshTab() {
        if (rxHelper.tabCount > 2) {
            pkTabPending = true;
        } else {
            // Without an activity tab, the view model is told to remove the activity panel
            // automatically.
            pkViewModel.getPkActivityPanelAutoRemove().setValue(true);
        }
        viewPager.setAdapter(new PkPagerAdapter(this, getFragmentManager()));

        tabLayout.removeAllTabs();
        for (int i = this.rxHelper.tabCount; i > 0; i--) {
            tabLayout.addTab(tabLayout.newTab(), tabLayout.getTabCount() == 0);
        }

        // The limit is reset because tabCount may differ from the value used in onCreateView.
        viewPager.setOffscreenPageLimit(this.rxHelper.tabCount);

        viewPager.setCurrentItem(0);
        
        if (rxHelper.tabCount == 2) {
            // 4 is View.INVISIBLE, so updateTopBackground hides the background without loading
            // anything.
            updateTopBackground(4);
            lineView.setBackgroundColor(Color.parseColor("#19161823"));
        }
        viewPager.getAdapter().notifyDataSetChanged();
        if (this.rxHelper.tabCount > 2) {
            TabLayout.Tab firstTab = tabLayout.getTabAt(0);
            firstTab.setCustomView(activityIcon);
            activityIcon.setVisibility(View.VISIBLE);
        }

        if (this.rxHelper.tabCount > 2) {
            tabLayout.getTabAt(this.rxHelper.tabCount - 2).setText(ScreenUtils2.getString(R.string.garvinia_interact_anchor_container_pk_with_activity_tab));
            tabLayout.getTabAt(this.rxHelper.tabCount - 1).setText(ScreenUtils2.getString(R.string.garvinia_interact_anchor_container_anchor));
        } else {
            tabLayout.getTabAt(this.rxHelper.tabCount - 2).setText(ScreenUtils2.getString(R.string.garvinia_interact_anchor_container_pk));
            tabLayout.getTabAt(this.rxHelper.tabCount - 1).setText(ScreenUtils2.getString(R.string.garvinia_interact_anchor_container_anchor));
        }

        if (tabSwitchListener != null) {
            tabLayout.removeOnTabSelectedListener(tabSwitchListener);
        }
        tabSwitchListener = new TabSwitchListener(this);
        tabLayout.addOnTabSelectedListener(tabSwitchListener);

        // The PK tab now gets PkAnchorTouchListener, while onCreateView used PkModeTouchListener;
        // the other two tabs keep the same listener types.
        pkTabView = ReflectUtils.getField(tabLayout.getTabAt(this.rxHelper.tabCount - 2), "view");
        if (pkTabView instanceof View) {
            ((View) pkTabView).setOnTouchListener(new PkAnchorTouchListener(this));
        }
        anchorTabView = ReflectUtils.getField(tabLayout.getTabAt(this.rxHelper.tabCount - 1), "view");
        if (anchorTabView instanceof View) {
            ((View) anchorTabView).setOnTouchListener(new PkTabLastTouchListener(this));
        }
        if (this.rxHelper.tabCount > 2) {
            activityTabView = ReflectUtils.getField(tabLayout.getTabAt(0), "view");
            if (activityTabView instanceof View) {
                ((View) activityTabView).setOnTouchListener(new PkTabFirstTouchListener(this));
            }
        }

        if (this.rxHelper.tabCount > 2) {
            HashMap<String, String> params = new HashMap<>();
            // Logs an activity-icon click with click_type "system", since this refresh is
            // triggered by data rather than a tap; pkTabPending is cleared only after this.
            LiveUtils.putTwoAndGetTracker(params, "pk_activity_type", this.rxHelper.pkActivityType, "click_type", "system")
                    .sendLog("livesdk_pk_activity_icon_click", params, room);
            pkTabPending = false;
        }
    }

    /**
     * Besides changing the font weight, records the selection in the view model: 0 for the PK tab
     * and 1 for the anchor tab. Other positions leave the stored value unchanged.
     */
    public final void setTabTextStyle(TabLayout.Tab tab, boolean isBold) {
        if (tab.getPosition() == rxHelper.tabCount - 2) {
            this.pkViewModel.getPkSelectedTab().setValue(0);
        } else if (tab.getPosition() == rxHelper.tabCount - 1) {
            this.pkViewModel.getPkSelectedTab().setValue(1);
        }

        String tabText = tab.getText().toString().trim();
        SpannableString content = new SpannableString(tabText);
        // StyleSpan 1 is Typeface.BOLD and 0 is Typeface.NORMAL. The span covers the whole trimmed
        // text, so tab.getText() must not be null.
        content.setSpan(new StyleSpan(isBold ? 1 : 0), 0, tabText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tab.setText(content);
    }

    /**
     * Changes the activity tab's icon only when rxHelper holds an ImageModel for the state. Either
     * way it updates activityTabSelected, which updateTopBackground reads, and the divider color;
     * selecting also records 2 as the selected tab.
     */
    public final void updateTabIcon(TabLayout.Tab tab, boolean isSelected) {
        if (isSelected) {
            if (this.rxHelper.get("data_pk_activity_tab_icon_selected", null) != null && this.rxHelper.get("data_pk_activity_tab_icon_selected", null) instanceof ImageModel) {
                ImageModel imageModel = (ImageModel) this.rxHelper.get("data_pk_activity_tab_icon_selected", null);
                loadTabIcon(activityIcon, imageModel);
                tab.setCustomView(activityIcon);
            }
            this.rxHelper.activityTabSelected = true;
            lineView.setBackgroundColor(Color.parseColor("#80FFFFFF"));
            this.pkViewModel.getPkSelectedTab().setValue(2);
        } else {
            if (this.rxHelper.get("data_pk_activity_tab_icon_unselected", null) != null && this.rxHelper.get("data_pk_activity_tab_icon_unselected", null) instanceof ImageModel) {
                ImageModel imageModel = (ImageModel) this.rxHelper.get("data_pk_activity_tab_icon_unselected", null);
                loadTabIcon(activityIcon, imageModel);
                tab.setCustomView(activityIcon);
            }
            this.rxHelper.activityTabSelected = false;
            lineView.setBackgroundColor(Color.parseColor("#19161823"));
        }
    }

    /**
     * Only the value 4 (View.INVISIBLE) is treated specially; any other value loads the background
     * image. If no ImageModel is stored, the visibility stays as it was, which starts as GONE from
     * onCreateView.
     */
    public final void updateTopBackground(int visibility) {
        if (visibility == 4) {
            topBackgroundView.setVisibility(View.INVISIBLE);
        } else {
            if (this.rxHelper.get("data_anchor_container_fragment_top_background", null) != null && this.rxHelper.get("data_anchor_container_fragment_top_background", null) instanceof ImageModel) {
                ImageModel imageModel = (ImageModel) this.rxHelper.get("data_anchor_container_fragment_top_background", null);
                loadTabIcon(topBackgroundView, imageModel);
                // The background is shown only while the activity tab is selected, so it follows
                // the last updateTabIcon call.
                if (this.rxHelper.activityTabSelected) {
                    topBackgroundView.setVisibility(View.VISIBLE);
                } else {
                    topBackgroundView.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Loads the bitmap through the shared schedulers and binds the subscription to this fragment's
     * lifecycle. The bitmap becomes the view's background, so for activityIcon it replaces the
     * drawable rather than an image source. Load errors are only printed.
     */
    public final void loadTabIcon(View view, ImageModel imageModel) {
        ImageLoader.loadBitmap(imageModel)
                .compose(RxTransformers.applySchedulers())
                .as(bindLifecycle())
                .subscribe(bitmap -> {
                    view.setBackground(new BitmapDrawable(bitmap));
                }, Throwable::printStackTrace);
    }

    public final void updatePrecisionMatchIcon() {
        // The whole bell setting is hidden when the precision-match feature setting is off; the
        // on/off drawable follows the local accept flag.
        if (LiveSettingKeys.LIVE_PK_ENABLE_PRECISION_MATCH.getValue()) {
            this.precisionMatchSetting.setVisibility(View.VISIBLE);
            if (LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.get()) {
                bellsIcon.setImageResource(R.drawable.garvinia_ic_pk_precision_match_bells_on);
            } else {
                bellsIcon.setImageResource(R.drawable.garvinia_ic_pk_precision_match_bells_off);
            }
        } else {
            this.precisionMatchSetting.setVisibility(View.GONE);
        }
    }
    
    /**
     * Returns true when the link service reports widget 64 as shown, or when the multi-anchor
     * module has at least one member. A missing service or module counts as not linking.
     */
    public final boolean isLinkingOrPk() {
        if (LinkServiceLocator.getLinkInternalService() != null && LinkServiceLocator.getLinkInternalService().isWidgetShown(64)) {
            return true;
        } else {
            if (MultiAnchorService.Companion.getProvider().getInstance() != null) {
                MultiAnchorService service = MultiAnchorService.Companion.getProvider().getInstance();
                if (service.getModule() != null && !Lists.isEmpty(service.getModule().members)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Opening the bell for the first time turns the flag on locally before the request, so the
     * icon updates at once. Success keeps it on; failure sets it back to off and shows a toast.
     * Both outcomes then open the precision-match dialog. When the flag is already on, only the
     * dialog opens.
     */
    public void onPrecisionMatchClick(View view) {
        EventTracker.getInstance().sendLog("livesdk_pk_match_bell_click", null, Room.class, EventParams.class);
        if (!LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.get()) {
            // switch on locally first, the request result decides the final state
            LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.set(true);
            refreshPrecisionMatchState();
            Map<String, Object> extra = new HashMap<>();
            extra.put("accept_precision_match", true);
            Room room = this.dataCenter.get("data_room", null);
            if (room != null) {
                // The request sends the room id, the owner's sec uid, the fixed value 6 and the
                // extra map. bindUntilDestroyView drops the result if the view is destroyed first.
                NetworkManager.getInstance().getService(LinkPKApi.class)
                        .updateAnchorBattleSetting(room.getId(), room.getOwner().getSecUid(), 6, extra)
                        .as(bindUntilDestroyView())
                        .subscribe(
                        (Consumer<ApiResponse>) (response) -> {
                            LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.set(true);
                            // Each refreshPrecisionMatchState call also increments the daily show
                            // counter, so one successful click counts twice: once here and once
                            // before the request.
                            refreshPrecisionMatchState();
                            hostView.setPresenter(PrecisionMatchDialog.Companion.create(hostView, dataCenter, true));
                        }, (Consumer<Throwable>) (throwable) -> {
                            LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.set(false);
                            refreshPrecisionMatchState();
                            throwable.printStackTrace();
                            hostView.setPresenter(PrecisionMatchDialog.Companion.create(hostView, dataCenter, true));
                            ToastUtils.showResToast(R.string.garvinia_interact_pk_precision_match_open_bells_failure);
                        });
            }
        } else {
            hostView.setPresenter(PrecisionMatchDialog.Companion.create(hostView, dataCenter, true));
        }
    }

    public void onRecordClick(View view) {
        // Nothing happens until the PK page fragment exists, because its requestType is passed to
        // the record screen.
        if (pkFragment == null) return;
        final Map<String, String> labels = LiveUtils.singletonMap("pk_description", "routine");
        EventTracker.getInstance().sendLog("livesdk_pk_record_click", labels, Room.class);
        hostView.setPresenter(PkRecordFragment.Companion.create(hostView, dataCenter, pkFragment.requestType, "", null, null));
    }

    /**
     * room_status is "PK" when widget 16 or 4 is shown; otherwise it is "live" with 0 mics and
     * "connection" with any mics. When there is no link service, room_status is left out and only
     * anchor_cnt is sent.
     */
    public final void reportConnectionIconClick() {
        Map<String, String> labels = new HashMap<>();
        String roomStatus = null;
        LinkInternalService linkService = LinkServiceLocator.getLinkInternalService();
        if (linkService != null) {
            if (linkService.isWidgetShown(16) || linkService.isWidgetShown(4)) {
                roomStatus = "PK";
            } else {
                if (linkService.getMicCount() == 0) {
                    roomStatus = "live";
                } else {
                    roomStatus = "connection";
                }
            }
        }
        if (!TextUtils.isEmpty(roomStatus)) {
            labels.put("room_status", roomStatus);
        }
        labels.put("anchor_cnt", ServiceLocator.getService(IInteractService.class).getLinkAnchorCount());
        EventTracker.getInstance().sendLog("livesdk_connection_icon_click", labels, room);
    }

    /**
     * Keeps a counter per formatted date: a new date resets the count to 1 and stores that date,
     * and the same date adds 1. For example, the first call on a day gives 1 and plays the swing
     * animation; the second call gives 2 and does not.
     */
    public final void refreshPrecisionMatchState() {
        String showDate = TimeFormatter.format(System.currentTimeMillis());
        if (!TextUtils.equals(LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_DATE.get(), showDate)) {
            LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_COUNT.set(1);
            LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_DATE.set(showDate);
        } else {
            LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_COUNT.set(LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_COUNT.get() + 1);
        }

        if (LiveSettingKeys2.ANCHOR_ACCEPT_PRECISION_MATCH.get()) {
            bellsIcon.setImageResource(R.drawable.garvinia_ic_pk_precision_match_bells_on);
        } else {
            bellsIcon.setImageResource(R.drawable.garvinia_ic_pk_precision_match_bells_off);
            if (LiveSettingKeys2.ANCHOR_PK_USER_LIST_SHOW_COUNT.get() == 1) {
                // The animated bell is loaded one second later, replacing the static off drawable
                // set just above; it runs only when the count is 1 and the flag is off.
                bellsIcon.postDelayed(() -> {
                    new ImageRequestBuilder(bellsIcon.getContext()).load("https://static.example/obj/live-android/pk_precision_match_bells_off_swing.webp").into(bellsIcon);
                }, 1_000);
            }
        }
    }
}
