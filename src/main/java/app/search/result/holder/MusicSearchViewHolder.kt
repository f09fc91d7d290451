/*
 * Binds one search-result row for a music track. The constructor finds the row's child views,
 * builds a PlayButtonHelper on the play-status icon and sets a single-click listener on the whole
 * row. A click checks the network, then opens the music detail screen. After that it either sends
 * a click statistic, when no listener was passed, or hands the music and its order to the
 * listener. The music field must be set before the row is clicked, since the click handler reads
 * it with a non-null assertion.
 */
package app.search.result.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.car.status.setSingleClickListener
import app.music.model.MusicInfo
import app.search.play.PlayButtonHelper
import app.search.stats.SearchStatistics
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.carplay.music.CarPlayMusicDetailActivity

class MusicSearchViewHolder : BaseSearchViewHolder {
	
	val playStatusView: ImageView
	val avatarView: RemoteImageView
	val originalTagView: ImageView
	val titleView: TextView
	val authorView: TextView
	val usedCountView: TextView
	val durationView: TextView
	
	var keyword: String
	
	var searchSource: String? = null
	
	var music: MusicInfo? = null
	
	val listener: OnMusicClickListener?
	
	val adapter: Ranker?
	
	var playButtonHelper: PlayButtonHelper
	
	interface OnMusicClickListener {
		fun onMusicClick(music: MusicInfo, position: Int)
	}
	
	constructor(itemView: View, keyword: String, listener: OnMusicClickListener?, adapter: Ranker?) : super(itemView) {
		this.keyword = keyword
		this.listener = listener
		this.adapter = adapter
		playStatusView = itemView.findViewById(R.id.iv_play_status)
		avatarView = itemView.findViewById(R.id.iv_avatar)
		originalTagView = itemView.findViewById(R.id.iv_original_tag)
		titleView = itemView.findViewById(R.id.tv_music_title)
		authorView = itemView.findViewById(R.id.tv_music_author)
		usedCountView = itemView.findViewById(R.id.tv_used_count)
		durationView = itemView.findViewById(R.id.tv_music_duration)
		// The helper receives the keyword's value at construction, so later assignments to the
		// keyword field do not reach it.
		playButtonHelper = PlayButtonHelper(playStatusView, getActivity(), keyword, adapter)
		itemView.setSingleClickListener {
			// When offline, the handler shows a toast and returns, so no detail screen opens and
			// no event is sent.
			if (!NetworkUtils.isNetworkAvailable(getActivity())) {
				UIUtils.displayToast(getActivity(), R.string.network_unavailable)
				return@setSingleClickListener
			}
			val musicInfo = music!!
			// The order is read once here and reused by whichever reporting branch runs.
			val order = order
			// A null searchSource is passed as an empty string.
			CarPlayMusicDetailActivity.start(getActivity(), musicInfo.mid, searchSource ?: "", 0)
			val listener = listener
			if (listener == null) {
				// 3 marks the general search tab, 1 the music result tab
				val tabType = if (searchState.isGeneral) 3 else 1
				val currentKeyword = keyword
				// With an empty keyword the row counts as a recommendation click, otherwise as a
				// search-result click.
				val enterMethod = if (TextUtils.isEmpty(currentKeyword)) "click_search_recommend" else "click_search_result"
				val requestId = ""
				SearchStatistics.sendMusicClick(itemView, order, currentKeyword, tabType, requestId, musicInfo, enterMethod)
			} else {
				listener.onMusicClick(music!!, order)
			}
		}
	}
	
	/**
	 * Prefers the Ranker's rank of the current music. For example, a rank of 4 gives 4, while a
	 * negative rank, a null adapter or null music falls back to adapterPosition.
	 */
	private val order: Int
		get() {
			val adapter = adapter
			val music = music
			if (adapter != null && music != null) {
				val position = adapter.rank(music)
				if (position >= 0) return position
			}
			return adapterPosition
		}
	
	override fun getItemView(): View = itemView
	
	companion object {

		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
