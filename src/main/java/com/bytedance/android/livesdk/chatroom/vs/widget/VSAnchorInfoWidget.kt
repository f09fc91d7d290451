/*
 * Shows the anchor header of a VS room: avatar, display name, verification badge, view count, a
 * follow button and an embedded VSFansWidget. onBind reads room info from the data center and
 * works out whether the current user owns the room. It then finds the views, registers listeners
 * and loads the fans sub-widget, in that order, because the later steps use the views found first.
 * Data comes from the VsPlayerContext interaction data (possibly delivered later), the
 * "data_vs_pv_data" key handled in onChanged, and the user service's follow-change stream. The
 * follow state decides whether the follow container or the fans icon is shown, and onReleaseData
 * undoes the bindings.
 */
package com.bytedance.android.livesdk.chatroom.vs.widget

import android.annotation.SuppressLint
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import app.event.value.getOrNull
import app.logging.LogUtils
import app.common.util.ImageLoader
import app.common.util.dpToPxInt
import app.common.util.vsCompatRoomSafety
import app.core.ServiceLocator
import app.episode.model.EpisodeInfo2
import valvodor.model.ValvoDorInfo
import app.live.room.VsPlayerContext
import app.toolbar.registry.KeyPredicate
import app.toolbar.registry.WidgetConfig
import app.live.vs.fans.FansMessageHandler
import app.live.vs.listener.AnchorFollowClickListener
import app.live.vs.listener.AnchorFollowStateConsumer
import app.live.vs.listener.AnchorInfoErrorLogger
import app.live.vs.listener.AnchorProfileClickListener
import app.live.vs.listener.CyvaLiaClickListener
import app.live.banner.WidgetUtils
import app.live.message.CyvaLiaMessage
import app.user.model.UserService2
import live.util2.LiveUtils.logWithTag
import app.common.util.rx.Loader
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vs.fans.VSFansWidget
import com.bytedance.ies.sdk.widgets.KVData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import com.meituan.robust.ChangeQuickRedirect
import android.content.Context
import com.bytedance.ies.sdk.widgets.DataCenter

@WidgetConfig(
    key = WidgetConfig.WidgetKey.PortraitTopAnchor,
    type = WidgetConfig.AttachPosition.TOP,
    needDynamicControl = true,
)
class VSAnchorInfoWidget : LiveRecyclableWidget(), Observer<KVData>, FansMessageHandler.FansMessageListener, KeyPredicate {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private lateinit var avatarView: HSImageView
    private lateinit var nameView: TextView
    private lateinit var followView: TextView
    private lateinit var userCountView: TextView
    private lateinit var followContainer: View
    private lateinit var verifyIcon: HSImageView
    private lateinit var followProgress: ProgressBar

    /**
     * Set in onBind and replaced in initRes if the interaction data arrives after binding.
     */
    internal var episodeInfo: EpisodeInfo2? = null
    private var roomInfo: ValvoDorInfo? = null
    internal var isOwner = false

    /**
     * Holds the follow-change subscription and every Loader made by createLoader; onReleaseData
     * clears it rather than disposing it, so the same container can be reused after the widget is
     * bound again.
     */
    internal val disposables = CompositeDisposable()

    /**
     * Both helpers are created on first access through the delegates declared further down, and
     * then survive recycling of the widget.
     */
    private val fansWidgetLazy = lazy {
        VSFansWidget(false)
    }

    private val presenterLazy = lazy {
        FansMessageHandler()
    }

    override fun onInit(args: Array<out Any?>?) {
    }

    override fun onBind(args: Array<out Any?>?) {
        roomInfo = dataCenter.vsCompatRoomSafety()
        episodeInfo = roomInfo?.getEpisodeDetail()
        val userCenter = dataCenter.get("data_user_center") as UserService2?
        isOwner = roomInfo != null && roomInfo?.ownerUserId == userCenter?.currentUserId
        initView()
        initListeners()
        initRes()
    }

    override fun onReleaseData() {
        presenter.detachView()
        disposables.clear()
        fansWidget.onReleaseData()
    }

    /**
     * A null or empty value is only logged, so the previous count stays on screen rather than
     * being blanked.
     */
    private fun updatePvCount(pv: String?) {
        if (pv.isNullOrEmpty()) {
            LogUtils.warn("VSAnchorInfoWidget", "renderDynamicView: pv data is empty")
        } else {
            logWithTag("onPvChanged; pv=", pv, "VSAnchorInfoWidget")
            userCountView.text = pv
        }
    }

    /**
     * The views are assigned only when contentView exists; reading any of these lateinit fields
     * before that throws, so every later step depends on this one. The follow container starts
     * hidden until the follow state is known.
     */
    private fun initView() {
        presenter.attachView(this)
        contentView?.let {
            avatarView = it.findViewById(R.id.vs_anchor_avatar)
            nameView = it.findViewById(R.id.vs_anchor_name)
            followView = it.findViewById(R.id.vs_anchor_follow)
            userCountView = it.findViewById(R.id.vs_anchor_user_count)
            verifyIcon = it.findViewById(R.id.vs_anchor_verify)
            followProgress = it.findViewById(R.id.vs_follow_progress)
            followContainer = it.findViewById(R.id.vs_follow_container)
            followContainer.visibility = View.GONE
        }
    }

    private fun initListeners() {
        contentView.setOnClickListener(AnchorProfileClickListener(this))
        // Registers this widget as the observer for the view count, so updates reach onChanged.
        dataCenter.observe("data_vs_pv_data", this)
        // Follow changes are observed on the main thread because the consumer updates views, and
        // the subscription is added to disposables so that onReleaseData clears it.
        ServiceLocator.getService(IUserService::class.java)
            .user()
            .followChanges()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AnchorFollowStateConsumer(this), AnchorInfoErrorLogger)
            ?.apply { disposables.add(this) }
        followView.setOnClickListener(AnchorFollowClickListener(this))
        fansWidget.setFansIconClickListener(CyvaLiaClickListener(this))
    }

    private fun initRes() {
        enableSubWidgetManager()
        subWidgetManager.load(R.id.vs_fans_container, fansWidget, false)
        // If the interaction data is not ready yet, this binds whatever episode onBind found, then
        // subscribes with autoDispose; when the data arrives, the room, episode, follow visibility
        // and fans state are refreshed. If the data is already present, the follow state is
        // refreshed and the views are bound at once. Nothing is bound when no VsPlayerContext is
        // found.
        VsPlayerContext.findByCenter(dataCenter)?.vsInteractionDataPrepared?.let { data ->
            if (data.value == null) {
                data.asObservable().`as`(autoDispose())?.subscribe(
                    Consumer {
                        it.getOrNull()?.let { info ->
                            roomInfo = info
                            episodeInfo = info.getEpisodeDetail()
                            updateFollowVisibility(info.getEpisodeDetail())
                            refreshFollowState()
                        }
                    }
                )
                episodeInfo?.let { episode ->
                    bindAnchorInfo(episode)
                }
            } else {
                refreshFollowState()
                initDataSource()
            }
        }
    }

    private fun refreshFollowState() {
        // A missing status becomes -1. Only 0 resets the fans views; any other value, such as 2 or
        // the -1 fallback, calls updateFansIcon(false).
        val followStatus = roomInfo?.owner?.followInfo?.followStatus?.toInt() ?: -1
        if (followStatus == 0) {
            fansWidget.resetFansViews()
        } else {
            fansWidget.updateFansIcon(false)
        }
    }

    private fun initDataSource() {
        episodeInfo?.let { episode ->
            updateFollowVisibility(episode)
            bindAnchorInfo(episode)
        } ?: run {
            LogUtils.error("VSAnchorInfoWidget", "vs_episode_info_widget load info failed cause of empty null data")
        }
    }

    /**
     * With hideIcon true, the fans icon is left as it is; with false, it is also updated with
     * true.
     */
    private fun hideFollowContainer(hideIcon: Boolean) {
        followContainer.visibility = View.GONE
        if (!hideIcon) {
            fansWidget.updateFansIcon(true)
        }
    }

    private fun showFollowContainer() {
        followContainer.visibility = View.VISIBLE
        fansWidget.resetFansViews()
    }

    /**
     * A null episode or owner counts as not following, so the follow container is shown and the
     * fans views are reset.
     */
    private fun updateFollowVisibility(episode: EpisodeInfo2?) {
        if (isFollowing(episode?.owner)) {
            hideFollowContainer(true)
        } else {
            showFollowContainer()
        }
    }

    // Follow status 1 and 2 both mean the anchor is already followed.
    private fun isFollowing(user: User?): Boolean {
        val followStatus = user?.followInfo?.followStatus ?: return false
        return 1L == followStatus || 2L == followStatus
    }

    private fun bindAnchorInfo(episode: EpisodeInfo2) {
        // The avatar is requested at 31dp square to match its view.
        ImageLoader.setImageSized(
            avatarView,
            episode.owner?.avatarMedium,
            31.dpToPxInt(),
            31.dpToPxInt()
        )
        nameView.text = episode.owner?.getRemarkNameOrNickname()
        if (dataCenter != null) {
            // The stored view count wins; if there is none, the episode's countWithBackup is used,
            // or an empty string, which updatePvCount then ignores.
            val pvInfo = dataCenter.get("data_vs_pv_data", episode.watchInfo?.countWithBackup ?: "")
            pvInfo?.let {
                updatePvCount(it)
            }
        }
        // With no authentication badge, the verify icon is hidden.
        episode.owner?.mAuthenticationInfo?.authenticationBadge?.let {
            ImageLoader.displayModel(verifyIcon, it)
            verifyIcon.visibility = View.VISIBLE
        } ?: run {
            verifyIcon.visibility = View.GONE
        }
    }

    override fun isKeyAllowed(key: WidgetConfig.WidgetKey): Boolean {
        val vsContext = VsPlayerContext.findByCenter(dataCenter)
        // Ignores the key it is given: the widget is allowed only when a VsPlayerContext exists
        // and both vertical-video flags are true.
        return vsContext != null && vsContext.isVerticalVideo.value!! && vsContext.isVerticalVideoLock.value!!
    }

    override fun getLayoutId(): Int = R.layout.garvinia_vs_anchor_info_view
    override fun getLogTag(): String = WidgetUtils.getClassName(this)
    override fun getContext(): Context = context
    override fun getDataCenter(): DataCenter = dataCenter
    /**
     * Each loader shares the widget's disposables, so onReleaseData clears its work as well.
     */
    override fun <T> createLoader(): Loader<T> = Loader(disposables)
    @SuppressLint("InflateParams", "SetTextI18n")
    override fun showError(throwable: Throwable?) {
        WidgetUtils.logError(this, throwable)
    }

    /**
     * Guide messages are ignored; joins and level-ups are passed to the fans widget.
     */
    override fun onCyvaLiaGuide(cyvaLiaMessage: CyvaLiaMessage) {
    }

    override fun onCyvaLiaJoined(cyvaLiaMessage: CyvaLiaMessage) {
        fansWidget.onRoomUserChanged(cyvaLiaMessage)
    }

    override fun onCyvaLiaLevelUp(cyvaLiaMessage: CyvaLiaMessage) {
        fansWidget.refreshFansInfo(cyvaLiaMessage)
    }

    private val fansWidget: VSFansWidget by fansWidgetLazy
    private val presenter: FansMessageHandler by presenterLazy

    /**
     * Updates are dropped while the view is not valid, and "data_vs_pv_data" is the only key
     * handled.
     */
    override fun onChanged(t: KVData?) {
        if (isViewValid && t != null) {
            if (t.key.isNotEmpty()) {
                when (t.key) {
                    "data_vs_pv_data" -> {
                        updatePvCount(t.getData<String>())
                    }
                }
            }
        }
    }

    /**
     * Acts on the widget passed in rather than on this one, showing the button again and hiding
     * the progress bar, which reverses setFollowLoading.
     */
    fun showFollowButton(vsAnchorInfoWidget: VSAnchorInfoWidget) {
        vsAnchorInfoWidget.followView.visibility = View.VISIBLE
        vsAnchorInfoWidget.followProgress.visibility = View.GONE
    }

    // While the follow request runs the button gives way to the progress bar.
    fun setFollowLoading() {
        // INVISIBLE rather than GONE keeps the button's space, so the header does not shift while
        // loading.
        followView.visibility = View.INVISIBLE
        followProgress.visibility = View.VISIBLE
    }

    /**
     * These wrappers let callers outside the class run the private show and hide steps on a given
     * widget.
     */
    fun hideFollowContainerSafe(vsAnchorInfoWidget: VSAnchorInfoWidget, hideIcon: Boolean) {
        vsAnchorInfoWidget.hideFollowContainer(hideIcon)
    }

    fun showFollowContainerSafe(vsAnchorInfoWidget: VSAnchorInfoWidget) {
        vsAnchorInfoWidget.showFollowContainer()
    }

}
