/*
 * Builds a thumbnail-preview view over the seek progress area and feeds it the player's video
 * model so that preview frames can load. On bind it resolves the progress service, its context and
 * the player context from the data center. It then constructs the view holder with a mode chosen
 * from orientation, video type, cache state and network state. Seeks and episode end hand the
 * current video model to the holder and schedule a load unless the video is a replay.
 * Subscriptions are collected in one CompositeDisposable that each bind recreates and each release
 * disposes.
 */
package com.bytedance.android.livesdk.chatroom.vs.player.seekbar.thumbprogress

import android.widget.FrameLayout
import app.core.ServiceLocator
import app.common.util.common
import app.live.vs.layer.isLandscape
import app.common.util.binding.observe
import app.live.room.VsPlayerContext
import app.player.thumb.anim.ThumbDownloadHelper
import app.player.thumb.anim.ThumbProcessViewHolder
import app.player.thumb.anim.ThumbShowConsumer
import app.player.thumb.anim.ThumbUrlHelper
import app.player.thumb.anim.ThumbVisibilityAction
import app.toolbar.registry.ProgressServiceContext
import app.widget.host.EpisodeHighLightListener
import com.bytedance.android.live.core.tetris.widgets.LiveRecyclableWidget
import com.bytedance.android.livesdk.chatroom.vs.R
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSPlayerService
import com.bytedance.android.livesdk.chatroom.vsplayer.api.IVSProgressService
import com.bytedance.android.livesdkapi.depend.model.live.episode.EpisodeHighLight
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.videoshop.context.VideoContext
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

class ThumbProcessWidget : LiveRecyclableWidget(), EpisodeHighLightListener {

    var progressService: IVSProgressService? = null
    var progressContext: ProgressServiceContext? = null
    /**
     * Created once per widget instance; after onRecycle sets it to null, setThumbView leaves
     * thumbView null.
     */
    var thumbHolder: ThumbUrlHelper? = ThumbUrlHelper(ThumbDownloadHelper())
    var playerState: VsPlayerContext? = null

    var thumbView: ThumbProcessViewHolder? = null

    private val areaHolder: FrameLayout by lazy { findViewById<FrameLayout>(R.id.thumb_process_area_holder) }
    var disposables = CompositeDisposable()

    override fun onInit(args: Array<Any?>?) {

    }

    override fun onBind(args: Array<Any?>?) {
        progressService = ServiceLocator.getService(IVSPlayerService::class.java).provideVSProgressService(dataCenter)
        // Recreated on every bind because onReleaseData disposes the previous one, and a disposed
        // CompositeDisposable immediately disposes anything added to it.
        disposables = CompositeDisposable()
        progressContext = progressService?.provideContext(dataCenter)
        playerState = VsPlayerContext.findByCenter(dataCenter)

        setThumbView()
        // The progress callbacks below that load thumbnails only arrive through this registration,
        // which is made only for VS videos.
        if (playerState?.isVSVideo?.value == true) {
            progressService?.addProgressChangeListener(this)
        }
    }

    private fun setThumbView() {

        val isPortrait = common(dataCenter).isPortrait
        val progressContext = progressContext
        if (progressContext!=null) {
            val thumbHolder = thumbHolder
            // Example modes: a vertical VS video gives 3 in any orientation; portrait gives 1;
            // landscape non-VS gives 1; a landscape VS video played from cache while offline gives
            // 1; other landscape VS cases give 2.
            thumbView = if (thumbHolder == null) null else ThumbProcessViewHolder(
                context
                , progressContext
                , thumbHolder
                , areaHolder
                // 3 for a vertical VS video, otherwise 1 or 2 depending on screen, video type and network
                , if (playerState?.isVSVideo?.value?.equals(true) == true
                        && playerState?.isVerticalVideo?.value?.equals(true) == true) {
                    3
                } else if (!dataCenter.isLandscape()) 1 else {
                    // Only an explicit false selects 1 here; a null isVSVideo falls through to the
                    // cache and network check.
                    if (playerState?.isVSVideo?.value == false) {
                        1
                    }else{
                        if (playerState?.isFromCache?.value==true && !NetworkUtils.isNetworkAvailable(context)){
                            1
                        }else{
                            2
                        }
                    }
                }
            )
            // Replays get a holder with openThumb false, matching the replay guard in the load
            // paths.
            thumbView?.openThumb = shouldShowThumb()
        }
        progressContext?.let {

            // Off during the first show; with isPortrait only enabled for vertical videos.
            it.thumbProcessEnable.value = playerState?.isVSFirstShow?.value != true
                    && (!isPortrait || VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value == true)

            addDisposable(it.thumbProcessVisibility.observe(ThumbVisibilityAction(this,isPortrait)))

        }
        // The chain yields null when there is no player context or no isPaidBlockShowing, so
        // nothing is added then.
        playerState?.isPaidBlockShowing?.asObservable()?.subscribe(ThumbShowConsumer(this)).let { if (it!=null) addDisposable(it) }
    }

    fun addDisposable(d: Disposable): Boolean {
        // If the composite is already disposed, this returns false and d is disposed at once.
        return disposables.add(d)
    }

    fun shouldShowThumb():Boolean{
        // True unless the replay flag is exactly true, so a missing player context or an unset
        // flag still allows thumbnails.
        return playerState?.isVSVideoReplay?.value?.equals(true)!=true
    }

    override fun onEpisodeLoaded() {

    }

    override fun onEpisodeEnd() {
        if (shouldShowThumb()){
        // Unlike seekToProgress, this always replaces the holder's video model with the engine's
        // current one before scheduling a load.
        val videoContext = VideoContext.getVideoContext(context)
        val videoModel = videoContext?.getVideoEngine()?.videoModel
        thumbView?.videoModel = videoModel
        thumbView?.scheduleThumbLoad()
    }}

    override fun refreshEpisode() {

    }

    override fun showHighLight(episodeHighLight: EpisodeHighLight, show: Boolean) {
        super.showHighLight(episodeHighLight, show)
    }

    override fun seekToProgress(p: Float, fromUsr: Boolean) {
        if (shouldShowThumb()) {
        // Only load when no video model has been set yet.
        if (thumbView?.videoModel == null){
            val videoContext = VideoContext.getVideoContext(context)
            val videoModel = videoContext?.getVideoEngine()?.videoModel
            thumbView?.videoModel = videoModel
            thumbView?.scheduleThumbLoad()
        }}
    }

    override fun hideEpisode() {

    }

    override fun onRecycle() {
        // The view holder was built with this same helper, so its downloader reference is cleared
        // as well as the widget's own.
        thumbHolder?.mDownloader = null
        thumbHolder = null
    }

    override fun getLayoutId(): Int {
        return R.layout.garvinia_vs_widget_thumb_process
    }

    override fun onReleaseData() {
        // Unregisters before the holder is dropped, so no further seek or episode-end callback
        // reaches the thumbnail paths from this service.
        progressService?.removeProgressChangeListener(this)
        thumbView?.apply {
            // Inside apply, parent and disposables refer to the holder's members, so this detaches
            // the holder's root view and stops the holder's own subscriptions.
            parent.removeView(mRootView)
            disposables.dispose()
        }
        thumbView = null
        // Stops the widget's own subscriptions; the next onBind creates a fresh composite.
        disposables.dispose()
    }

    override fun onEpisodeDismiss() {

    }

    override fun onEpisodeCollapse() {

    }

    override fun onEpisodeExpand() {

    }

    override fun setEpisodeVisible(visible: Boolean) {

    }

    override fun setHighLightEnabled(enable: Boolean) {

    }

    override fun onEpisodeStart() {

    }

    override fun onHighLightClicked(episodeHighLight: EpisodeHighLight, pair: Pair<Int, Boolean>) {
        super.onHighLightClicked(episodeHighLight, pair)
    }

    override fun onHighLightSelected(episodeHighLight: EpisodeHighLight, pair: Pair<Int, Boolean>) {
        super.onHighLightSelected(episodeHighLight, pair)

    }

}
