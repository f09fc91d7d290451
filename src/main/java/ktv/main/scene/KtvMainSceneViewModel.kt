/*
 * Holds the shared state of a karaoke room scene as one view model: constant room data, mutable
 * slots for the song selection, queue manager and core controller, and one-shot event properties.
 * Each of getInstance, instance and create returns whatever getViewModel yields for this class.
 * The SEI processor is built once with one registered model type and is released when the context
 * clears.
 */
package ktv.main.scene

import app.event3.CompletableViewModel
import app.event3.nullable
import app.event3.property
import com.bytedance.live.datacontext.createConstantNonNull
import com.bytedance.live.datacontext.createConstantNonNullWithConfig
import com.bytedance.live.datacontext.createConstantNullable
import com.bytedance.live.datacontext.createEventProperty
import com.bytedance.live.datacontext.createMutableNonNull
import com.bytedance.live.datacontext.createMutableNullable
import com.bytedance.live.datacontext.getViewModel
import app.ktv.conflict.KtvCoreController
import app.ktv.sei.KtvSeiModelCompat
import app.ktv.sei.SeiModelRegistry
import app.ktv.sei.SeiProcessor
import app.live.message.AccompanimentSong
import app.live.ui.RoomUserSource
import app.flow.transition.MusicQueueManager
import app.ktv.anchor.ui.FriendsKtvRoomDialogFragment
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager

class KtvMainSceneViewModel : CompletableViewModel() {
    companion object {
        /**
         * The class is passed as both arguments to getViewModel, and instance and create forward
         * here, so all three entry points share one lookup.
         */
        fun getInstance(): KtvMainSceneViewModel = getViewModel(KtvMainSceneViewModel::class.java, KtvMainSceneViewModel::class.java)

        /** The same scene model, under the names that other callers use. */
        @JvmStatic
        @get:JvmName("instanceOrNull")
        val instance: KtvMainSceneViewModel?
            get() = getInstance()

        @JvmStatic
        fun create(): KtvMainSceneViewModel? = getInstance()
    }

    val stateMachine by createConstantNullable<Any>()
    val mimeTorMainSceneViewModel by createMutableNullable<MusicQueueManager>()
    val selectedMusicList by createMutableNullable<List<AccompanimentSong>>()

    val hostService by createConstantNullable<RoomUserSource>()
    val currentUserIsSinger by property(false)

    // The processor is released when the context is cleared
    val seiProcessor by createConstantNonNullWithConfig(SeiProcessor(SeiModelRegistry().apply {
        // The registry maps the key "ktv_sei" to KtvSeiModelCompat before the processor is built
        // around it, so this registration is in place from the first use.
        register("ktv_sei", KtvSeiModelCompat::class.java)
    })) {
        onCleared {
            it.value.release()
        }
    }
    internal val ktvCoreController by createMutableNullable<KtvCoreController>()
    val headsetState by createMutableNonNull(false)
    /**
     * Fixed at false here as a constant, unlike headsetState, which also starts false but is
     * mutable.
     */
    val isAnchor by createConstantNonNull(false)
    val messageManager by createConstantNullable<IMessageManager>()
    val room by createConstantNullable<Room>()

    val openMimeTorDialogEvent by createEventProperty<FriendsKtvRoomDialogFragment.OpenInfo>()

    val togglePausedEvent by createEventProperty<Boolean>()
    /**
     * Built with the app.event3 nullable helper, like currentUserIsSinger with property, rather
     * than the datacontext factories used by the other members.
     */
    val currentSinger by nullable<Long?>()
    val distributeSource by createConstantNonNull("anchor")

    // Selected songs without the hidden ones; empty when nothing is selected
    fun getVisibleSelectedMusicList(): List<AccompanimentSong> =
        selectedMusicList.value?.filter { !it.hidden } ?: ArrayList()
}
