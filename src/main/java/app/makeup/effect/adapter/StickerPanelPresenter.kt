/*
 * Runs the sticker panel of an effect bar for one scene type, linking the EffectCenter instance
 * for that type to the panel's item callbacks. loadEffects asks the channel loader for the sticker
 * channel. FetchCallback moves a non-empty response onto a background executor, where
 * updateStickers converts and filters the effects, refills stickers and schedules a task on the
 * Android main thread. Selection, deselection and intensity methods read and write the composer
 * for the same type, and updateEffect uses version bits to keep the sticker, filter and composer
 * panels from overlapping. Most methods first pass their arguments to PatchProxy, and when it
 * reports isSupported they return its result or return at once without running the body.
 */
package app.makeup.effect.adapter

import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.collection.CollectionUtils
import com.bytedance.common.utility.concurrent.TTExecutors
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.effectmanager.effect.model.Effect
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import commerce.filter.callback.EffectCenter
import commerce.filter.callback.EffectChannelPageCallback
import commerce.filter.callback.EffectConstants
import commerce.filter.callback.EffectFilterManager
import commerce.filter.callback.EffectRequestCallback
import app.effect.listener.TaskCallback
import app.events.EventBus
import app.live.areafilter.ComposerIntensity
import app.live.areafilter.FilterPanel
import g.a.a.b.p.network.EffectReporter
import app.live.areafilter.network.StickerResultConverter
import app.live.recharge2.Sticker
import app.loadstats.StickerConverter
import app.net.generic.EffectError
import effect.ui.bar.EffectSession
import effect.ui.bar.store.EffectPreferenceKeys
import effect.ui.misc.IntValueHolder
import io.reactivex.android.schedulers.AndroidSchedulers
import live.util2.LiveUtils
import org.jetbrains.annotations.NotNull
import org.jetbrains.annotations.Nullable
import java.util.ArrayList

/**
 * Each composer and channel-loader lookup goes through EffectCenter.getInstance(type), so two
 * presenters with the same type share one composer.
 */
class StickerPanelPresenter(@NotNull val type: EffectFilterManager.EffectSceneType) : EffectPanel {

    /**
     * Read only by updateEffect: when it is null, a filter reset goes through the event bus and
     * FilterPanel, and otherwise through the preference keys and this listener.
     */
    @Nullable
    var listener: EffectPanel.ProgressCallback? = null
    /**
     * Refilled by each updateStickers call, which runs on a background executor thread, and
     * emptied by release.
     */
    @NotNull
    val stickers: ArrayList<Sticker> = ArrayList()
    /**
     * These are the receivers of onShow and onHide from selectEffect.
     */
    @NotNull
    val callbacks: ArrayList<EffectPanel.ItemCallback> = ArrayList()

    /**
     * Returns the first sticker the composer currently holds for the sticker panel, or null when
     * it holds none.
     */
    @Nullable
    override fun getSelectedEffect(): Sticker? {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11145)
        return if (result.isSupported) {
            result.result as Sticker?
        } else EffectCenter.getInstance(type).composer().getCurrentStickers(EffectConstants.STICKER_PANEL).firstOrNull()
    }

    override fun loadEffects(@Nullable listCallback: EffectPanel.ListCallback?, @Nullable session: EffectSession?) {
        if (PatchProxy.proxy(arrayOf(listCallback, session), this, changeQuickRedirect, false, 11132).isSupported) {
            return
        }
        // This start time is carried through FetchCallback so that FetchResultTask can report the
        // load duration.
        val startTime = System.currentTimeMillis()
        EffectCenter.getInstance(type).getChannelLoader().fetchChannel(EffectConstants.STICKER_PANEL, FetchCallback(this, listCallback, session, startTime))
    }

    class FetchCallback(@NotNull private val presenter: StickerPanelPresenter, @Nullable private val listCallback: EffectPanel.ListCallback?, @Nullable private val session: EffectSession?, private val startTime: Long) : EffectChannelPageCallback {
        override fun onChannelLoaded(@Nullable effectChannelModel: EffectChannelResponse?) {}
        override fun onChannelLoadedCached(@Nullable effectChannelModel: EffectChannelResponse?, cached: Boolean) {
            if (PatchProxy.proxy(arrayOf(effectChannelModel, (if (cached) 1 else 0).toByte()), this, changeQuickRedirect, false, 11125).isSupported) {
                return
            }
            // A null response or one with no category effects skips the background work and
            // reports completion at once, on the thread that delivered the response.
            if (effectChannelModel != null && !Lists.isEmpty(effectChannelModel.allCategoryEffects)) {
                // Conversion and filtering run off the calling thread, and FetchResultTask hands
                // its results back to the main thread itself.
                TTExecutors.getNormalExecutor().submit(FetchResultTask(this, effectChannelModel, cached))
                return
            }
            if (this@FetchCallback.listCallback != null) {
                this@FetchCallback.listCallback.onLoadComplete()
            }
        }

        override fun onChannelFailed() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11124).isSupported) {
                return
            }
            // A failed fetch is reported the same way as an empty one, through onLoadComplete,
            // with no error passed to the caller.
            if (listCallback != null) {
                val listCallback = listCallback
                listCallback.onLoadComplete()
            }
        }

        private class FetchResultTask(private val fetchCallback: FetchCallback, private val response: EffectChannelResponse, private val cached: Boolean) : Runnable {
            override fun run() {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11123).isSupported) {
                    return
                }
                fetchCallback.presenter.updateStickers(list = this.response.allCategoryEffects, listCallback = fetchCallback.listCallback)
                // Load time is reported only when the response came with cached set to true and a
                // session was given; bindViewHolder passes its session, so its loads can be
                // reported too.
                if (cached && fetchCallback.session != null) {
                    EffectReporter.reportLoadTime(fetchCallback.startTime, fetchCallback.session.source, fetchCallback.presenter.type)
                }
            }

            companion object {
                @JvmField
                var changeQuickRedirect: ChangeQuickRedirect? = null
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    private fun updateStickers(list: Iterable<Effect>, @Nullable listCallback: EffectPanel.ListCallback?) {
        if (PatchProxy.proxy(arrayOf(list, listCallback), this, changeQuickRedirect, false, 11133).isSupported) {
            return
        }
        // The old list is cleared before filtering, so an effect list that filters down to nothing
        // leaves stickers empty.
        stickers.clear()
        // keep only stickers that carry params or children
        val stickerList = list.map { it: Effect -> toSticker(it) }
            .filter { sticker -> !(Lists.isEmpty(sticker.params) && CollectionUtils.isEmpty(sticker.children)) }
            .toList()
        // Example: three effects where one has empty params and no children become two stickers;
        // only when all three are dropped is CompleteTask scheduled instead of ResultTask.
        if (Lists.isEmpty(stickerList)) {
            AndroidSchedulers.mainThread().scheduleDirect(CompleteTask(this, listCallback))
            return
        }
        // stickers is filled before the main-thread task is scheduled, so that task runs after the
        // list holds the new items.
        stickers.addAll(stickerList)
        reloadCurrentSticker()
        AndroidSchedulers.mainThread().scheduleDirect(ResultTask(stickerList, this, listCallback))
    }

    private fun toSticker(effect: Effect): Sticker {
        val result = PatchProxy.proxy(arrayOf(effect), this, changeQuickRedirect, false, 11141)
        if (result.isSupported) {
            return result.result as Sticker
        }
        // Conversion has two stages: StickerConverter builds a sticker bean, and
        // StickerResultConverter combines it with the original effect.
        val stickerBean = StickerConverter.toSticker(effect)
        return StickerResultConverter.convert(effect, stickerBean)
    }

    override fun applyEffect(@NotNull effect: Effect, @NotNull callback: TaskCallback) {
        if (PatchProxy.proxy(arrayOf(effect, callback), this, changeQuickRedirect, false, 11142).isSupported) {
            return
        }
        val tags = effect.tags
        // An effect tagged "new" is routed through fetchPanel with its id and tagsUpdatedAt, and
        // the callback is passed on to it; any other effect gets onStart right away.
        if (tags != null && !tags.isEmpty() && tags.contains("new")) {
            EffectCenter.getInstance(type).getChannelLoader()
                .fetchPanel(effect.effectId, effect.tagsUpdatedAt, callback)
        } else {
            callback.onStart()
        }
    }

    override fun selectEffect(@NotNull sticker: Sticker) {
        if (PatchProxy.proxy(arrayOf(sticker), this, changeQuickRedirect, false, 11140).isSupported) {
            return
        }
        // When the loader says no fetch is needed, every callback gets onShow with the sticker
        // passed in; otherwise onShow waits for fetchEffect's answer.
        if (EffectCenter.getInstance(type).getChannelLoader().shouldSkipFetch(sticker)) {
            reloadCurrentSticker()
            for (callback in callbacks) {
                callback.onShow(sticker)
            }
        } else {
            EffectCenter.getInstance(type).getChannelLoader().fetchEffect(EffectConstants.STICKER_PANEL, sticker, object : EffectRequestCallback {
                override fun requestEffects(panel: String?, @Nullable sticker: Sticker?) {
                    if (PatchProxy.proxy(arrayOf(panel, sticker), this, changeQuickRedirect, false, 11129).isSupported) {
                        return
                    }
                    // Answers for other panels are ignored, and a null sticker for this panel
                    // hides the item instead of showing it.
                    if (StringUtils.equal(EffectConstants.STICKER_PANEL, panel)) {
                        if (sticker == null) {
                            for (callback in this@StickerPanelPresenter.callbacks) {
                                callback.onHide()
                            }
                        } else {
                            this@StickerPanelPresenter.reloadCurrentSticker()
                            for (callback in this@StickerPanelPresenter.callbacks) {
                                // Callbacks are shown the sticker delivered by the loader, which
                                // may differ from the one that was requested.
                                callback.onShow(sticker)
                            }
                        }
                    }
                }

                override fun refreshEffects(panel: String?, @Nullable sticker: Sticker?) {}

                override fun requestEffectsWithCallback(panel: String?, @Nullable sticker: Sticker?, @Nullable error: EffectError?) {
                    if (PatchProxy.proxy(arrayOf(panel, sticker, error), this, changeQuickRedirect, false, 11128).isSupported) {
                        return
                    }
                    if (StringUtils.equal(EffectConstants.STICKER_PANEL, panel)) {
                        // This path hides the item whatever error is passed, including a null one.
                        for (callback in this@StickerPanelPresenter.callbacks) {
                            callback.onHide()
                        }
                    }
                }
            })
        }
    }

    override fun deselectEffect(@Nullable sticker: Sticker?) {
        if (PatchProxy.proxy(arrayOf(sticker), this, changeQuickRedirect, false, 11134).isSupported) {
            return
        }
        // A null argument clears every sticker on the sticker panel.
        if (sticker == null) {
            EffectCenter.getInstance(type).composer().clear(EffectConstants.STICKER_PANEL)
            return
        }
        val mSticker = EffectCenter.getInstance(type).composer().getCurrentStickers(EffectConstants.STICKER_PANEL).firstOrNull {
            it == sticker
        }
        // If the given sticker is not among the composer's current stickers, the panel is cleared
        // and that sticker is added, so it becomes the panel's only sticker; if it is already
        // there, nothing changes.
        if (mSticker == null) {
            EffectCenter.getInstance(type).composer().clear(EffectConstants.STICKER_PANEL)
            EffectCenter.getInstance(type).composer().add(EffectConstants.STICKER_PANEL, sticker)
        }
    }

    override fun setItemCallback(@NotNull callback: EffectPanel.ItemCallback) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 11138).isSupported) {
            return
        }
        if (callbacks.contains(callback)) {
            callbacks.remove(callback)
        }
    }

    override fun removeItemCallback(@NotNull callback: EffectPanel.ItemCallback) {
        if (PatchProxy.proxy(arrayOf(callback), this, changeQuickRedirect, false, 11139).isSupported) {
            return
        }
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    override fun bindViewHolder(@Nullable session: EffectSession?) {
        if (PatchProxy.proxy(arrayOf(session), this, changeQuickRedirect, false, 11137).isSupported) {
            return
        }
        // No list callback is passed, so the caller is not told when loading finishes.
        loadEffects(null, session)
    }

    override fun updateEffect(@NotNull stickerPanel: String, @Nullable sticker: Sticker?) {
        if (PatchProxy.proxy(arrayOf(stickerPanel, sticker), this, changeQuickRedirect, false, 11144).isSupported) {
            return
        }
        // Example for the filter panel: when FILTER_ID is unset or nonzero, any current sticker
        // whose version is odd (bit 0 set, such as 3) causes the sticker panel to be cleared.
        if (stickerPanel == EffectConstants.FILTER_PANEL) {
            val filterValue = EffectPreferenceKeys.FILTER_ID.getValue(type)
            if (filterValue == null || filterValue != 0) {
                for (current in EffectCenter.getInstance(type).composer().getCurrentStickers(EffectConstants.STICKER_PANEL)) {
                    if ((current.version and 1) > 0) {
                        deselectEffect(null)
                    }
                }
            }
        } else if (stickerPanel == EffectConstants.COMPOSER_PANEL) {
            // The mask comes from the incoming sticker: current version 6 and incoming version 2
            // give 6 and 2 = 2, which clears the panel; a null sticker gives mask 0, so nothing is
            // cleared.
            for (current in EffectCenter.getInstance(type).composer().getCurrentStickers(EffectConstants.STICKER_PANEL)) {
                if ((current.version and (sticker?.version ?: 0)) > 0) {
                    deselectEffect(null)
                }
            }
        } else if (stickerPanel == EffectConstants.STICKER_PANEL) {
            // A sticker with bit 0 of its version set resets a nonzero or unset filter to index 0,
            // either by event and panel dispatch or by saving the preference with a timestamp and
            // telling the listener.
            if ((sticker?.version?.and(1) ?: 0) > 0) {
                val filterValue = EffectPreferenceKeys.FILTER_ID.getValue(type)
                if (filterValue == null || filterValue != 0) {
                    if (listener == null) {
                        EventBus.getInstance().post(IntValueHolder(0))
                        FilterPanel.dispatchIndex(EffectCenter.getInstance(type).getFilterPanel(), 0, false)
                    } else {
                        EffectPreferenceKeys.FILTER_ID.setValue(type, 0)
                        EffectPreferenceKeys.FILTER_CHANGE_TIME.setValue(type, System.currentTimeMillis())
                        listener?.onProgress(0)
                    }
                }
            }
            // Only the first composer-panel sticker that shares a version bit with the new sticker
            // is removed; for example, versions 4 and 5 share bit 2.
            EffectCenter.getInstance(type).composer().getCurrentStickers(EffectConstants.COMPOSER_PANEL)
                .firstOrNull { (it.version and (sticker?.version ?: 0)) > 0 }
                ?.run {
                    EffectCenter.getInstance(type).composer().remove(EffectConstants.COMPOSER_PANEL, this)
                }
        }
    }

    override fun getEffectState(@NotNull effectId: String, @NotNull composerConfig: Sticker.StickerParam): Int {
        val result = PatchProxy.proxy(arrayOf(effectId, composerConfig), this, changeQuickRedirect, false, 11135)
        if (result.isSupported) {
            return result.result as Int
        }
        val effect = EffectCenter.getInstance(type).composer().findNode(effectId, composerConfig.paramTag)
        // With no node in the composer for this effect and tag, the config's own value is
        // returned, so the UI shows that value until an intensity has been applied.
        return if (effect == null) composerConfig.value else ComposerIntensity.toProgress(composerConfig, effect)
    }

    override fun setEffectState(@NotNull sticker: Sticker, @NotNull composerConfig: Sticker.StickerParam, intensity: Int) {
        if (PatchProxy.proxy(arrayOf(sticker, composerConfig, intensity), this, changeQuickRedirect, false, 11130).isSupported) {
            return
        }
        // The UI progress value is converted to a composer intensity by
        // ComposerIntensity.toIntensity, the counterpart of toProgress in getEffectState.
        EffectCenter.getInstance(type).composer().applySticker(EffectConstants.STICKER_PANEL, sticker, composerConfig.paramTag, ComposerIntensity.toIntensity(composerConfig, intensity))
    }

    private fun reloadCurrentSticker() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11136).isSupported) {
            return
        }
        // The currently selected sticker, if any, is passed to deselectEffect.
        val sticker = getSelectedEffect()
        if (sticker != null) {
            deselectEffect(sticker)
        }
    }

    override fun release() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 11146).isSupported) {
            return
        }
        // Only this presenter's own state is dropped; stickers held by the composer for this type
        // stay applied.
        listener = null
        stickers.clear()
        callbacks.clear()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
