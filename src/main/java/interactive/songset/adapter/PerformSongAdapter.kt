/*
 * Lists songs waiting to be performed and makes each row's perform button the starting point for
 * singing that song. Rows are bound from the public songs list, which getItems also hands to
 * BaseListAdapter, and every row is a PerformHolder. A click sends two analytics reports. When
 * shouldShowPerformWayDialog() returns true, it calls viewModel.performPanel at once. Otherwise it
 * first shows an action sheet where the chosen perform way is stored on the view model before
 * performPanel runs. Creating a holder also logs, and reports an error if the inflated view
 * already has a parent.
 */
package interactive.songset.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.ktv.anchor.order.AnchorOrderSongViewModel
import app.ktv.groupdialog.ActionSheetDialog
import app.ktv.model.InteractiveSongSettingDetail
import app.ktv.music.list.BaseListAdapter
import app.ktv.music.stats.KtvLogger
import app.live.message.AccompanimentSong
import app.monitor.ErrorReporter
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.common.utility.Logger
import ktv.ranking.item.SongItemViewHolder

/**
 * onPerformListener is never called here; it is only passed along to viewModel.performPanel with
 * the chosen song.
 */
class PerformSongAdapter(
    private val viewModel: AnchorOrderSongViewModel, private val onPerformListener: () -> Unit,
) :
    BaseListAdapter<RecyclerView.ViewHolder>() {

    // 待演唱歌曲
    val songs = mutableListOf<AccompanimentSong>()

    /**
     * Returns the songs list itself rather than a copy, so BaseListAdapter and onBindViewHolder
     * read the same entries.
     */
    override fun getItems(): MutableList<AccompanimentSong> = songs

    /**
     * The cast holds because onCreateViewHolder creates a PerformHolder for every viewType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SongItemViewHolder).bind(position, songs[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder = PerformHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.garvinia_item_anchor_interactive_song_selected, parent, false)
        )
        // The check only logs and reports; the holder is returned either way, and an exception
        // while building the message is printed and swallowed.
        try {
            // The view was inflated with attachToRoot false, so a parent here is unexpected; the
            // report records the holder class, parent class and viewType.
            if (holder.itemView.parent != null) {
                val errMsg = StringBuffer()
                    .append("onCreateViewHolder getParent() != null crash hook,")
                    .append(" holder ")
                    .append(holder.javaClass.name)
                    .append(" parent ")
                    .append(parent.javaClass.name)
                    .append(" viewType ")
                    .append(viewType)
                    .toString()
                Logger.w("findViewHolderCrash", errMsg)
                ErrorReporter.report(errMsg)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }

    inner class PerformHolder(itemView: View) : SongItemViewHolder(itemView) {
        /**
         * Looked up once per holder and reused across every later bind.
         */
        private val performButton = itemView.findViewById<TextView>(R.id.perform)

        override fun bind(position: Int, item: AccompanimentSong) {
            super.bind(position, item)
            // Each bind replaces the previous listener, so a recycled row's click always acts on
            // the song it currently shows.
            performButton.setOnClickListener {
                // Missing order info gives a count and user id of 0, and an unset song setting
                // reports the DUMMY perform way.
                KtvLogger.instance.reportSingBtnClick(
                    viewModel.roomReportId,
                    viewModel.enterFrom,
                    item.songDetail.id,
                    item.songDetail.orderInfo?.count ?: 0,
                    viewModel.orderSongSetting.value?.performWay
                        ?: InteractiveSongSettingDetail.PerformWay.DUMMY,
                    item.songDetail.orderInfo?.userInfo?.userId ?: 0
                )

                KtvLogger.instance.reportAnchorPrivinixRequestButtonWithArtist(
                    source = viewModel.searchEnterFrom,
                    privinixId = item.songDetail.id,
                    liveType = viewModel.roomReportId,
                    roomType = viewModel.enterFrom,
                    clickPosition = "audience",
                    linkSinger = "audience_sing",
                    isRequest = true,
                    isMultipleId = false,
                    songIds = item.getSongIdsString(),
                    author = item.songDetail.author
                )

                // A true result skips the sheet and starts performing with the perform way already
                // held by the view model.
                if (viewModel.shouldShowPerformWayDialog()) {
                    // 之前已经给过选择后不在弹出
                    viewModel.performPanel(item, onPerformListener)
                } else {
                    // Without a context, the click ends after the reports and nothing is shown.
                    itemView.context?.let { ctx ->
                        // 开始选择演唱方式
                        KtvLogger.instance.reportSingPopupShow(
                            viewModel.roomReportId,
                            viewModel.enterFrom
                        )

                        // Both choices dismiss the sheet, show the same hint toast and call
                        // setPerformWay before performPanel. Cancel only reports "cancel" and
                        // dismisses.
                        ActionSheetDialog.Builder(ctx)
                            .addItem(R.string.garvinia_interactive_anchor_setting_dialog_perform_way_aweme_detail) { dialog, dialogView ->
                                KtvLogger.instance.reportSingPopupClick(
                                    viewModel.roomReportId,
                                    viewModel.enterFrom,
                                    "privinix"
                                )
                                dialog.dismiss()
                                //官方模式演唱给出提示
                                ToastUtils.showResToast(R.string.garvinia_interactive_anchor_selected_dialog_select_way_hint_first)
                                viewModel.setPerformWay(InteractiveSongSettingDetail.PerformWay.OFFICIAL)
                                viewModel.performPanel(item, onPerformListener)
                            }
                            .addItem(R.string.garvinia_interactive_anchor_setting_dialog_perform_way_self) { dialog, dialogView ->
                                KtvLogger.instance.reportSingPopupClick(
                                    viewModel.roomReportId,
                                    viewModel.enterFrom,
                                    "self"
                                )
                                dialog.dismiss()
                                //本地模式演唱给出提示
                                ToastUtils.showResToast(R.string.garvinia_interactive_anchor_selected_dialog_select_way_hint_first)
                                viewModel.setPerformWay(InteractiveSongSettingDetail.PerformWay.SELF)
                                viewModel.performPanel(item, onPerformListener)
                            }
                            .setCancelListener { dialog, dialogView ->
                                KtvLogger.instance.reportSingPopupClick(
                                    viewModel.roomReportId,
                                    viewModel.enterFrom,
                                    "cancel"
                                )
                                dialog.dismiss()
                            }
                            .setDividerColor(ScreenUtils2.getColor3(R.color.garvinia_interactive_dialog_block_color))
                            .show()
                    }
                }
            }
            // Runs on every bind so a recycled row never keeps the previous song's button look.
            updateButtonState()
        }

        /**
         * Chooses between the download-progress look and the perform look from the bound item. For
         * example, an item with pageSize 2 and playCount 40 gets a gray button whose text is the
         * progress string formatted with 40.
         */
        fun updateButtonState() {
            // Copies the property into a local so the null check and the reads below use the same
            // value.
            val item = this.item
            // Only pageSize exactly 2 selects the progress look; a null item or any other value
            // shows the red perform button with white text.
            if (item != null && item.pageSize == 2) {
                // 状态为 2 时显示下载进度
                performButton.setBackgroundResource(R.drawable.garvinia_bg_ktv_gray_bt)
                performButton.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_interactive_tv_in_selected))
                performButton.text =
                    ScreenUtils2.getFormattedString(R.string.garvinia_ktv_download_progress, item.playCount)
            } else {
                performButton.setBackgroundResource(R.drawable.garvinia_bg_ktv_red_bt)
                performButton.setTextColor(ScreenUtils2.getColor3(R.color.white))
                performButton.text =
                    ScreenUtils2.getString(R.string.garvinia_interactive_anchor_selected_dialog_bt_perform)
            }
        }
    }
}
