/*
 * Binds the mix entry on a video card. It fills the mix name label and attaches a MixClickListener
 * that reads this binder's videoParams when tapped. The view model is set only if onFragmentInit
 * gets a non-null fragment. After that, each mixClickEvent simulates a tap and reports an
 * enter_mix voice action. Unbinding hides the view again.
 */
package app.feed.card.presenter

import app.feed.card.page.FeedFragmentViewModel
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.feed.util.formatString
import app.teen.mode.TeenMode
import app.ui.contract.Marker
import app.voice.guide.VoiceGuideTracker
import com.ss.android.ugc.aweme.R

class MixEntryBinder(useVisibility: Boolean = true, visibility: Int = View.GONE) : BaseVideoPresenter(useVisibility, visibility) {

    private val clickListener: View.OnClickListener = MixClickListener(this)

    var viewModel: FeedFragmentViewModel? = null

    override fun onUnbind2() {
        super.onUnbind2()
        query.view().visibility = View.GONE
    }

    override fun onFragmentInit(fragment: Fragment?) {
        if(fragment == null) return
        viewModel = qContext.getViewModel(FeedFragmentViewModel::class.java, fragment)
        // performClick sends the event through the same MixClickListener as a real tap, so logging
        // and navigation happen in one place.
        viewModel?.mixClickEvent?.observe(fragment, Observer { query.id(R.id.video_mix_container).view().performClick(); VoiceGuideTracker.reportVoiceAction("enter_mix", videoParams?.enterFrom)})
    }

    override fun onParamsBound(marker: Marker?) {
        // Teen mode shows the album title, and other modes show the mix name. A null name is
        // formatted as an empty string.
        val mixName = if(TeenMode.isTeenMode()) videoParams?.aweme?.teenAlbumInfo?.title else videoParams?.aweme?.mixInfo?.mixName
        query.id(R.id.text_mix_name).text(formatString(R.string.video_text_mix_name, mixName ?: ""))
        query.id(R.id.video_mix_container).click(clickListener)
    }
}
