/*
 * Turns a panel channel response into the manager's filter list. For each effect it builds a
 * FilterModel, reads which beauty effect it replaces from the effect's extra JSON, starts a
 * download if the effect is missing, and adds the model. A null or empty effect list leaves the
 * existing filters untouched, and errors are ignored.
 */
package app.live.areafilter

import app.effect.callback.EffectPlatformHolder
import app.effect.listener.EffectChannelListener
import app.logging.LogUtils
import app.net.generic.EffectError
import com.bytedance.android.live.effect.model.FilterModel
import com.bytedance.common.utility.Lists
import com.google.gson.JsonParser
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse

internal class ChannelResponseHandler(private val manager : AreaFilterManager) : EffectChannelListener
{
    override fun onSuccess(response: EffectChannelResponse)
    {
        if (!Lists.isEmpty(
                response?.allCategoryEffects)
        )
        {
            // The list is cleared only here, so each non-empty response replaces the previous
            // filters rather than adding to them.
            response.allCategoryEffects.apply {
                manager.filters.clear();
                forEachIndexed { index, effect ->  FilterModel().run {
                    filterType = 2;
                    this.effect = effect;
                    filterConfig = effect.extra;
                    tags = effect.tags;

                    try
                    {
                        // Malformed or non-object extra JSON throws and is logged, and
                        // replaceBeauty is then not assigned by this step.
                        replaceBeauty = JsonParser().parse(effect.extra).asJsonObject.get("replace_livebeauty")?.asString;
                    }
                    catch (ex : Throwable)
                    {
                       LogUtils.errorThrowable("LiveAreaFilterHelper", ex);
                    }

                    // On the new platform the platform holder decides. Otherwise a download starts
                    // only when the effect is neither downloaded nor has a downloadable file.
                    if (EffectPlatformHolder.isNewPlatform())
                    {
                        if (!EffectPlatformHolder.getPlatform().checkDownloaded(manager.dataContext, effect))
                        {
                            manager.fetchEffect(effect, index);
                        }
                    }
                    else if (!manager.dataContext.isEffectDownloaded(effect) && !manager.dataContext.hasDownloadableFile(effect))
                    {
                        manager.fetchEffect(effect, index);
                    }

                    manager.filters.add(this);
                    LogUtils.info("COMMODITY_NO_FILTER", "area filter downloaded: $this");
                }};
            }
        }
    }
    override fun onError(exception : EffectError)
    {
        // Failures are ignored.
    }

}
