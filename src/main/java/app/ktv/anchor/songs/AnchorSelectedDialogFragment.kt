/*
 * Shows the songs the audience has ordered for the anchor, driven by an AnchorOrderSongViewModel
 * that has to be assigned before any lifecycle method runs. When shown, it reports a list-show
 * event and subscribes to openKtvEvent2 so that an event there closes the dialog. dismiss disposes
 * that subscription. onViewCreated wires the setting, exit and empty-state buttons and sets up the
 * paged list. It then observes audiencePanels to switch between the empty view and the list, and
 * currentPanel to refresh the row of the matching song.
 */
package app.ktv.anchor.songs

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.ktv.anchor.order.AnchorOrderSongViewModel
import app.ktv.conflict.KtvComponent
import app.ktv.groupdialog.LyricsDialogFragment
import app.ktv.music.stats.KtvLogger
import app.live.message.AccompanimentSong
import app.live.message.SongInfo
import app.live.ui2.CommonDialog
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.CommonPull2LoadMoreRecyclerView
import interactive.songset.adapter.PerformSongAdapter
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class AnchorSelectedDialogFragment : LyricsDialogFragment() {
    /**
     * Read in showInFragmentManager, in onViewCreated and by the lazy adapter, so reaching any of
     * them before it is set throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: AnchorOrderSongViewModel

    override fun getFragmentTag() = "AnchorSelectedDialogFragment"

    override fun showInFragmentManager(context: Context?) {
        super.showInFragmentManager(context)
        KtvLogger.reportOrderListShow(
            viewModel.roomReportId,
            viewModel.enterFrom,
            viewModel.getOrderSongCount()
        )
        // The subscription handle is stored so that dismiss can release it; if openKtvEvent2 is
        // null, disposable becomes null and nothing is subscribed.
        disposable = KtvComponent.getInstance()?.openKtvEvent2?.onEvent()
            ?.subscribe(Consumer {
                // Inside the SAM lambda, this still refers to the fragment, so the check and the
                // dismiss act on this dialog.
                val dialog = this
                if (dialog.isShowingDialog()) {
                    dialog.dismiss()
                }
            })
    }

    override fun getLayoutRes(): Int {
        return R.layout.garvinia_dialog_anchor_interactive_song_selected
    }

    override fun dismiss() {
        super.dismiss()
        // Stays null when the dialog was never shown through showInFragmentManager, and the
        // isDisposed check keeps a repeated dismiss from disposing twice.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置
        requireView().findViewById<TextView>(R.id.setting).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                KtvLogger
                    .reportSettingClick(viewModel.roomReportId, viewModel.enterFrom)
                // The settings dialog gets the same view model, so both dialogs read and change
                // the same order state.
                AnchorSettingDialogFragment.newInstance(viewModel)
                    .moveToBack(context, this@AnchorSelectedDialogFragment)
            }
        })
        // 退出点歌
        requireView().findViewById<TextView>(R.id.exit_interactive_song)
            .setOnClickListener(object:View.OnClickListener{
                override fun onClick(v: View) {
                    KtvLogger
                        .reportExitClick(viewModel.roomReportId, viewModel.enterFrom)
                    askConfirmAndExit()
                }
            })
        // 点歌场景引导
        requireView().findViewById<TextView>(R.id.empty_go_ktv).setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View) {
                // dismiss runs first and disposes the openKtvEvent2 subscription, so this dialog
                // does not react to the event it sends next.
                dismiss()
                val event = KtvComponent.getInstance()?.openKtvEvent2
                // Sends an AccompanimentSong whose SongInfo id is -1 instead of a song taken from
                // the list.
                event?.send(AccompanimentSong(SongInfo().apply { id = -1L }))
            }
        })
        // selected list
        requireView().findViewById<CommonPull2LoadMoreRecyclerView>(R.id.selected_list).adapter = selectedAdapter
        requireView().findViewById<CommonPull2LoadMoreRecyclerView>(R.id.selected_list).layoutManager =
                SSLinearLayoutManager(context, RecyclerView.VERTICAL, false)
        requireView().findViewById<CommonPull2LoadMoreRecyclerView>(R.id.selected_list).setItemViewCacheSize(16)
        // Paging passes false, while the first load in onViewCreated passes true.
        requireView().findViewById<CommonPull2LoadMoreRecyclerView>(R.id.selected_list).setOnLoadMoreListener {
            viewModel.loadAudienceSongs(false)
        }

        // Every emission of audiencePanels re-renders the whole list, and every emission of
        // currentPanel refreshes at most one visible row.
        viewModel.audiencePanels.observe(this, Observer {
            showSelectedList(it)
        })
        viewModel.currentPanel.observe(this, Observer {
            highlightSelectedItem(it)
        })
        // Called after both observers are registered, so the first result reaches
        // showSelectedList.
        viewModel.loadAudienceSongs(true)
    }

    private fun showSelectedList(list: List<AccompanimentSong>?) {
        // A null list and an empty list are handled alike. Each emission also sends one impression
        // report: "audience_empty" for the empty view, "audience_sing" for the list.
        if (list.isNullOrEmpty()) {
            requireView().findViewById<ConstraintLayout>(R.id.selected_empty_container).visibility =
                View.VISIBLE
            requireView().findViewById<CommonPull2LoadMoreRecyclerView>(R.id.selected_list).visibility =
                View.GONE

            KtvLogger.reportPrivinixIconShow(
                viewModel.roomReportId,
                viewModel.enterFrom,
                "audience_empty",
                "privinix"
            )
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.selected_empty_container).visibility =
                View.GONE
            requireView().findViewById<CommonPull2LoadMoreRecyclerView>(R.id.selected_list).visibility =
                View.VISIBLE

            selectedAdapter.setList(list)
            KtvLogger.reportPrivinixIconShow(
                viewModel.roomReportId,
                viewModel.enterFrom,
                "audience_sing",
                "audience_sing"
            )
        }
    }

    private fun askConfirmAndExit() {
        // The message depends on the order count. For example, a count of 3 fills the numbered
        // string with 3, and a count of 0 uses the fixed empty text instead.
        CommonDialog.Builder(this.context, 7)
            .setTitle(R.string.garvinia_interactive_anchor_selected_dialog_exit_confirm)
            .setMessage(
                if (viewModel.getOrderSongCount() > 0) {
                    ScreenUtils2.getFormattedString(R.string.garvinia_interactive_anchor_selected_dialog_exit_confirm_num, viewModel.getOrderSongCount())
                } else {
                    ScreenUtils2.getString(R.string.garvinia_interactive_anchor_selected_dialog_exit_confirm_empty)
                }
            )
            .setButton(
                0,
                R.string.garvinia_interactive_anchor_selected_dialog_exit,
                ExitConfirmListener(this)
            )
            .setButton(1, R.string.garvinia_cancel, DismissOnClickListener.instance)
            .show()
    }

    /**
     * Built on first access in onViewCreated, after viewModel is set. The lambda passed to the
     * adapter dismisses this dialog.
     */
    private val selectedAdapter: PerformSongAdapter by lazy {
        PerformSongAdapter(viewModel) {
            dismiss()
        }
    }

    private fun highlightSelectedItem(currentPanel: AccompanimentSong?) {
        if (currentPanel == null) {
            return
        }
        // Songs are matched by songDetail.id, and the result is -1 when the current song is not in
        // the loaded page.
        val targetPosition = selectedAdapter.songs.indexOfFirst {
            it.songDetail.id == currentPanel.songDetail.id
        }
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so an
        // off-screen match is skipped here.
        if (targetPosition >= 0) {
            (requireView().findViewById<CommonPull2LoadMoreRecyclerView>(R.id.selected_list).findViewHolderForAdapterPosition(targetPosition) as? PerformSongAdapter.PerformHolder)
                ?.apply {
                    // 更新UI
                    updateButtonState()
                }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Set in showInFragmentManager and disposed in dismiss.
     */
    var disposable: Disposable? = null

    companion object {
        /** A list fragment bound to [viewModel]; it must be set before the fragment is shown. */
        fun create(viewModel: AnchorOrderSongViewModel): AnchorSelectedDialogFragment {
            val fragment = AnchorSelectedDialogFragment()
            fragment.viewModel = viewModel
            return fragment
        }
    }
}
