/*
 * Shows the landscape episode title bar and wires up its back control. onCreate looks up the views
 * first, then reads the episode detail from the dataCenter. If the detail is missing, it logs and
 * returns, leaving the title unset and no click listener attached. Otherwise it attaches the
 * toolbar click listener and builds the title text from the stage, the period and the episode
 * title.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import android.view.View
import android.widget.TextView
import app.common.util.vsCompatRoomSafety
import app.live.vs.listener.EpisodeToolbarClickListener
import app.logging.LogUtils
import app.episode.model.EpisodeInfo2
import app.toolbar.registry.WidgetConfig
import com.bytedance.android.live.core.tetris.widgets.LiveWidget
import com.bytedance.android.livesdk.chatroom.vs.R

@WidgetConfig(key = WidgetConfig.WidgetKey.LandScapeEpisodeInfo, type = WidgetConfig.AttachPosition.TOP)
class VSLandscapeEpisodeInfoWidget : LiveWidget() {
    lateinit var episodeTitleTv: TextView
    lateinit var episodeBackIcon: View
    /**
     * Nullable, and initClick uses a safe call, so a null value here just skips the listener.
     */
    var episodeBackClick: View? = null

    override fun getLayoutId() = R.layout.garvinia_vs_landscape_info

    override fun onCreate() {
        super.onCreate()
        initView()
        // initView must run before this point so the views are assigned when initClick and
        // initData use them.
        val episodeDetail = dataCenter.vsCompatRoomSafety()?.getEpisodeDetail() ?: run {
            LogUtils.error("VSLandscapeEpisodeInfo", "vs_landscape_episode_info_widget load info failed cause of empty null data")
            return
        }
        initClick(episodeDetail)
        initData(episodeDetail)
    }

    private fun initData(episodeDetail: EpisodeInfo2) {
        val periodTitle = episodeDetail.currentPeriod
        val titleBuilder = StringBuilder()
        // The three checks read one stage value, so at most one prefix is added. A null mod
        // matches none of them. For example, stage 1, period "EP3" and title "Finale" give
        // "<living text> | EP3 Finale".
        if (episodeDetail.mod?.episodeStage == 3 &&
            episodeDetail.mod?.episodeRecordType == 2) {
            titleBuilder.append(
                context.getString(R.string.garvinia_vs_episode_record_state_lasted)
            ).append(" | ")
        }
        if (episodeDetail.mod?.episodeStage == 2) {
            titleBuilder.append(
                context.getString(R.string.garvinia_vs_episode_first_showing)
            ).append(" | ")
        }
        if (episodeDetail.mod?.episodeStage == 1) {
            titleBuilder.append(
                context.getString(R.string.garvinia_vs_episode_living)
            ).append(" | ")
        }
        // An empty period adds nothing, so the title follows the prefix directly, e.g. "<prefix> |
        // Finale".
        if (periodTitle.isNotEmpty()) {
            titleBuilder.append(periodTitle).append(" ")
        }
        titleBuilder.append(episodeDetail.title)
        episodeTitleTv.text = titleBuilder.toString()
    }

    private fun initClick(vsEpisodeDetail: EpisodeInfo2) {
        episodeBackClick?.setOnClickListener(
            EpisodeToolbarClickListener(this, vsEpisodeDetail)
        )
    }

    private fun initView() {
        contentView?.let {
            episodeTitleTv = it.findViewById(R.id.vs_episode_title)
            episodeBackIcon = it.findViewById(R.id.vs_episode_back_icon)
            episodeBackClick = it.findViewById(R.id.vs_episode_back_click)
        } ?: run {
            LogUtils.error("VSLandscapeEpisodeInfo", "vs_landscape_episode_info_widget load info failed cause of empty null data")
        }
    }
}
