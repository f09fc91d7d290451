/*
 * Shows the room owner from the data center as an avatar, a nickname and a follow button, and
 * follows the owner when the button is tapped. Binding fills the views from the room and records
 * the follow state under "data_is_followed". It then queries the user on an IO thread and hands
 * the result to MediaInfoObserver on the main thread. A tap sets loading to 1 and starts the
 * follow request. updateFollowInfo takes a FollowInfo2 result, clears loading, and then either
 * plays the follow animation or restores the button. onReleaseData clears loading and resets the
 * animation, so a recycled widget starts from the unfollowed look.
 */
package com.bytedance.android.live.media.impl.widget

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import app.common.image.ImageLoader
import app.common.util.ActivityUtils
import app.core.ServiceManager
import app.follow.FollowManager
import app.user.model.ExtendedRequest
import app.user.model.RequestBuilderFactory
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.media.impl.R
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.facebook.drawee.backends.pipeline.Fresco
import follow.state.FollowInfo2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import live.media.anchor.widget.FollowImageListener
import live.media.anchor.widget.MediaInfoObserver
import valvodor.model.ValvoDorInfo

class MediaAnchorInfoWidget : LiveRecyclableWidget(), View.OnClickListener {

    lateinit var mMediaFollowAnimator: HSImageView
    var progressBar: ProgressBar? = null
    /**
     * Only a tap sets this to true, and resetFollowAnimation clears it. While it is false,
     * showFollowAnimation just hides the follow button and plays nothing.
     */
    var followAnimationNeeded = false
    private var avatarView: HSImageView? = null
    private var nameView: TextView? = null
    private var followView: View? = null
    /**
     * 0 means idle; any other value means a follow request is running, and onClick ignores taps
     * until loading is set back to 0.
     */
    private var loading = 0

    override fun getLayoutId(): Int = R.layout.garvinia_media_anchor_widget

    override fun onInit(args: Array<Any?>?) {
        avatarView = findViewById(R.id.media_anchor_avatar)
        nameView = findViewById(R.id.media_anchor_name)
        followView = findViewById(R.id.media_follow_single_plus)
        progressBar = findViewById(R.id.follow_progress)
        mMediaFollowAnimator = findViewById(R.id.media_follow_animator)
        followView?.setOnClickListener(this)
    }

    override fun onBind(args: Array<Any?>?) {
        val room = dataCenter.get<Room?>("data_room", null) ?: return
        val owner = room.owner ?: return
        avatarView?.let { ImageLoader.showModel(it, owner.avatarThumb) }
        nameView?.text = owner.nickName
        // The button shows only while the owner is not followed, and readers of data_is_followed
        // see the same state that was found at bind time.
        val followed = owner.isFollowing
        dataCenter.put("data_is_followed", followed)
        followView?.visibility = if (followed) View.GONE else View.VISIBLE
        // The builder from the factory is cast to the generic extended request builder to build
        // the query. The queried user reaches MediaInfoObserver on the main thread.
        val request = (RequestBuilderFactory.newBuilder().withId(owner.id) as ExtendedRequest.GenericExtendedRequestBuilder<*>).build()
        ServiceManager.getService(IUserService::class.java).user().queryUser(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDispose())
            .subscribe(MediaInfoObserver(this))
    }

    override fun onReleaseData() {
        setLoading(0)
        resetFollowAnimation(this)
    }

    override fun onClick(v: View) {
        // A tap while a follow request runs does nothing, so at most one follow request runs at a
        // time.
        if (loading != 0) {
            return
        }
        val room = dataCenter.get<Room?>("data_room", null) ?: return
        val owner = room.owner ?: return
        // Without an activity for the context, no request starts and loading stays 0.
        val activity = ActivityUtils.getActivity(context) ?: return
        // Loading, the spinner and followAnimationNeeded are all set before the request starts.
        // The result path then finds them set and can play the animation.
        setLoading(1)
        progressBar?.visibility = View.VISIBLE
        followAnimationNeeded = true
        FollowManager.getInstance().follow(
            activity, owner.id, room as? ValvoDorInfo, dataCenter,
            "live_detail", "live_detail", null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(autoDispose())
            .subscribe(MediaInfoObserver(this))
    }

    fun setLoading(state: Int) {
        loading = state
    }

    fun showFollowAnimation() {
        followView?.visibility = View.GONE
        if (!followAnimationNeeded) {
            return
        }
        mMediaFollowAnimator.visibility = View.VISIBLE
        mMediaFollowAnimator.controller = Fresco.newDraweeControllerBuilder()
            .setUri("res:///" + R.drawable.garvinia_bg_live_oval_follow_red_grey_for_anim)
            .setAutoPlayAnimations(true)
            .setControllerListener(FollowImageListener(this))
            .build()
    }

    companion object {

        fun updateFollowInfo(widget: MediaAnchorInfoWidget, info: FollowInfo2) {
            // A widget whose views are no longer valid is left untouched, so a late result changes
            // nothing after release.
            if (!widget.isViewValid) {
                return
            }
            widget.setLoading(0)
            widget.progressBar?.visibility = View.GONE
            widget.dataCenter.put("data_is_followed", info.followed)
            // A result with followed false brings the follow button back and clears the pending
            // animation flag.
            if (info.followed) {
                widget.showFollowAnimation()
            } else {
                resetFollowAnimation(widget)
            }
        }

        fun resetFollowAnimation(widget: MediaAnchorInfoWidget) {
            widget.followAnimationNeeded = false
            widget.mMediaFollowAnimator.visibility = View.GONE
            widget.followView?.visibility = View.VISIBLE
        }
    }
}
