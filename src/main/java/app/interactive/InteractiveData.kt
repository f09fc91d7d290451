/*
 * View model holding a live room's interactive banner state. It has a string key-value storage
 * cell, two nullable BannerHybridHolder states and two boolean flags. Each is built by a
 * LiveAppPackage or DataFactory delegate, and the storage and hybrid delegates also take a clear
 * handler that frees what they hold. Each getter reads its delegate by property reference, and a
 * Robust patch can override any getter. Instances are looked up from a LiveRoomViewModel's
 * interactiveComponentContext, reached either from a DataCenter or from the owner directly.
 */
package app.interactive

import app.event3.CompletableViewModel
import app.event3.DataFactory
import app.event3.DataProperty
import app.event3.DirectObservableState
import app.event3.LiveAppPackage
import app.event3.ObservableValueCell
import app.event3.WrappedObservableState
import app.live.room.BannerHybridHolder
import app.live.room.KeyValueStore
import app.live.room.LiveRoomViewModel
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class InteractiveData : CompletableViewModel() {

    /**
     * Built once as a constant cell; on clear, EpisodeStorageClearer empties the store it holds.
     */
    private val interactiveStorage: DataProperty<ObservableValueCell<KeyValueStore<String, String>>> =
        LiveAppPackage.constant(this, EpisodeStorageClearer)
    /**
     * On clear, EpisodeInfoResetter releases the held hybrid.
     */
    private val liveInteractiveInfo: DataProperty<WrappedObservableState<BannerHybridHolder>> =
        DataFactory.nullableState(this, EpisodeInfoResetter)
    /**
     * On clear, LiveInteractiveResetter releases the held hybrid, the same way as the state above.
     */
    private val episodeInteractiveInfo: DataProperty<WrappedObservableState<BannerHybridHolder>> =
        DataFactory.nullableState(this, LiveInteractiveResetter)
    /**
     * Starts as false.
     */
    private val firstShowHasFirstResume: DataProperty<DirectObservableState<Boolean>> =
        DataFactory.nonNullState(this, false)
    /**
     * Starts as true, so interaction is enabled until something sets this to false.
     */
    private val enableInteractive: DataProperty<DirectObservableState<Boolean>> =
        DataFactory.nonNullState(this, true)

    /**
     * The delegate is read with this view model as owner and the property reference as key. Every
     * getter below uses the same pattern.
     */
    fun getInteractiveStorage(): ObservableValueCell<KeyValueStore<String, String>> {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 69324)
        return if (result.isSupported) {
            result.result as ObservableValueCell<KeyValueStore<String, String>>
        } else interactiveStorage.getValue(
            this,
            this::interactiveStorage
        )
    }

    fun getLiveInteractiveInfo(): WrappedObservableState<BannerHybridHolder> {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 69317)
        return if (result.isSupported) {
            result.result as WrappedObservableState<BannerHybridHolder>
        } else liveInteractiveInfo.getValue(
            this,
            this::liveInteractiveInfo
        )
    }

    fun getEpisodeInteractiveInfo(): WrappedObservableState<BannerHybridHolder> {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 69320)
        return if (result.isSupported) {
            result.result as WrappedObservableState<BannerHybridHolder>
        } else episodeInteractiveInfo.getValue(
            this,
            this::episodeInteractiveInfo
        )
    }

    fun getEnableInteractive(): DirectObservableState<Boolean> {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 69318)
        return if (result.isSupported) {
            result.result as DirectObservableState<Boolean>
        } else enableInteractive.getValue(
            this,
            this::enableInteractive
        )
    }

    fun getFirstShowHasFirstResume(): DirectObservableState<Boolean> {
        val result = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 69325)
        return if (result.isSupported) {
            result.result as DirectObservableState<Boolean>
        } else firstShowHasFirstResume.getValue(
            this,
            this::firstShowHasFirstResume
        )
    }

    object Factory {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Gets or creates the room view model for the center through LiveRoomViewModel, then
         * leaves the lookup to findIn.
         */
        fun fromDataCenter(center: DataCenter): InteractiveData? {
            val result = PatchProxy.proxy(arrayOf<Any?>(center), this, changeQuickRedirect, false, 69308)
            return if (result.isSupported) {
                result.result as InteractiveData?
            } else findIn(
                LiveRoomViewModel.getOrCreate(
                    center
                )
            )
        }

        /**
         * Returns null when owner is null, when its context is unset, or when the context value is
         * not an InteractiveData. The safe cast keeps a wrong type from throwing.
         */
        fun findIn(owner: LiveRoomViewModel?): InteractiveData? {
            val result = PatchProxy.proxy(arrayOf<Any?>(owner), this, changeQuickRedirect, false, 69310)
            return if (result.isSupported) {
                result.result as InteractiveData?
            } else owner?.interactiveComponentContext?.value as? InteractiveData
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun fromContext(owner: LiveRoomViewModel?): InteractiveData? {
            val result = PatchProxy.proxy(arrayOf<Any?>(owner), null, changeQuickRedirect, true, 69323)
            return if (result.isSupported) {
                result.result as InteractiveData?
            } else Factory.findIn(owner)
        }
    }
}
