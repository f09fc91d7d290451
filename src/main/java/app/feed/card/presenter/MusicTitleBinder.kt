package app.feed.card.presenter

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import app.feed.card.page.FeedFragmentViewModel
import app.feed.card.page.FeedFragment
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import app.client.video.core.module.common.util.setVisibleAnimated
import app.feed.card.widget.BaseFeedPresenter
import app.feed.lifecycle.ScreenCleanManager
import app.video.carplay.VideoEnterNavigator
import com.ss.android.ugc.aweme.R

class MusicTitleBinder(useVisibility: Boolean = false, visibility: Int = View.VISIBLE) : BaseFeedPresenter(useVisibility, visibility) {
    override fun hideView() {
        query.view().visibility = View.GONE
    }

    override fun onBindViewModel(fragment: FeedFragment, viewModel: FeedFragmentViewModel) {
        if (!ScreenCleanManager.isBottomDescRuleTwo()) {
            viewModel.screenCleanAction.observe(fragment, Observer { action ->
                val hidden = action.hiddenView
                view.setVisibleAnimated(!action.hiddenView, action.withAnim)
            })
        }
    }

    override fun onModelBound(model: VideoItemParams) {
        val music = model.aweme.music
        val author = model.aweme.author
        if (music != null) {
            query.id(R.id.music_title).text(music.musicName)
        } else {
            query.id(R.id.music_title).text(qContext.context.resources.getString(R.string.music_title,
                qContext.context.resources.getString(R.string.music_info_default), author?.nickname ?:""))
        }
        (query.id(R.id.music_icon).view() as ImageView).setImageResource(R.drawable.ic_home_musicnote3)
        if (!model.musicClickDisabled) {
            query.id(R.id.music_title).click(VideoEnterNavigator.MusicClickListener("", model))
        } else {
            query.id(R.id.music_title).click(null)
        }
    }
}
