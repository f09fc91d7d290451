/*
 * Connects a generic KTV song list to a KtvSongViewModel. Each overridden hook passes its work to
 * the view model through a safe call, so until viewModel is assigned, loading does nothing and the
 * checks return false. isHighlighted acts as the gate for song requests: it logs and reports the
 * click, then queues the song only when the view model allows another one. isLineHighlighted
 * blocks a request when the room is limited to followers.
 */
package com.bytedance.android.livesdk.ktvimpl.mimetor.view

import android.content.Context
import android.util.AttributeSet
import app.logging.LogUtils
import app.live.player.state2.LinkPlayerState
import app.live.sdk.feature.ktv.common.log.RippleView
import app.ktv.model.PlaylistLabel
import app.ktv.music.stats.KtvReporter
import app.ktv.groupdialog.KtvMusicListView
import app.privinix.anchor.FlagListener
import app.flow.transition.KtvSongViewModel
import app.live.message.AccompanimentSong
import app.prefs.LivePluginProperties

class FriendsKtvRoomMusicListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : KtvMusicListView(context, attrs, defStyle) {

    var viewModel: KtvSongViewModel? = null

    private val functionType = "co_play_ktv"

    override fun isHighlightVisible(): Boolean {
        return true
    }

    override fun onLoadMore() {
        // The tab name picks the request: "hot" reloads the recommend list, "search" repeats the
        // current keyword, and any other name is passed on as the label to requestRecommendPage.
        when (tabName) {
            "hot" -> {
                viewModel?.loadRecommendList(false)
            }
            "search" -> {
                viewModel?.searchCurrentKeyword()
            }
            else -> {
                viewModel?.requestRecommendPage(false, tabName)
            }
        }
    }

    override fun getSearchHighlightWord(): String? {
        return highlightWord
    }

    override fun getFunctionType(): String {
        return functionType
    }

    override fun getCurrentLabel(): PlaylistLabel? {
        return viewModel?.selectedLabel?.value
    }

    override fun highlight(panel: AccompanimentSong) {
        viewModel?.downloadSong(context, panel)
    }

    override fun clearHighlight(music: AccompanimentSong, favoriteCallback: FlagListener) {
        viewModel?.removeFavorite(music, favoriteCallback)
    }

    override fun isHighlighted(music: AccompanimentSong): Boolean {
        music?.let {
            RippleView.logRequestEvent("start", music, viewModel?.isAnchor == true)
            KtvReporter.reportRequestButtonClick(music.music.songName ?: "", music.music.songId, music.fromRequestType, music.getSongIdsString(),
                    music.music.mAuthor)
            // canAddSong() shows a toast itself when the song limit is reached
            if (viewModel?.canAddSong() == true) {
                // An approved song goes into the view model's pendingPanels and the method returns
                // true. A refusal logs a "song_limit" event and returns false.
                viewModel?.pendingPanels?.add(music)
                return true
            }
            RippleView.logRequestEvent("song_limit", music, viewModel?.isAnchor == true)
            return false
        }
        LogUtils.info("garvinia_ktv", "panel is null")
        return false
    }

    override fun isLineHighlighted(music: AccompanimentSong): Boolean {
        viewModel?.room?.owner?.let { owner ->
            val following = owner.isFollowing
            val idle = LinkPlayerState.inst().isIdle
            // This is true only when all four conditions hold: the viewer does not follow the
            // owner, the link player is idle, isAnchor is exactly false (null does not deny), and
            // the follow-only setting is on. For example, with following=false, idle=true,
            // isAnchor=false and the setting on, the result is true and "only_fans_can_link_limit"
            // is logged.
            val followDeny = !following
                    && idle
                    && viewModel?.isAnchor == false
                    && LivePluginProperties.AUDIO_TALK_ONLY_ACCEPT_FOLLOW.value
            if (followDeny) {
                music?.let {
                    RippleView.logRequestEvent("only_fans_can_link_limit", music, viewModel?.isAnchor == true)
                }
            }
            return followDeny
        }
        // With no room or owner, requests are never blocked here.
        return false
    }

    override fun onRefresh() {

    }

    override fun applyHighlight(music: AccompanimentSong, favoriteCallback: FlagListener) {
        viewModel?.addFavorite(music, favoriteCallback)
    }
}
