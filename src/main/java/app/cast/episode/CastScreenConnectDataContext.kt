/*
 * Holds the observable state of one cast-screen session for a data center. This covers the episode
 * being cast, quality names and key, play URLs, start time, mode, playing and paused flags, the
 * connect status set by callback, a device-change flag, and a CompositeDisposable for the
 * session's subscriptions. Each getter lets an installed patch answer first. Otherwise it resolves
 * its cell against a fixed entry in the properties array. isLivePlaying and isLiveAndNotPlaying
 * combine this context's playing flag with the cast-screen mode of the same data center's
 * CastScreenViewModel.
 */
package app.cast.episode

import app.event3.CompletableViewModel
import app.event3.DirectObservableState
import app.event3.MaybeValueCell
import app.event3.WrappedObservableState
import app.event3.constant
import app.event3.findViewModel
import app.event3.nullable
import app.event3.property
import app.event3.setContextName
import app.live.castscreen.CastScreenViewModel
import com.bytedance.android.livesdkapi.depend.model.live.LiveCoreSDKData
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Instances are found again through the companion's find, using the data center that createWidgets
 * shared them under.
 */
open class CastScreenConnectDataContext : CompletableViewModel() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Order matters: each getter passes properties at a fixed index, with 0 for
         * compositeDisposable and 1 for currentCastScreenEpisode, up to 12 for castDeviceChange,
         * so inserting or reordering an entry makes getters resolve against the wrong property.
         */
        private val properties = arrayOf(
            CastScreenConnectDataContext::compositeDisposable,
            CastScreenConnectDataContext::currentCastScreenEpisode,
            CastScreenConnectDataContext::castScreenCurLiveQualityName,
            CastScreenConnectDataContext::castScreenCurLiveQualityKey,
            CastScreenConnectDataContext::castScreenCurVideoQualityName,
            CastScreenConnectDataContext::castVideoPlayUrl,
            CastScreenConnectDataContext::castLivePlayUrl,
            CastScreenConnectDataContext::castStartTime,
            CastScreenConnectDataContext::castMode,
            CastScreenConnectDataContext::castScreenPlaying,
            CastScreenConnectDataContext::castScreenPause,
            CastScreenConnectDataContext::castScreenConnectStatusByCallback,
            CastScreenConnectDataContext::castDeviceChange
        )

        /**
         * Returns null when the data center is null, when nothing is registered under its key, or
         * when what is registered is not a CastScreenConnectDataContext; the key offset matches
         * the one CastScreenConnectProvider.createWidgets shares under.
         */
        fun find(dataCenter: DataCenter?): CastScreenConnectDataContext? {
            val result = PatchProxy.proxy(arrayOf(dataCenter), this, changeQuickRedirect, false, 35273)
            if (result.isSupported) return result.result as CastScreenConnectDataContext?
            if (dataCenter == null) return null
            val findViewModel = findViewModel(dataCenter.hashCode() - 1897823386)
            return if (findViewModel is CastScreenConnectDataContext) findViewModel else null
        }
    }

    // the bound subscriptions are disposed when the data context is cleared
    private val compositeDisposable = constant(CompositeDisposable()) {
        onCleared { it.value.dispose() }
    }

    /**
     * 当前投屏的剧集信息
     */
    val currentCastScreenEpisode = nullable<Episode?>()
    /**
     * Live quality is kept in two separate cells, a display name here and the
     * LiveCoreSDKData.Quality key below, and nothing here keeps them in step.
     */
    private val castScreenCurLiveQualityName = nullable<String?>()
    private val castScreenCurLiveQualityKey = nullable<LiveCoreSDKData.Quality?>()

    private val castScreenCurVideoQualityName = nullable<String?>()
    private val castVideoPlayUrl = nullable<String?>()

    private val castLivePlayUrl = nullable<String?>()

    //投屏参数
    private val castStartTime = property<Long>(0L)
    private val castMode = property<String>("")

    private val castScreenPlaying = property<Boolean>(false)
    private val castScreenPause = property<Boolean>(false)

    /**
     * Defaults to -1, so readers see -1 until a status has been set.
     */
    private val castScreenConnectStatusByCallback = property<Int>(-1)

    private val castDeviceChange = property<Boolean>(false)

    init {
        setContextName("CastScreenConnectDataContext")
    }

    /**
     * Returns the cell, not the CompositeDisposable itself; bindDisposable and disposeAll reach
     * the composite through its value.
     */
    fun getCompositeDisposable(): MaybeValueCell<CompositeDisposable> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35290)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as MaybeValueCell<CompositeDisposable>
        }
        return compositeDisposable.getValue(this, properties.get(0))
    }

    /**
     * Returns CompositeDisposable.add's result: true when the disposable is added, but after
     * disposeAll or clearing the composite is already disposed, so the passed disposable is
     * disposed at once and false is returned.
     */
    fun bindDisposable(disposable: Disposable): Boolean {
        val result = PatchProxy.proxy(arrayOf(disposable), this, changeQuickRedirect, false, 35281)
        if (result.isSupported) {
            return result.result as Boolean
        }
        return getCompositeDisposable().value.add(disposable)
    }

    /**
     * Disposing is final: the same CompositeDisposable stays in the cell, so every disposable
     * bound afterwards is disposed immediately, and the later dispose on clearing has no further
     * effect.
     */
    fun disposeAll() {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35295)
        if (result.isSupported) {
            return
        }
        getCompositeDisposable().value.dispose()
    }

    /**
     * This is the cell EpisodeDecryptConsumer writes the decrypted episode into before calling
     * onEpisodeLoaded.
     */
    fun getCurrentCastScreenEpisode(): WrappedObservableState<Episode?> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35293)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as WrappedObservableState<Episode?>
        }
        return currentCastScreenEpisode.getValue(this, properties.get(1))
    }

    fun getCastScreenCurLiveQualityName(): WrappedObservableState<String?> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35291)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as WrappedObservableState<String?>
        }
        return castScreenCurLiveQualityName.getValue(this, properties.get(2))
    }

    fun getCastScreenCurLiveQualityKey(): WrappedObservableState<LiveCoreSDKData.Quality?> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35298)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as WrappedObservableState<LiveCoreSDKData.Quality?>
        }
        return castScreenCurLiveQualityKey.getValue(this, properties.get(3))
    }

    fun getCastScreenCurVideoQualityName(): WrappedObservableState<String?> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35285)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as WrappedObservableState<String?>
        }
        return castScreenCurVideoQualityName.getValue(this, properties.get(4))
    }

    fun getCastVideoPlayUrl(): WrappedObservableState<String?> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35288)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as WrappedObservableState<String?>
        }
        return castVideoPlayUrl.getValue(this, properties.get(5))
    }

    fun getCastLivePlayUrl(): WrappedObservableState<String?> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35280)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as WrappedObservableState<String?>
        }
        return castLivePlayUrl.getValue(this, properties.get(6))
    }

    /**
     * From here on the getters return DirectObservableState cells, which property created with a
     * default value; the getters above return WrappedObservableState cells, which nullable
     * created.
     */
    fun getCastStartTime(): DirectObservableState<Long> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35296)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as DirectObservableState<Long>
        }
        return castStartTime.getValue(this, properties.get(7))
    }

    fun getCastMode(): DirectObservableState<String> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35286)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as DirectObservableState<String>
        }
        return castMode.getValue(this, properties.get(8))
    }

    fun getCastScreenPlaying(): DirectObservableState<Boolean> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35287)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as DirectObservableState<Boolean>
        }
        return castScreenPlaying.getValue(this, properties.get(9))
    }

    fun getCastScreenPause(): DirectObservableState<Boolean> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35294)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as DirectObservableState<Boolean>
        }
        return castScreenPause.getValue(this, properties.get(10))
    }

    fun getCastScreenConnectStatusByCallback(): DirectObservableState<Int> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35282)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as DirectObservableState<Int>
        }
        return castScreenConnectStatusByCallback.getValue(this, properties.get(11))
    }

    fun getCastDeviceChange(): DirectObservableState<Boolean> {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 35289)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as DirectObservableState<Boolean>
        }
        return castDeviceChange.getValue(this, properties.get(12))
    }

    /**
     * True only when the data center's CastScreenViewModel exists with castScreenMode true and
     * this context's playing flag is true; if no view model is found, the ?. chain yields null,
     * which is not true, so the result is false.
     */
    fun isLivePlaying(dataCenter: DataCenter?): Boolean {
        val result = PatchProxy.proxy(arrayOf(dataCenter), this, changeQuickRedirect, false, 35284)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Boolean
        }
        val castScreenViewModel = CastScreenViewModel.getForDataCenter(dataCenter)
        return castScreenViewModel?.castScreenMode?.value == true && getCastScreenPlaying().value == true
    }

    /**
     * Uses the same mode check but needs the playing flag to be false: mode true with playing
     * false gives true, mode true with playing true gives false, and a missing view model gives
     * false. When castScreenMode is not true, both this and isLivePlaying return false.
     */
    fun isLiveAndNotPlaying(dataCenter: DataCenter?): Boolean {
        val result = PatchProxy.proxy(arrayOf(dataCenter), this, changeQuickRedirect, false, 35297)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as Boolean
        }
        val castScreenViewModel = CastScreenViewModel.getForDataCenter(dataCenter)
        return if (castScreenViewModel?.castScreenMode?.value == true) {
            if (getCastScreenPlaying().value == false) {
                true
            } else false
        } else false
    }

    /**
     * Receives the outcome of an episode load: EpisodeDecryptConsumer calls onEpisodeLoaded and
     * EpisodeErrorConsumer calls onCancel.
     */
    interface CastEpisodeCallback {
        fun onEpisodeLoaded(episode: Episode)
        fun onCancel()
    }
}
