/*
 * Binds the anchor's selected-song queue to a RecyclerView. Each row is a SongViewHolder inflated
 * from the selected-music layout. Binding fills in the title, author, duration, cover and tags,
 * draws the first row as the song being sung, and attaches new remove, favorite and move-up
 * listeners. Those listeners reach the view model through holder.adapter.viewModel. items is a
 * public mutable list, and no change notification is sent here, so whoever edits it must also
 * notify the adapter.
 */
package ktv.selected.music

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.common.util.setLayoutMarginLeft
import app.hook.ViewHolderCrashHook
import app.ktv.config.buildSongTagsFromItem
import app.ktv.music.stats.KtvLogger
import app.ktv.music.stats.getLinkTypeStr
import app.ktv.music.stats.getLiveTypeStr
import app.privinix.anchor.KtvAnchorContract
import app.live.message.AccompanimentSong
import app.monitor.ErrorReporter
import app.ui.util.TimeFormatter
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvMusicTagsView
import com.bytedance.common.utility.Logger
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class SelectedMusicAdapter constructor(context: Context, viewModel: KtvAnchorContract) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Shared by every row; the click listeners use it for queue actions and read its dataCenter
     * for the logged live and link types.
     */
    val viewModel: KtvAnchorContract
    /**
     * List order is the order shown on screen. Index 0 is drawn as the song being sung, and later
     * rows display their holder position plus one.
     */
    var items: MutableList<AccompanimentSong> = ArrayList()

    init {
        this.viewModel = viewModel
    }

    override fun getItemCount(): Int {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 77107)
        if (proxy.isSupported) return (proxy.result as Int)!!
        // An empty list shows no rows at all, including no singing row.
        return items.size
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because onCreateViewHolder always returns a SongViewHolder; any
        // other holder type would fail here.
        val holder = viewHolder as SongViewHolder
        if (PatchProxy.proxy(arrayOf(holder, Integer.valueOf(position)), this, changeQuickRedirect, false, 77106).isSupported) {
            return
        }
        val musicPanel: AccompanimentSong = items.get(position)
        if (PatchProxy.proxy(arrayOf(musicPanel, Integer.valueOf(position)), holder, SongViewHolder.changeQuickRedirect, false, 77102).isSupported) {
            return
        }
        // title and author are forced with !!, so a song missing either throws during the bind.
        // trim removes surrounding whitespace before display.
        holder.nameText.setText(musicPanel.songDetail.title!!.trim())
        holder.authorText.setText(musicPanel.songDetail.author!!.trim())
        holder.timeText.setText(TimeFormatter.format(musicPanel.songDetail.duration))
        ImageLoader.setUrlImage(holder.coverImage, musicPanel.songDetail.coverUrl)
        val tags: List<String>? = buildSongTagsFromItem(musicPanel)
        // Both branches set the tag view's visibility and the author margin because recycled rows
        // keep whatever the previous bind left. With no tags, the author gets a 12dp left margin;
        // otherwise it sits 4dp after the tags.
        if (tags == null || tags.isEmpty()) {
            holder.tagsView.visibility = View.GONE
            holder.authorText.setLayoutMarginLeft(ScreenUtils2.dpToPxInt(12.0f))
        } else {
            holder.tagsView.visibility = View.VISIBLE
            holder.tagsView.setTags(tags)
            holder.authorText.setLayoutMarginLeft(ScreenUtils2.dpToPxInt(4.0f))
        }

        // 设置序号/演唱中/置顶
        if (position == 0) { // 当前演唱中
            musicPanel.pageSize = 5
            // bindSingingState is given holder.getPosition() rather than the position argument, so
            // the numbering and move-up choice follow the holder's own position.
            holder.bindSingingState(true, holder.getPosition(), musicPanel)
        } else {
            holder.bindSingingState(false, holder.getPosition(), musicPanel)
        }
        // 删除按钮
        holder.removeButton.setOnClickListener(RemoveSongClickListener(holder, musicPanel))
        // 收藏按钮
        holder.starIcon.isSelected = musicPanel.songDetail.isFavorite
        holder.starIcon.setOnClickListener(FavoriteClickListener(holder, musicPanel))
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // When a patch handles creation, its returned holder is used as is and the parent check
        // below is skipped.
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(group, Integer.valueOf(viewType)), this, ViewHolderCrashHook.changeQuickRedirect, false, 135350)
        if (proxy.isSupported) return (proxy.result as RecyclerView.ViewHolder)
        val holder: SongViewHolder = getSongViewHolder(group, viewType)
        try {
            // The check only reports and does not change the result. If the new itemView already
            // has a parent, the holder, parent and view-type names go to Logger and ErrorReporter;
            // either way the same holder is returned.
            if (holder.itemView.parent != null) {
                val sb: StringBuffer = StringBuffer()
                sb.append("onCreateViewHolder getParent() != null crash hook,")
                sb.append(" holder ").append(holder.javaClass.getName())
                sb.append(" parent ").append(group.javaClass.getName())
                sb.append(" viewType ").append(viewType)
                Logger.w("findViewHolderCrash", sb.toString())
                ErrorReporter.report(sb.toString())
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            // Any exception while building the report is printed and swallowed, so the diagnostics
            // do not stop row creation.
            e.printStackTrace()
        }
        return holder
    }

    private fun getSongViewHolder(parent: ViewGroup, viewType: Int): SelectedMusicAdapter.SongViewHolder {
        val proxy: PatchProxyResult = PatchProxy.proxy(arrayOf(parent, Integer.valueOf(viewType)), this, changeQuickRedirect, false, 77105)
        if (proxy.isSupported) return (proxy.result as SelectedMusicAdapter.SongViewHolder)!!
        // Inflating with attachToRoot false uses the parent only for layout params and leaves
        // attaching the view to RecyclerView.
        val itemView: View = LayoutInflater.from(parent.getContext()).inflate(R.layout.garvinia_ktv_selected_music_item, parent, false)
        return SongViewHolder(itemView, this)
    }

    /**
     * Finds every row view once, in init, so each bind only sets values. The cover, name, tags,
     * author and time views are looked up inside songContent, not in the whole row.
     */
    class SongViewHolder constructor(itemView: View, adapter: SelectedMusicAdapter) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView) {
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        val adapter: SelectedMusicAdapter
        val singingIcon: HSImageView
        val sequenceNum: TextView
        val starIcon: ImageView
        val removeButton: ImageView
        val upButton: ImageView
        val songContent: View
        val coverImage: HSImageView
        val nameText: TextView
        val tagsView: KtvMusicTagsView
        val authorText: TextView
        val timeText: TextView
        /**
         * Read and written only by RemoveSongClickListener to gate its handler. It starts true and
         * is not reset when the holder is recycled.
         */
        var clickable: Boolean = true
            get() {
                return field
            }

        init {
            this.adapter = adapter
            singingIcon = itemView.findViewById(R.id.singing)
            sequenceNum = itemView.findViewById(R.id.sequence_num)
            starIcon = itemView.findViewById(R.id.star)
            removeButton = itemView.findViewById(R.id.remove)
            upButton = itemView.findViewById(R.id.up)
            songContent = itemView.findViewById<View>(R.id.song_content)
            coverImage = songContent.findViewById(R.id.music_cover)
            nameText = songContent.findViewById(R.id.music_name)
            tagsView = songContent.findViewById(R.id.music_tags)
            authorText = songContent.findViewById(R.id.music_author)
            timeText = songContent.findViewById(R.id.music_time)
        }

        /**
         * Switches a row between the singing look and the queued look. Singing hides the number
         * and move-up button and plays the animated singing asset. Queued shows position + 1 and
         * clears the animation. For example, position 0 queued shows "1" with no move-up button, 1
         * shows "2" with none, and 2 shows "3" with one.
         */
        fun bindSingingState(sing: Boolean, position: Int, musicPanel: AccompanimentSong?) {
            if (PatchProxy.proxy(arrayOf((if (sing) 1 else 0).toByte(), Integer.valueOf(position), musicPanel), this, changeQuickRedirect, false, 77101).isSupported) {
                return
            }
            if (sing) { // 当前正在演唱
                sequenceNum.visibility = View.INVISIBLE
                upButton.visibility = View.INVISIBLE
                // setAutoPlayAnimations(true) starts the webp animation as soon as it loads; a new
                // controller is built on each singing bind.
                val controller: DraweeController = Fresco.newDraweeControllerBuilder().setUri("asset://com.ss.android.ies.live.sdk/garvinia_ktv_singing.webp").setAutoPlayAnimations(true).build()
                singingIcon.controller = controller
                singingIcon.visibility = View.VISIBLE
            } else {
                sequenceNum.text = (position + 1).toString()
                sequenceNum.visibility = View.VISIBLE
                // Dropping the controller removes the singing animation that a recycled row may
                // still carry from an earlier bind.
                singingIcon.controller = null
                singingIcon.visibility = View.INVISIBLE
                // 如果大于1位，展示置顶按钮
                if (position > 1) {
                    upButton.visibility = View.VISIBLE
                    upButton.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(view: View?) {
                            if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 77100).isSupported) {
                                return
                            }
                            // musicPanel is nullable in the signature but forced with !! here, so
                            // a move-up tap on a row bound with null throws. The "sticky" click is
                            // logged before addSongToQueue is called and the up-success toast is
                            // shown.
                            KtvLogger.instance.reportPrivinixOrderButtonClick("sticky",
                                    getLiveTypeStr(adapter.viewModel.dataCenter),
                                    getLinkTypeStr(adapter.viewModel.dataCenter),
                                    musicPanel!!.fromRequestType,
                                    musicPanel.getSongIdsString(),
                                    musicPanel.songDetail.author)
                            adapter.viewModel.addSongToQueue(musicPanel)
                            ToastUtils.showResToast(R.string.garvinia_ktv_up_success)
                        }
                    })
                } else {
                    upButton.visibility = View.INVISIBLE
                }
            }
        }
    }
}
