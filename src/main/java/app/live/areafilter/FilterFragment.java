/*
 * Shows a horizontal strip of filter choices inside a fragment and passes the tapped index to a
 * listener supplied by the caller. newInstance puts the listener, filter list, layout holder and
 * scene type straight into fields. The arguments Bundle stays empty, so these fields must be set
 * before onCreateView builds the RecyclerView and FilterAdapter from them. After layout, a posted
 * ScrollToPositionTask scrolls to the stored FILTER_ID for the scene, and onHiddenChanged selects
 * that id again each time the fragment is shown. When no-filter mode applies, the strip is dimmed
 * and held at index 0.
 */
package app.live.areafilter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.effect.R;
import com.bytedance.android.live.effect.model.FilterModel;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.common.activity.BaseFragment;
import g.a.a.b.p.effectfilter.FilterAdapter;
import app.live.areafilter.layout.LayoutConfig;
import commerce.filter.callback.EffectFilterManager;
import effect.ui.bar.store.EffectPreferenceKeys;

import java.util.ArrayList;
import java.util.List;

public class FilterFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FilterAdapter.OnFilterSelectedListener listener;
    public FilterAdapter adapter;
    public List<FilterModel> filters;
    /**
     * Scene type handed to FilterAdapter. It is also the key for reading the stored FILTER_ID,
     * both here and in ScrollToPositionTask.
     */
    public EffectFilterManager.EffectSceneType config;
    /**
     * Supplies an optional item decoration and is also passed to FilterAdapter. onCreateView swaps
     * in a default LayoutConfig when this is null.
     */
    public LayoutConfig decorationHolder;

    public FilterFragment() {
    }

    /**
     * A null filters list becomes an empty list, so the adapter never gets null. Every argument is
     * kept in a field and none goes into the Bundle.
     */
    public static FilterFragment newInstance(FilterAdapter.OnFilterSelectedListener listener, List<FilterModel> filters, LayoutConfig holder, EffectFilterManager.EffectSceneType config) {
        // PatchProxy.proxy lets a registered redirect handle the call. When isSupported is true,
        // its result is returned and the normal body is skipped. The same guard opens the methods
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listener, filters, holder, config}, null, changeQuickRedirect, true, 10721);
        if(result.isSupported) {
            return (FilterFragment) result.result;
        } else {
            FilterFragment fragment = new FilterFragment();
            fragment.listener = listener;
            fragment.config = config;
            Bundle bundle = new Bundle();

            if (filters == null) {
                filters = new ArrayList<>();
            }
            fragment.filters = filters;
            fragment.decorationHolder = holder;
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public String getPageName() {
        return "a100.a209";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 10722);
        if(result.isSupported) {
            return (View) result.result;
        } else {
            View view = inflater.inflate(R.layout.garvinia_effect_fragment_camera_filter_layout, container, false);
            // This second guard lets a redirect replace the whole list setup, while the inflated
            // view is still returned at the end.
            if(!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10723).isSupported) {
                RecyclerView filtersView = view.findViewById(R.id.rcl_filter);
                filtersView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false));
                if(this.decorationHolder == null) {
                    this.decorationHolder = new LayoutConfig();
                }

                if(this.decorationHolder.itemDecoration != null) {
                    filtersView.addItemDecoration(this.decorationHolder.itemDecoration);
                }

                // The click callback has its own guard. It forwards the index only when a listener
                // was given, so with a null listener a tap does nothing here.
                this.adapter = new FilterAdapter(this.getContext(), this.filters, (index) -> {
                    if(PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 10720).isSupported) {
                        return;
                    }
                    if(FilterFragment.this.listener != null) {
                        FilterFragment.this.listener.onFilterSelected(index);
                    }

                }, this.decorationHolder, this.config);
                filtersView.setAdapter(this.adapter);
                // Posting waits until the RecyclerView has been attached and laid out, so
                // scrollToPosition has items to move to.
                filtersView.post(new ScrollToPositionTask(this, filtersView));
                // All three must hold: the remote setting enables the mode, the stored
                // COMMODITY_NO_FILTER_MODE preference for the DEFAULT scene (not this.config) is
                // true, and forceNoFilter is off. The list is then drawn at 75% opacity, clicks
                // are turned off and index 0 is selected.
                if(this.checkNoFilterMode()
                        && EffectPreferenceKeys.COMMODITY_NO_FILTER_MODE.getValue(EffectFilterManager.EffectSceneType.DEFAULT).booleanValue()
                        && !this.checkForceNoFilterMode()) {
                    filtersView.setAlpha(0.75F);
                    if(!PatchProxy.proxy(new Object[0], this.adapter, FilterAdapter.changeQuickRedirect,
                            false, 10864).isSupported) {
                        this.adapter.clickEnabled = false;
                        this.adapter.setSelectedIndex(0);
                    }
                }
            }

            return view;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if(PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10719).isSupported) {
            return;
        }
        super.onHiddenChanged(hidden);
        // adapter stays null until onCreateView runs, so a visibility change before then is
        // ignored. On show, the selection returns to the stored FILTER_ID for this scene.
        if(!hidden && this.adapter != null) {
            this.adapter.setSelectedIndex(EffectPreferenceKeys.FILTER_ID.getValue(this.config).intValue());
        }
    }

    /**
     * True only when the config object and its enable flag are both non-null and the flag is true.
     * Any null counts as disabled.
     */
    private boolean checkNoFilterMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10724);
        if(result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return LiveSettingKeys.LIVE_COMMODITY_NO_FILTER_CONFIG.getValue() != null
                    && LiveSettingKeys.LIVE_COMMODITY_NO_FILTER_CONFIG.getValue().getEnableCommodityNoFilterMode() != null
                    && LiveSettingKeys.LIVE_COMMODITY_NO_FILTER_CONFIG.getValue().getEnableCommodityNoFilterMode().booleanValue();
        }
    }

    /**
     * Uses the same null handling: a missing config or a missing forceNoFilter value gives false.
     */
    private boolean checkForceNoFilterMode() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10725);
        if(result.isSupported) {
            return (Boolean) result.result;
        } else if(LiveSettingKeys.LIVE_COMMODITY_NO_FILTER_CONFIG.getValue() != null && LiveSettingKeys.LIVE_COMMODITY_NO_FILTER_CONFIG.getValue().forceNoFilter != null) {
            return LiveSettingKeys.LIVE_COMMODITY_NO_FILTER_CONFIG.getValue().forceNoFilter.booleanValue();
        } else {
            return false;
        }
    }
}
