/*
 * Binds the music cover of a feed card. Each bind resets the rotation, attaches touch feedback and
 * a music click listener, and then chooses what the main cover and the smaller original-cover
 * image show. The music's body-dance status, its owner id and whether it has music at all decide
 * between four layouts. hideView hides the whole area when the base class unbinds.
 */
package app.feed.card.presenter

import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import android.text.TextUtils
import android.view.View
import app.body.BodyDanceUtils
import app.feed.types.ImageLoader
import app.video.carplay.VideoEnterNavigator.MusicClickListener
import appnav.TouchFeedback
import app.ui.contract.Marker
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.CircleImageView

class MusicCoverPresenter(useVisibility: Boolean = false, visibility: Int = 0) :
    BaseVideoPresenter(useVisibility, visibility) {

    lateinit var mMusicCoverView: CircleImageView
    lateinit var ivOriginMusicCover: CircleImageView

    override fun onParamsBound(marker: Marker?) {
        if (marker == null) throw NullPointerException("null cannot be cast to non-null type com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams")
        val videoItemParams = marker as VideoItemParams
        // The rotation is reset on every bind so that a reused view starts at 0 degrees.
        query.view().rotation = 0f
        mMusicCoverView = query.id(R.id.music_cover).view() as CircleImageView
        ivOriginMusicCover = query.id(R.id.origin_music_cover).view() as CircleImageView
        mMusicCoverView.setOnTouchListener(TouchFeedback.create(0.5f, 1.0f))
        mMusicCoverView.setOnClickListener(MusicClickListener("", videoItemParams))
        val aweme = videoItemParams.aweme
        val music = aweme.music
        if (music != null) {
            // Body-dance music shows its own cover in the small view and the body-dance default
            // drawable in the main view. Both loads are sized from each view's current width and
            // height.
            val hasBodyDance = BodyDanceUtils.hasBodyDance(music)
            if (hasBodyDance) {
                ivOriginMusicCover.visibility = View.VISIBLE
                ImageLoader.loadModelWithSize(
                    ivOriginMusicCover,
                    music.coverThumb,
                    ivOriginMusicCover.width,
                    ivOriginMusicCover.height
                )
                ImageLoader.loadResIdWithSize(
                    mMusicCoverView,
                    R.drawable.img_body_dance_defaultmusic,
                    mMusicCoverView.width,
                    mMusicCoverView.height
                )
            } else if (TextUtils.isEmpty(music.ownerId)) {
                ImageLoader.loadModelWithSize(mMusicCoverView, music.coverThumb, mMusicCoverView.width, mMusicCoverView.height)
                ivOriginMusicCover.visibility = View.GONE
            } else {
                // With an owner id, the cover goes into the small view at a fixed 27 by 27 size,
                // and the main view gets the default music icon.
                ivOriginMusicCover.visibility = View.VISIBLE
                ImageLoader.loadModelWithSize(ivOriginMusicCover, music.coverThumb, 27, 27)
                ImageLoader.loadResId(mMusicCoverView, R.drawable.ic_img_defaultmusic)
            }
        } else {
            // With no music, the main view shows the default icon at its current size and the
            // small view is hidden.
            ImageLoader.loadResIdWithSize(mMusicCoverView, R.drawable.ic_img_defaultmusic, mMusicCoverView.width, mMusicCoverView.height)
            ivOriginMusicCover.visibility = View.GONE
        }
    }

    override fun hideView() {
        query.view().visibility = View.GONE
    }
}
