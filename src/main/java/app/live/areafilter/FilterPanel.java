/*
 * Holds the filter list and the listeners for one effect scene, and passes effect requests to that
 * scene's requester. The constructor takes the requester from EffectCenter and seeds the model
 * list. Download results come back to the index listeners, and channel results go to the caller's
 * channel listener. State listeners get their enable flags through notifyStateChanged. Every
 * method first lets the patch redirect handle the call and returns early if it does.
 */
package app.live.areafilter;

import com.bytedance.android.live.effect.R;
import com.bytedance.android.live.effect.base.setting.LiveEffectSettingKeys;
import com.bytedance.android.live.effect.model.FilterModel;
import com.bytedance.android.live.effect.model.LocalFilterModel;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.effectmanager.effect.model.Effect;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import commerce.filter.callback.EffectCenter;
import commerce.filter.callback.EffectFilterManager;
import effect.ui.bar.store.EffectPreferenceKeys;
import app.common.util.ScreenUtils2;
import app.effect.callback.EffectRequester;
import app.effect.listener.EffectChannelListener;
import app.effect.listener.SingleEffectListener;
import app.net.generic.EffectError;

import java.util.ArrayList;
import java.util.List;

public class FilterPanel {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Resolved once from a string resource when the class loads, and used as the panel key for
     * both the cached and the network channel fetches.
     */
    public static String panelTitle = ScreenUtils2.getString(R.string.garvinia_effect_live_effect_filter_panel);
    public final EffectFilterManager.EffectSceneType filterType;
    public EffectRequester effectService;
    public String effectKey;
    public final List<FilterStateListener> stateListeners;
    public final List<FilterModel> filterModels;
    public String selectedFilterId;

    static {
        for (EffectFilterManager.EffectSceneType sceneType : EffectFilterManager.EffectSceneType.values()) {
            if (EffectPreferenceKeys.FILTER_ID.getValue(sceneType).intValue() < 0) {
                if (LiveEffectSettingKeys.LIVE_ENABLE_NO_FILTER.getValue()) {
                    EffectPreferenceKeys.FILTER_ID.setValue(sceneType, 1);
                } else {
                    EffectPreferenceKeys.FILTER_ID.setValue(sceneType, 0);
                }

                EffectPreferenceKeys.FILTER_CHANGE_TIME.setValue(sceneType, System.currentTimeMillis());
            }
        }
    }

    public final List<FilterIndexListener> indexListeners = new ArrayList<>();

    public FilterPanel(EffectFilterManager.EffectSceneType filterType) {
        this.effectService = EffectCenter.getInstance(filterType).getRequester();
        this.filterType = filterType;
        this.stateListeners = new ArrayList<>();
        this.filterModels = new ArrayList<>();
        // initFilterModels clears filterModels, so the list must be assigned before this call or
        // it would fail on a null list.
        initFilterModels();
    }

    /**
     * Static entry point that lets the anonymous download listener reach the private notifier of a
     * given panel.
     */
    public static void dispatchIndex(FilterPanel point, int index, boolean update) {
        if (PatchProxy.proxy(new Object[]{point, Integer.valueOf(index), Byte.valueOf(update ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 10775).isSupported) {
            return;
        }

        point.notifyIndexListeners(index, update);
    }

    /**
     * Calls the listeners in registration order: update true calls onIndexChanged, and false calls
     * onIndexSelected. There is no try/catch here, so an exception from one listener stops the
     * rest, unlike in notifyStateChanged.
     */
    private void notifyIndexListeners(int index, boolean update) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(index), Byte.valueOf(update ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10773).isSupported || Lists.isEmpty(indexListeners)) {
            return;
        }

        for (int i = 0; i < indexListeners.size(); i++) {
            FilterIndexListener listener = indexListeners.get(i);

            if (update) {
                listener.onIndexChanged(index);
            } else {
                listener.onIndexSelected(index);
            }
        }
    }

    public void addStateListener(FilterStateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10777).isSupported) {
            return;
        }

        this.stateListeners.add(listener);
    }

    /**
     * A null entity or an offline device returns without any callback, so the listeners hear
     * nothing in those cases. Otherwise the outcome reaches the index listeners: success as a
     * change, failure as a selection.
     */
    public final void downloadEffect(Effect entity, final int index) {
        if (PatchProxy.proxy(new Object[]{entity, Integer.valueOf(index)}, this, changeQuickRedirect, false, 10784).isSupported || entity == null) {
            return;
        }

        if (NetworkUtils.isNetworkAvailable(ScreenUtils2.getContext())) {
            effectService.downloadEffect(entity, new SingleEffectListener() {
                @Override
                public void onSuccess(Effect data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10765).isSupported) {
                        return;
                    }
                    FilterPanel.dispatchIndex(FilterPanel.this, index, true);
                }

                @Override
                public void onFailure(Effect data, EffectError e) {
                    if (PatchProxy.proxy(new Object[]{data, e}, this, changeQuickRedirect, false, 10766).isSupported) {
                        return;
                    }
                    FilterPanel.dispatchIndex(FilterPanel.this, index, false);
                }

                @Override
                public void onStart(Effect data) {
                }
            });
        }
    }

    /**
     * Tries the cached channel first. The caller's listener sees the cached response only when
     * that lookup succeeds.
     */
    public final void loadFilterChannel(final EffectChannelListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10782).isSupported) {
            return;
        }

        effectService.fetchPanelChannelCached(panelTitle, new EffectChannelListener() {
            @Override
            public void onSuccess(EffectChannelResponse data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10761).isSupported) {
                    return;
                }
                listener.onSuccess(data);
            }

            @Override
            public void onError(EffectError e) {
                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 10762).isSupported) {
                    return;
                }
                // On a cache error, falls back to a network fetch for the same panel. The caller's
                // listener is handed over directly, so its success or error comes from that fetch.
                effectService.fetchPanelChannel(panelTitle, false, listener);
            }
        });
    }

    public boolean isFilterDownloaded(FilterModel model) {
        Object object = PatchProxy.proxy(new Object[]{model}, this, changeQuickRedirect, false, 10794);
        if (((PatchProxyResult) object).isSupported) {
            return (Boolean) ((PatchProxyResult) object).result;
        }

        // Only models of filter type 2 can report true, and a null requester gives false. For
        // example, the type-0 no-filter entry always yields false.
        return model.getFilterType() != 2 ? false : effectService == null ? false : effectService.hasDownloadableFile(model.getEffect());
    }

    //dispatch filter enable state to the state listeners
    public final void notifyStateChanged(boolean enable) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 10774).isSupported) {
            return;
        }
        if (Lists.isEmpty(stateListeners)) {
            return;
        }

        // Walks backwards, so a listener that removes itself during its callback does not shift a
        // listener that has not been called yet out of reach.
        for (int i = stateListeners.size() - 1; i >= 0; i--) {
            // Each listener is isolated: its exception is printed and the loop goes on to the next
            // one.
            try {
                stateListeners.get(i).onStateChanged(enable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void removeStateListener(FilterStateListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 10786).isSupported) {
            return;
        }
        this.stateListeners.remove(listener);
    }

    //filterModel#0 will holds an local filter model if has 'none filter' option
    public final void initFilterModels() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10787).isSupported) {
            return;
        }

        // Clearing first makes repeated calls reset the list to at most the single no-filter
        // entry.
        this.filterModels.clear();

        if (LiveEffectSettingKeys.LIVE_ENABLE_NO_FILTER.getValue()) {
            LocalFilterModel localFilterModel = new LocalFilterModel();
            localFilterModel.setId("0");
            localFilterModel.setName(ScreenUtils2.getString(R.string.garvinia_effect_live_filter_name_normal));
            localFilterModel.setCoverResId(R.drawable.garvinia_effect_img_karaoke_fx_none);
            localFilterModel.setFilterFilePath("");

            FilterModel filterModel = new FilterModel();
            // Type 0 keeps isFilterDownloaded false for this entry.
            filterModel.setFilterType(0);
            filterModel.setLocalFilter(localFilterModel);

            this.filterModels.add(filterModel);
        }
    }

    public interface FilterIndexListener {
        void onIndexChanged(int index);

        void onIndexSelected(int index);
    }

    public interface FilterStateListener {
        void onStateChanged(boolean enable);
    }


}
