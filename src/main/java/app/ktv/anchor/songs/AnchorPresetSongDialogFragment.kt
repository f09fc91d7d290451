/*
 * Shows a dialog that lists the anchor's preset songs from an AnchorOrderSongViewModel and offers
 * buttons to add songs, start song ordering or go back. onViewCreated sets up the paging list, the
 * buttons and an observer on presetPanels, then asks the view model for the first load. Each list
 * the view model emits goes through updateSongList, which uses updateViewVisibility to switch
 * between the list and an empty state. viewModel must be assigned before the view is created,
 * which Factory.create does, because onViewCreated and the lazy adapter read it right away. Most
 * methods first call PatchProxy and return early when it reports the call as supported.
 */
package app.ktv.anchor.songs

import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonPull2LoadMoreRecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.ktv.anchor.order.AnchorOrderSongViewModel
import app.ktv.search.viewmodel.AbsSearchViewModel
import app.live.message.AccompanimentSong
import interactive.songset.adapter.SongPresetAdapter
import app.ktv.groupdialog.LyricsDialogFragment
import app.ktv.music.stats.KtvLogger
import app.common.util.ScreenUtils2
import app.core.ServiceLocator

class AnchorPresetSongDialogFragment : LyricsDialogFragment() {
    /**
     * Set by Factory.create. Reading this lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AnchorOrderSongViewModel

    /**
     * With true, the add button and recommend container are shown and the empty container is
     * hidden; false does the reverse. The hint texts also depend on the current orderSongSetting
     * value.
     */
    fun updateViewVisibility(isVisible: Boolean) {
        // The Boolean is passed to PatchProxy as the byte 1 or 0. When the call is supported, no
        // view is touched.
        if (PatchProxy.proxy(
                arrayOf<Any>(if (isVisible) 1.toByte() else 0.toByte()),
                this,
                changeQuickRedirect,
                false,
                75874
            ).isSupported
        ) {
            return
        }

        // requireView throws if the fragment has no view yet, so this method must only run after
        // onCreateView.
        requireView().findViewById<TextView>(
            R.id.add_song
        ).visibility = if (isVisible) VISIBLE else GONE
        requireView().findViewById<ConstraintLayout>(
            R.id.recommend_container
        ).visibility = if (isVisible) VISIBLE else GONE

        requireView().findViewById<ConstraintLayout>(
            R.id.empty_container
        ).visibility = if (isVisible) GONE else VISIBLE
        if (!isVisible) {
            val emptyHint1 = requireView().findViewById<TextView>(
                R.id.empty_hint_1
            )
            // A null setting gets the default hint, the same as a loaded setting with canOrderSong
            // false.
            emptyHint1.text =
                if (viewModel.orderSongSetting.value != null && viewModel.orderSongSetting.value!!.canOrderSong) {
                    ScreenUtils2.getString(R.string.garvinia_interactive_anchor_preset_dialog_empty_hint_1_when_opened)
                } else {
                    ScreenUtils2.getString(R.string.garvinia_interactive_anchor_preset_dialog_empty_hint_1)
                }
        }

        // The recommend hint is set in both states. Only a loaded setting with canFreeOrderSong
        // false selects the free-closed text; a null setting keeps the default text.
        val interactiveSongSettingDetail = viewModel.orderSongSetting.value
        val recommendHint = requireView().findViewById<TextView>(
            R.id.recommend_hint
        )
        if (interactiveSongSettingDetail != null && !interactiveSongSettingDetail.canFreeOrderSong) {
            recommendHint.text =
                ScreenUtils2.getString(R.string.garvinia_interactive_anchor_preset_dialog_recommend_hint_when_free_close)
        } else {
            recommendHint.text =
                ScreenUtils2.getString(R.string.garvinia_interactive_anchor_preset_dialog_recommend_hint)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        if (PatchProxy.proxy(
                arrayOf(
                    view,
                    savedInstanceState
                ),
                this,
                changeQuickRedirect,
                false,
                75871
            ).isSupported
        ) {
            return
        }

        // The base class runs its own setup first, before the views below are looked up.
        super.onViewCreated(view, savedInstanceState)

        val presetList = requireView().findViewById<CommonPull2LoadMoreRecyclerView>(
            R.id.preset_list
        )
        presetList.layoutManager = SSLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // Keeps up to 16 offscreen item views in RecyclerView's cache before they go back to the
        // recycled pool.
        presetList.setItemViewCacheSize(16)
        // Reaching the end of the list asks for more songs with false, while the first load at the
        // end of this method passes true.
        presetList.setOnLoadMoreListener {
            getViewModel(this).loadPresetSongs(false)
        }

        val presetList2 = requireView().findViewById<CommonPull2LoadMoreRecyclerView>(
            R.id.preset_list
        )
        // Reading adapter here creates it lazily, and creating it needs viewModel to be set
        // already.
        presetList2.setAdapter(adapter)

        // backDialog comes from LyricsDialogFragment. The back button is shown only when
        // backDialog is set, and a click dismisses this dialog.
        if (backDialog != null) {
            val backButton = requireView().findViewById<View>(R.id.back)
            backButton.visibility = VISIBLE
            backButton.setOnClickListener {
                dismiss()
            }
        } else {
            val backButton = requireView().findViewById<View>(
                R.id.back
            )
            backButton.visibility = GONE
        }

        val interactiveSongSettingDetail = viewModel.orderSongSetting.value
        val startSong = requireView().findViewById<TextView>(
            R.id.start_interactive_song
        )
        // The start button is hidden only when a setting is loaded and canOrderSong is true, so it
        // stays visible while the setting is still null.
        if (interactiveSongSettingDetail != null && interactiveSongSettingDetail.canOrderSong) {
            startSong.visibility = GONE
        } else {
            startSong.visibility = VISIBLE
        }

        // Logs the click, then turns ordering on and reports a room event unless PatchProxy
        // reports that step as supported. The dialog is dismissed in both cases.
        startSong.setOnClickListener {
            val roomReportId = getViewModel(this).roomReportId
            val enterFrom = getViewModel(this).enterFrom
            KtvLogger.reportAnchorAudiencePrivinixOpenClick(roomReportId, enterFrom)

            val orderSongViewModel = getViewModel(this)
            if (!PatchProxy.proxy(
                    emptyArray<Any>(),
                    orderSongViewModel,
                    AbsSearchViewModel.changeQuickRedirect,
                    false,
                    75755
                ).isSupported
            ) {
                orderSongViewModel.toggleOrderSong(true)
                ServiceLocator.getService(
                    IBroadcastService::class.java
                ).justReportRoomEvent(
                    9,
                    0L, 15, ""
                )
            }
            dismiss()
        }

        val addSong = requireView().findViewById<TextView>(
            R.id.add_song
        )
        // Both add buttons open the song selector. The last logger argument tells them apart:
        // false here and true for the empty-state button.
        addSong.setOnClickListener {
            KtvLogger.reportAudiencePrivinixAddClick(
                getViewModel(this).roomReportId,
                getViewModel(this).enterFrom,
                false
            )
            showSongSelector(this)
        }

        val emptyAdd = requireView().findViewById<TextView>(
            R.id.empty_add
        )
        emptyAdd.setOnClickListener {
            KtvLogger.reportAudiencePrivinixAddClick(
                getViewModel(this).roomReportId,
                getViewModel(this).enterFrom,
                true
            )
            showSongSelector(this)
        }

        // 初始隐藏ADD和推荐列表，显示空状态
        updateViewVisibility(false)

        // The observer is bound to this fragment's lifecycle, so each emitted list reaches
        // updateSongList only while the fragment is alive.
        viewModel.presetPanels.observe(
            this
        ) { songs ->
            updateSongList(songs)
        }

        // The observer is registered before this call, so the result of the first load is
        // delivered to updateSongList.
        viewModel.loadPresetSongs(true)
    }

    private fun updateSongList(songs: List<AccompanimentSong>?) {

        if (PatchProxy.proxy(
                arrayOf(
                    this,
                    songs
                ),
                null,
                changeQuickRedirect,
                true,
                75869
            ).isSupported
        ) {
            return
        }

        // A null or empty list shows the empty state and leaves the adapter unchanged. For
        // example, a list of 3 songs calls updateViewVisibility(true) and then gives all 3 to the
        // adapter.
        if (!PatchProxy.proxy(
                arrayOf(
                    songs
                ),
                this,
                changeQuickRedirect,
                false,
                75876
            ).isSupported
        ) {
            if (songs == null || songs.isEmpty()) {
                updateViewVisibility(false)
            } else {
                updateViewVisibility(true)
                adapter.setList(songs)
            }
        }
    }

    /**
     * Built on first access with the view model from getViewModel. Both the list setup and the
     * start button read it, so viewModel must be set by then.
     */
    val adapter by lazy {
        SongPresetAdapter(getViewModel(this))
    }

    override fun getFragmentTag() = "AnchorPresetSongDialogFragment"

    companion object {
        /**
         * Stays null unless a redirect is installed. PatchProxy checks it on every proxied call in
         * this class.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Shared instance used to build the dialog together with its view model.
         */
        @JvmField
        val FACTORY = Factory()
        /**
         * Creates an AnchorAddSongsDialog with the same view model and passes this panel and its
         * context to that dialog's moveToBack.
         */
        fun showSongSelector(panel: AnchorPresetSongDialogFragment) {

            if (PatchProxy.proxy(
                    arrayOf(
                        panel
                    ),
                    null,
                    changeQuickRedirect,
                    true,
                    75867
                ).isSupported
            ) {
                return
            }

            if (!PatchProxy.proxy(
                    emptyArray<Any>(),
                    panel,
                    changeQuickRedirect,
                    false,
                    75866
                ).isSupported
            ) {
                val dialog = AnchorAddSongsDialog.FACTORY.create(panel.viewModel)
                dialog.moveToBack(
                    panel.context,
                    panel
                )
            }
        }
        /**
         * Returns the redirect's result when PatchProxy reports the call as supported, and
         * otherwise returns panel.viewModel. The click listeners above go through this method
         * instead of reading the field directly.
         */
        private fun getViewModel(
            panel: AnchorPresetSongDialogFragment
        ): AnchorOrderSongViewModel {
            val result = PatchProxy.proxy(
                arrayOf(panel),
                null,
                changeQuickRedirect,
                true,
                75873
            )
            return if (result.isSupported) {
                result.result as AnchorOrderSongViewModel
            } else {
                panel.viewModel
            }
        }
    }

    /**
     * Layout that provides every view id this class looks up.
     */
    override fun getLayoutRes() = R.layout.garvinia_dialog_anchor_interactive_song_preset
    class Factory {
        /**
         * Assigns viewModel right after construction, which meets the precondition of
         * onViewCreated and of the lazy adapter.
         */
        fun create(viewModel: AnchorOrderSongViewModel): AnchorPresetSongDialogFragment {
            val result = PatchProxy.proxy(
                arrayOf(
                    viewModel
                ),
                this,
                changeQuickRedirect,
                false,
                75857
            )
            if (result.isSupported) {
                return result.result as AnchorPresetSongDialogFragment
            }
            val fragment = AnchorPresetSongDialogFragment()
            fragment.viewModel = viewModel
            return fragment
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
