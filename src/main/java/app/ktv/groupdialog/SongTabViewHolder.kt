/*
 * Binds one accompaniment song row in an item view holder: its title with the search word
 * coloured, author, cover, tags, a count or duration label, a favourite star, and a select button
 * whose look follows a numeric status. bindSong stores the song in itemBinding and rebuilds views
 * and listeners only when the song detail changed. It then repaints the star and calls measure,
 * which writes the status into itemBinding.pageSize and restyles the button. A select click is
 * acted on only for status 1 or 6, may wait on runAfterCheck, and ends in trySelectSong. The
 * SearchHighlightable callback supplies the search word, colour and tag mode, and decides
 * favourite toggling and selection.
 */
package app.ktv.groupdialog

import app.logging.LogUtils

import android.graphics.Rect
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.common.util.ImageLoader
import live.util2.LiveUtils
import app.common.util.ResUtil
import app.common.util.ToastUtils
import app.common.util.setLayoutMarginLeft
import app.core.ServiceManager
import app.privinix.anchor.FlagListener
import app.ktv.config.KtvConfigs
import app.ktv.config.formatWithUnit
import app.ktv.config.getTags
import app.ktv.conflict.KtvComponent
import app.live.callback.ActionCallback
import app.live.message.AccompanimentSong
import app.live.message.SongInfo
import app.ui.util.debounceClick
import app.ui.util.TimeFormatter
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvMusicTagsView

class SongTabViewHolder(
    itemView: View,
    val callback: SearchHighlightable,
    val tabName: String,
    val searchKeyword: String?
) : BaseItemViewHolder(itemView) {
    /**
     * The button's x and y are offsets within its parent, so they are added to the item's window
     * position; e.g. item at (0, 300), button at x=250, y=20, 60×30 gives the rect (250, 320, 310,
     * 350).
     */
    override fun getItemRect(): Rect {
        val rect = Rect()
        val location = IntArray(2)
        itemView.getLocationInWindow(location)
        rect.left = location[0] + itemView.findViewById<TextView>(R.id.select_music_btn).x.toInt()
        rect.top = location[1] + itemView.findViewById<TextView>(R.id.select_music_btn).y.toInt()
        rect.right = rect.left + itemView.findViewById<TextView>(R.id.select_music_btn).width
        rect.bottom = rect.top + itemView.findViewById<TextView>(R.id.select_music_btn).height
        return rect
    }

    override fun measure(status: Int, progress: Int) {
        // The status is stored before styling so the select click listener, which reads
        // itemBinding.pageSize, sees the latest state; 1 shows the red unselected button, 2 shows
        // progress, 4 or 5 show selected, and any other value leaves the button as it was.
        itemBinding?.pageSize = status
        when (status) {
            1 -> {
                setTabState(false)
            }

            // download in progress
            2 -> {
                itemView.findViewById<TextView>(R.id.select_music_btn)?.setBackgroundResource(R.drawable.garvinia_bg_ktv_gray_bt)
                itemView.findViewById<TextView>(R.id.select_music_btn)?.setTextColor(ResUtil.getColor(R.color.garvinia_ktv_music_selected_font_color))
                itemView.findViewById<TextView>(R.id.select_music_btn)?.let {
                    // The progress number is formatted into the download string; trySelectSong
                    // enters this state with progress 0.
                    it.text = ResUtil.getFormattedString(R.string.garvinia_ktv_download_progress, progress)
                }
            }

            4, 5 -> {
                setTabState(true)
            }

            else -> {
            }
        }
    }

    fun bindSong(song: AccompanimentSong?) {
        // Views and click listeners are rebuilt when songDetail differs from the one already
        // bound or when the footer is showing. The favorite star and the button state below are
        // refreshed on every bind, so status changes on the same song still show.
        val skinUnchanged = itemBinding?.songDetail == song?.songDetail &&
            itemView.findViewById<TextView>(R.id.footer_view)?.visibility != View.VISIBLE
        // itemBinding is replaced even when views are not rebuilt, so the select click listener
        // and measure read the newest song data.
        this.itemBinding = song

        if (!skinUnchanged) {
            // A playing song shows only the footer and returns here, skipping the star refresh and
            // measure; because the footer is then visible, the next bind always rebuilds.
            if (song != null && song.isPlaying) {
                itemView.findViewById<TextView>(R.id.footer_view)?.visibility = View.VISIBLE
                itemView.findViewById<ConstraintLayout>(R.id.content_container)?.visibility = View.GONE
                return
            }
            itemView.findViewById<TextView>(R.id.footer_view)?.visibility = View.GONE
            itemView.findViewById<ConstraintLayout>(R.id.content_container)?.visibility = View.VISIBLE
            song?.songDetail?.let { showDataOrHide(it, song) }
            // The listener captures this bind's song; after the toggle result, the star, a toast
            // and songDetail.isFavorite are updated so the next click takes the opposite branch.
            itemView.findViewById<View>(R.id.favorite).setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val applyCallback = object : FlagListener {
                        override fun onToggle(isFavorite: Boolean) {
                            view.setBackgroundResource(
                                if (isFavorite) R.drawable.garvinia_ktv_selected_music_star_yellow
                                else R.drawable.garvinia_ktv_selected_music_star_grey
                            )

                            ToastUtils.showResToast(
                                if (isFavorite) R.string.garvinia_ktv_add_favorite_success else R.string.garvinia_ktv_del_favorite_success
                            )
                            song?.songDetail?.isFavorite = isFavorite
                        }
                    }
                    // A song already marked favourite goes to applyHighlight, any other non-null
                    // song to clearHighlight; a null song makes the click do nothing.
                    if (song != null && song.songDetail?.isFavorite == true) {
                        callback.applyHighlight(song, applyCallback)
                        return
                    }
                    song?.let { callback.clearHighlight(it, applyCallback) }
                }
            })
            itemView.findViewById<TextView>(R.id.select_music_btn)?.setOnClickListener(debounceClick {
                // Only statuses 1 and 6 accept a click, so a row that is downloading (2) or
                // selected (4, 5) ignores taps; the history push falls back to id 0 and an empty
                // title.
                if (!(itemBinding?.pageSize == 1 || itemBinding?.pageSize == 6)) return@debounceClick

                KtvComponent.pushSelectSongHistory(
                    itemBinding?.songDetail?.id ?: 0L,
                    itemBinding?.songDetail?.title ?: ""
                )

                // When the callback reports the line as highlighted, selection waits for
                // runAfterCheck's onAction, which shows a toast first; otherwise trySelectSong
                // runs at once.
                if (itemBinding?.let { callback.isLineHighlighted(it) } == true) {
                    val interactService = ServiceManager.getService(IInteractService::class.java)
                    interactService.getAudioTalkService().runAfterCheck(true, object : ActionCallback {
                        override fun onAction() {
                            ToastUtils.showResToast(R.string.garvinia_ktv_room_follow_add_song_toast)
                            trySelectSong()
                        }
                    })
                    return@debounceClick
                }
                trySelectSong()
            })
        }
        // These steps run on every bind that is not a playing song, so a favourite or status
        // change on the same song still shows.
        LiveUtils.exposeView(itemView, R.id.favorite, "favorite", 0)
        itemView.findViewById<View>(R.id.favorite).setBackgroundResource(
            if (song?.songDetail?.isFavorite == true) R.drawable.garvinia_ktv_selected_music_star_yellow
            else R.drawable.garvinia_ktv_selected_music_star_grey
        )
        // playCount is passed as the progress value, and it appears only when the stored status is
        // 2.
        song?.let { measure(it.pageSize, it.playCount) }
    }

    /**
     * The label depends on the constructor's searchKeyword, while the title highlight uses
     * callback.getSearchHighlightWord(). The two words can differ.
     */
    private fun showDataOrHide(songInfo: SongInfo, song: AccompanimentSong?) {
        val keyWord = searchKeyword
        val itemView2 = itemView
        // With no keyword: the room_hot tab with mostPopularDivider off shows the count for the
        // current anchor, artist_song shows the global count once it exceeds 10, and everything
        // else shows the duration. For example, artist_song with globalTotalOrder 8 shows the
        // duration. With a keyword, the global count is always shown.
        if (TextUtils.isEmpty(keyWord)) {
            if ((tabName == "room_hot") && !KtvConfigs.mostPopularDivider) {
                setPlayCount(
                    songInfo.totalOrderWithCurAnchor,
                    itemView2.findViewById<TextView>(R.id.music_time)
                )
            } else {
                if (("artist_song" == tabName) && songInfo.globalTotalOrder > 10) {
                    setPlayCount(
                        songInfo.globalTotalOrder.toInt(),
                        itemView2.findViewById<TextView>(R.id.music_time)
                    )
                } else {
                    val musicTime = itemView2.findViewById<TextView>(R.id.music_time)
                    if (musicTime != null) {
                        musicTime.text = TimeFormatter.formatDuration(songInfo.duration)
                    }
                }
            }
        } else {
            setPlayCount(
                songInfo.globalTotalOrder.toInt(),
                itemView2.findViewById<TextView>(R.id.music_time)
            )
        }
        val musicName = itemView2.findViewById<TextView>(R.id.music_name)
        if (musicName != null) {
            val title = songInfo.title?.trim() ?: ""
            val searchWord = callback.getSearchHighlightWord()
            val highlightColor = callback.getHighlightColor()
            // Only the first case-sensitive match is coloured; for the title "Hello Hello" and
            // word "Hello", characters 0 to 5 get the span.
            if (searchWord?.isNotEmpty() == true && title.isNotEmpty() && title.indexOf(searchWord) != -1) {
                val spannableString = SpannableString(title)
                val foregroundColorSpan = ForegroundColorSpan(highlightColor)
                val start = title.indexOf(searchWord)
                val end = start + searchWord.length
                spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                musicName.text = spannableString
            } else {
                musicName.text = title
            }
        }
        val m = itemView2.findViewById<TextView>(R.id.music_author)
        if (m != null) {
            m.text = if (songInfo.author != null) songInfo?.author!!.trim() else ""
        }
        //进行图片裁剪
        if (LiveUtils.getSettingValue(
                LiveSettingKeys.ENABLE_BITMAP_CROP,
                "LiveSettingKeys.ENABLE_BITMAP_CROP",
                "LiveSettingKeys.ENABLE_BITMAP_CROP.value"
            ) as Boolean
        ) {
            // When the setting is on, the cover is requested at 28dp by 28dp. Otherwise the URL is
            // loaded without a size.
            ImageLoader.setUrlImageSized(
                itemView2.findViewById<HSImageView>(R.id.music_cover),
                songInfo.newCoverUrl, ResUtil.dpToPxInt(28f), ResUtil.dpToPxInt(28f)
            )
        } else {
            ImageLoader.setUrlImage(itemView2.findViewById<HSImageView>(R.id.music_cover), songInfo.newCoverUrl)
        }
        //处理tag显示
        val tag = song?.getTags(callback.isSearchActive()) ?: arrayListOf()
        if (tag.isNotEmpty()) {
            itemView2.findViewById<LinearLayout>(R.id.music_tags)?.visibility = View.VISIBLE
            itemView2.findViewById<KtvMusicTagsView>(R.id.music_tags).setTags(tag)
            itemView2.findViewById<TextView>(R.id.music_author)?.let {
                it.setLayoutMarginLeft(ResUtil.dpToPxInt(4f))
            }
        } else {
            itemView2.findViewById<LinearLayout>(R.id.music_tags)?.visibility = View.GONE
            itemView2.findViewById<TextView>(R.id.music_author)?.let {
                it.setLayoutMarginLeft(ResUtil.dpToPxInt(12f))
            }
        }
    }

    fun setPlayCount(count: Int, view: TextView?) {
        // count / 10000 is integer division compared with 9999.9, so counts up to 99,999,999 go
        // through formatWithUnit. For example, 123456 passes, since 12 ≤ 9999.9. From 100,000,000
        // upward the text is capped at "9999.9w+".
        view?.text =
            if (count / 10000 <= 9999.9) {
                java.lang.String.format(ResUtil.getString(R.string.garvinia_ktv_order_count), formatWithUnit(count, 10000, "w")
                )
            } else {
                java.lang.String.format(ResUtil.getString(R.string.garvinia_ktv_order_count), "9999.9w+"
                )
            }
    }

    /**
     * true gives the gray "selected" button. false gives the red button, whose label comes from
     * callback.isHighlightVisible().
     */
    fun setTabState(selectSuccess: Boolean) {
        val view = itemView
        if (selectSuccess) {
            view.findViewById<TextView>(R.id.select_music_btn)?.setBackgroundResource(
                R.drawable.garvinia_bg_ktv_gray_bt
            )
            view.findViewById<TextView>(R.id.select_music_btn)?.text = ResUtil.getString(R.string.garvinia_ktv_tab_selected)
            view.findViewById<TextView>(R.id.select_music_btn)?.setTextColor(
                ResUtil.getColor(R.color.garvinia_ktv_music_selected_font_color)
            )
        } else {
            view.findViewById<TextView>(R.id.select_music_btn)?.setBackgroundResource(
                R.drawable.garvinia_bg_ktv_red_bt
            )
            view.findViewById<TextView>(R.id.select_music_btn)?.text = ResUtil.getString(
                if (callback.isHighlightVisible()) R.string.garvinia_ktv_tab_select else R.string.garvinia_ktv_select_bgm
            )
            view.findViewById<TextView>(R.id.select_music_btn)?.setTextColor(
                ResUtil.getColor(R.color.garvinia_ktv_music_select_font_color)
            )
        }
    }

    fun trySelectSong() {
        LogUtils.debug(
            "garvinia_ktv",
            "trySelectSong:" +
                    "${itemBinding?.songDetail?.title}-${itemBinding?.songDetail?.id ?: "null"}" +
                    ", invoke class :" + SongTabViewHolder::class.java.simpleName
        )
        // Only when the callback reports the song as highlighted does the row switch to status 2
        // with 0 progress. That also sets pageSize to 2, so further clicks are ignored until a new
        // status arrives. The song is then passed to callback.highlight; otherwise nothing beyond
        // the log happens.
        if (itemBinding?.let { callback.isHighlighted(it) } == true) {
            measure(2, 0)
            itemBinding?.let { callback.highlight(it) }
            return
        }
    }
}
