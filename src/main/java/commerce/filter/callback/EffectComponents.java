/*
 * Bundles the per-scene collaborators that EffectCenter hands out. TouchEventDispatcher, for
 * example, reaches the renderer through getRenderController on the instance returned for its scene
 * type.
 */
package commerce.filter.callback;

import app.live.areafilter.BeautyEffectLoader;
import app.live.host.module.areafilter.EffectRenderController;
import app.live.areafilter.FilterPanel;
import app.makeup.effect.adapter.EffectPanel;
import app.effect.loader.ChannelLoader;
import live.effect.sound.SoundRepelHelper;

public interface EffectComponents {

    void release(); //call when release

    FilterPanel getFilterPanel();
    FilterDataSource getEffectChannel();
    SoundRepelHelper getEffectList();
    FilterNameResolver getFilterCallbacks();

    BeautyEffectLoader getEffectManager();
    ChannelLoader getEffectRepository();
    EffectRenderController getRenderController();
    EffectPanel getTouchHandler();
}
