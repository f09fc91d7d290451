/*
 * Lazily builds and caches the effect components a live scene uses, handing out one instance of
 * each kind through the EffectComponents getters and tearing them down in release(). Each getter
 * first asks PatchProxy whether a patched result replaces its body. If not, it creates its
 * component on first use and returns the cached field afterwards. Most components are built with
 * the scene type passed to the constructor, while the data source and the name resolver are built
 * with the DEFAULT scene type. release() dismisses showing dialogs, empties effectCache, and
 * releases and nulls five components, so later getter calls build new ones.
 */
package app.live.areafilter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.effect.loader.ChannelLoader;
import app.live.areafilter.layout.LayoutKey;
import app.logging.LogUtils;
import app.makeup.effect.adapter.EffectPanel;
import app.makeup.effect.adapter.StickerPanelPresenter;
import commerce.filter.callback.EffectComponents;
import commerce.filter.callback.EffectFilterManager;
import commerce.filter.callback.FilterDataSource;
import commerce.filter.callback.FilterNameResolver;
import effect.ui.decor.SmallItemBeautyDialog;
import live.effect.sound.SoundRepelHelper;

import java.util.HashMap;
import java.util.Iterator;

public class LiveEffectService implements EffectComponents {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; whenever a call comes back
     * with isSupported set, that method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FilterPanel shootManager;
    public AppInfo beautyManager;
    public EffectPanel effectPanel;
    public BeautyEffectLoader filterManagerHolder;
    public ChannelLoader stickerManager;
    public FilterDataSource filterHandler;
    public FilterNameResolver filterStyleHandler;
    public SoundRepelHelper soundEffectManager;
    /**
     * Dialog-bearing listeners keyed by layout. Nothing in this class adds entries, but release()
     * dismisses each one still showing and then clears the map.
     */
    public HashMap<LayoutKey, LoadFinishListener> effectCache;
    public EffectFilterManager.EffectSceneType context;
    /**
     * Optional dialog. release() dismisses it when it is showing and drops the reference even if
     * dismiss throws.
     */
    public SmallItemBeautyDialog renderer;

    /**
     * Only the cache and the scene type are set here. Every component field stays null until its
     * getter, or an outside assignment to the public field, fills it.
     */
    public LiveEffectService(EffectFilterManager.EffectSceneType context) {
        effectCache = new HashMap<>();
        this.context = context;
    }

    @Override
    public FilterDataSource getEffectChannel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10700);
        if(result.isSupported) {
            return (FilterDataSource) result.result;
        } else {
            // Uses the DEFAULT scene type, not this.context. release() never clears this field, so
            // the first instance lives as long as the service.
            if(this.filterHandler == null) {
                this.filterHandler = new FilterDataSourceImpl(EffectFilterManager.EffectSceneType.DEFAULT);
            }

            return this.filterHandler;
        }
    }

    @Override
    public FilterNameResolver getFilterCallbacks() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10706);
        if(result.isSupported) {
            return (FilterNameResolver) result.result;
        } else {
            // Same pattern as getEffectChannel: the DEFAULT scene type is used, and the instance
            // is kept across release().
            if(this.filterStyleHandler == null) {
                this.filterStyleHandler = new AreaFilterManager(EffectFilterManager.EffectSceneType.DEFAULT);
            }

            return this.filterStyleHandler;
        }
    }

    @Override
    public BeautyEffectLoader getEffectManager() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10699);
        if(result.isSupported) {
            return (BeautyEffectLoader) result.result;
        } else {
            if(this.filterManagerHolder == null) {
                // For example, the first call builds a loader for this.context, and a second call
                // returns that same object until release() sets the field back to null.
                this.filterManagerHolder = new BeautyEffectLoader(this.context);
            }

            return this.filterManagerHolder;
        }
    }

    @Override
    public EffectPanel getTouchHandler() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10704);
        if(result.isSupported) {
            return (EffectPanel) result.result;
        } else {
            if(this.effectPanel == null) {
                this.effectPanel = new StickerPanelPresenter(this.context);
            }

            return this.effectPanel;
        }
    }

    @Override
    public ChannelLoader getEffectRepository() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10703);
        if(result.isSupported) {
            return (ChannelLoader) result.result;
        } else {
            if(this.stickerManager == null) {
                // Released in release() and set to null there, so a later call builds a fresh
                // instance.
                this.stickerManager = new ChannelLoader(this.context);
            }

            return this.stickerManager;
        }
    }

    @Override
    public SoundRepelHelper getEffectList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10702);
        if(result.isSupported) {
            return (SoundRepelHelper) result.result;
        } else {
            if(this.soundEffectManager == null) {
                this.soundEffectManager = new SoundRepelHelper(this.context);
            }

            return this.soundEffectManager;
        }
    }

    @Override
    public FilterPanel getFilterPanel() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10708);
        if(result.isSupported) {
            return (FilterPanel) result.result;
        } else {
            // release() does not touch the filter panel, so it stays cached after teardown.
            if(this.shootManager == null) {
                this.shootManager = new FilterPanel(this.context);
            }

            return this.shootManager;
        }
    }

    @Override
    public AppInfo getPanelState() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10707);
        if(result.isSupported) {
            return (AppInfo) result.result;
        } else {
            if(this.beautyManager == null) {
                this.beautyManager = new AppInfo(this.context);
            }

            return this.beautyManager;
        }
    }

    @Override
    public void release() {
        // The whole teardown is skipped when a patch handles the call.
        if(!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10709).isSupported) {
            if(this.renderer != null) {
                // Dismisses only when the dialog reports showing. A failing dismiss is logged and
                // does not stop the rest of release().
                if(this.renderer.isShowingDialog()) {
                    try {
                        this.renderer.dismiss();
                    } catch (Exception e) {
                        LogUtils.errorThrowable("LiveEffectService", e);
                    }
                }

                this.renderer = null;
            }

            // Each showing dialog is dismissed before the map is cleared. An exception from one
            // entry is logged and the loop moves on to the next.
            Iterator name = this.effectCache.values().iterator();

            while(name.hasNext()) {
                LoadFinishListener manager = (LoadFinishListener)name.next();
                if(manager.isShowingDialog()) {
                    try {
                        manager.dismiss();
                    } catch (Exception e) {
                        LogUtils.errorThrowable("LiveEffectService", e);
                    }
                }
            }

            this.effectCache.clear();
            // Each component is released and then nulled, so a later getter call creates a
            // replacement instead of returning a released object. The app info holder is torn down
            // with destroy() rather than release().
            if(this.stickerManager != null) {
                this.stickerManager.release();
                this.stickerManager = null;
            }

            if(this.filterManagerHolder != null) {
                this.filterManagerHolder.release();
                this.filterManagerHolder = null;
            }

            if(this.effectPanel != null) {
                this.effectPanel.release();
                this.effectPanel = null;
            }

            if(this.beautyManager != null) {
                this.beautyManager.destroy();
                this.beautyManager = null;
            }

            if(this.soundEffectManager != null) {
                this.soundEffectManager.release();
                this.soundEffectManager = null;
            }

        }
    }
}
