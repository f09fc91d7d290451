/*
 * Draws a thumbnail preview, time labels and a small seek bar above a player while the user
 * scrubs. The view is inflated into the parent at construction, and the holder subscribes to the
 * shared progress context: display time, total time, title and hot label. Each display-time change
 * decides whether to show or hide the root view, moves the seek bar, and calls handleThumbShow.
 * handleThumbShow asks the thumb helper to download sprite sheets, then loadThumbs reads a bitmap
 * off the current thread and posts either the image or a loading placeholder. runningCount and the
 * time stamps are shared by these paths and limit how often loads run.
 */
package app.player.thumb.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.core.view.isVisible
import app.common.util.binding.observe
import app.common.util.rx.RxTransformers
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.visibleOrGone
import app.logging.LogUtils
import app.toolbar.registry.ProgressServiceContext
import app.ui.util.TimeFormatter2
import app.viewpool.ViewPoolManager
import com.bytedance.android.livesdk.chatroom.vs.R
import com.meituan.robust.ChangeQuickRedirect
import com.bytedance.android.livesdk.chatroom.vs.player.seekbar.VSSeekBar
import com.ss.ttvideoengine.model.VideoModel
import com.ss.ttvideoengine.model.VideoThumbInfo
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

/**
 * Holds one inflated thumb view per instance. The layoutType chosen here fixes both the layout
 * file and which visibility rules apply for the holder's whole life.
 */
class ThumbProcessViewHolder(
    private val context: Context,
    private val mVSProgressContext: ProgressServiceContext,
    private val mThumbManager: ThumbUrlHelper,
    internal val parent: ViewGroup,
    internal val layoutType: Int
) {

    /**
     * Source of the thumb info list and of the id passed to the thumb helper; while null,
     * getThumbInfo returns null and getVideoId returns "0".
     */
    var videoModel: VideoModel? = null
    // Set by ThumbProcessWidget: false (a VS replay) keeps the thumbs from showing.
    var openThumb = true
    /**
     * Set only when a bitmap is shown, so loadThumbs waits for the helper's refresh interval after
     * the last success, not after the last attempt.
     */
    private var lastLoadTime: Long = 0
    /**
     * Overwritten at each load start and carried in the success info so the log can print the
     * cost.
     */
    private var loadStartTime: Long = 0 //加载一次的开始时间
    /**
     * Stays 0 until the first successful bitmap and is then never reset.
     */
    private var firstLoadTime = 0L //第一次加载时间
    /**
     * Number of bitmap loads in flight. It is raised inside the load source and lowered by onNext,
     * onError or the 2-second timeout, and loadThumbs refuses to start when it is above 10.
     */
    @Volatile
    private var runningCount = 0
    /**
     * Like the other lazy views, this reads mRootView, so it must not be touched before init
     * assigns the root.
     */
    private val thumbLayout by lazy {
        findViewInRoot(R.id.thumb_layout)
    }
    private val thumbImgLayout by lazy {
        findViewInRoot(R.id.thumb_img_layout) as FrameLayout?
    }
    private val thumbImg by lazy {
        findViewInRoot(R.id.thumb_img) as ImageView?
    }
    private val thumbImgLoading by lazy {
        findViewInRoot(R.id.thumb_img_loading)
    }
    private val thumbImgLoadingAnim by lazy {
        findViewInRoot(R.id.thumb_img_loading_anim)
    }
    val thumbTitle by lazy {
        findViewInRoot(R.id.thumb_title) as TextView?
    }

    internal var showAnimator: Animator? = null
    internal var hideAnimator: Animator? = null
    internal val curTimeText by lazy {
        findViewInRoot(R.id.tv_cur_time) as TextView?
    }
    internal val totalTimeText by lazy {
        findViewInRoot(R.id.tv_total_time) as TextView?
    }
    /**
     * NONE skips the lazy lock, so this view should be first read on one thread only.
     */
    internal val hotLabel by lazy(LazyThreadSafetyMode.NONE) {
        findViewInRoot(R.id.hot_label) as ImageView?
    }
    /**
     * Starting at -1 lets the first downloadThumbs call pass the 500 ms throttle.
     */
    private var lastTriggerTime = -1L
    /**
     * Holds the last time bucket computed in handleThumbShow. The -1 start makes the first call
     * differ and so trigger loadThumbs.
     */
    private var lastSecond = -1//上一次加载的时候的视频秒数
    /**
     * Sheet index from handleThumbShow, reset to -1 each time the root view is shown again.
     */
    private var thumbIndex = -1//缩略图索引
    /**
     * Collects every subscription made in init so an owner can dispose them in one step.
     */
    internal val disposables = CompositeDisposable()
    internal val seekBar by lazy {
        findViewInRoot(R.id.portrait_thumb_process) as VSSeekBar?
    }
    internal lateinit var mRootView: View
    //Center_view 可能为空
    private val centerView by lazy {
        findViewInRoot(R.id.center_view) as ConstraintLayout?

    }
    internal var cachedVideoId = "null"

    init {
        // The layout literals match the companion constants: 3 is vertical, 1 is portrait from the
        // view pool, and any other value falls to the landscape file.
        mRootView = if (layoutType == 3) {
            LayoutInflater.from(context)
                .inflate(R.layout.garvinia_vs_thumb_process_vertical_view, parent, false)
        } else if (layoutType == 1) {
            ViewPoolManager.getViewPool(context as AppCompatActivity).inflate2(
                    R.layout.garvinia_vs_thumb_process_portrait_view
                )
        } else {
            LayoutInflater.from(context)
                .inflate(R.layout.garvinia_vs_thumb_process_landscape_view, parent, false)
        }
        // Index 0 puts the thumb view first among the parent's children, so later children are
        // drawn over it.
        parent.addView(mRootView, 0)
        // Safe only because mRootView was assigned just above; the lazy seek bar is resolved now
        // and made display-only.
        seekBar?.apply {
            thumbShow = false
            touchAble = false
        }

        
        // Runs on every display-time change. If a thumb can be shown, it reveals the view, updates
        // progress and labels, and loads thumbs. Otherwise it hides the view.
        addDisposable(mVSProgressContext.currentDisplayTime.onValueChanged().subscribe {
            if (canShowThumb()) {
                // In the vertical layout, time changes only drive the view while the loading
                // placeholder is up.
                if (!isLoadingShowing() && layoutType == LAYOUT_TYPE_VERTICAL) {
                    return@subscribe
                }
                // Reaching here with any container hidden means a fresh scrub, so the index is
                // reset before showing.
                if (mRootView.visibility != View.VISIBLE || thumbLayout?.isVisible != true || thumbImgLayout?.isVisible != true) {
                    thumbIndex = -1
                    showRootView()
                    if (layoutType == LAYOUT_TYPE_LANDSCAPE_OVERLAY) {
                        setTimeVisible(false)
                    }
                }
                seekBar?.setProgress(it)
                val isHotLabelVisible = mVSProgressContext.thumbHotLabel.value

                // Portrait, vertical and draggable-portrait layouts always show the time; the
                // others show it only while the hot label is on.
                if (layoutType in listOf(
                        LAYOUT_TYPE_PORTRAIT,
                        LAYOUT_TYPE_VERTICAL,
                        LAYOUT_TYPE_DRAGGABLE_PORTRAIT
                    ) || isHotLabelVisible)
                    setTimeVisible(true)
                else {
                    setTimeVisible(false)
                }
                if (seekBar != null && mVSProgressContext.isFullScreen.value) {
                    if (layoutType == LAYOUT_TYPE_LANDSCAPE_OVERLAY)
                        setTimeShow(true)
                }
                handleThumbShow()

            } else {
                // Except in plain landscape, a visible loading placeholder keeps the view up even
                // when thumbs are no longer allowed.
                if (isLoadingShowing() && layoutType != LAYOUT_TYPE_LANDSCAPE) {
                    return@subscribe
                }
                if (mRootView.visibility == View.VISIBLE || thumbLayout?.visibility == View.VISIBLE) hideRootView()
                if (seekBar != null && mVSProgressContext.isFullScreen.value) {
                    if (layoutType == LAYOUT_TYPE_LANDSCAPE_OVERLAY)
                        setTimeShow(false)
                }
            }

        })

        addDisposable(mVSProgressContext.totalTime.observe { // 显示总时长
            setTotalTimeValue(it)
        })
        // The seek bar max follows the total time as an Int, while the text label is set by the
        // observer above.
        addDisposable(mVSProgressContext.totalTime.onValueChanged().subscribe {
            seekBar?.setMax(mVSProgressContext.totalTime.value.toInt())

        })
        addDisposable(mVSProgressContext.thumbTitle.observe {
            setThumbTitle(it)
        })
        addDisposable(mVSProgressContext.thumbHotLabel.observe { // 热点标签
            // In full screen the hot label is ignored unless the base mode is landscape.
            if (mVSProgressContext.isFullScreen.value && mVSProgressContext.baseMode.value != BasePlayerLayer.FullScreenMode.LANDSCAPE) {
                return@observe
            }
            hotLabel?.visibleOrGone(it)
            if (it) {
                setTimeVisible(true)
            }
        })
        // The root view starts gone and is shown only when the first display-time change allows a
        // thumb.
        hideRootView()
    }

    private fun addDisposable(disposable: Disposable): Boolean {
        return disposables.add(disposable)
    }

    /**
     * All three conditions are needed: the widget flag, the context switch, and the helper
     * accepting the first thumb info.
     */
    private fun canShowThumb() = openThumb && mVSProgressContext.thumbProcessEnable.value
            && mThumbManager.hasThumb(getThumbInfo())

    /**
     * Works out which sprite sheet covers the current time, prefetches sheets, and loads the
     * bitmap when the time bucket changes.
     */
    internal fun handleThumbShow() {
        if (canShowThumb()) {
            val currentThumbInfo = getThumbInfo()
            val currentTime = mVSProgressContext.currentDisplayTime.value
            val velocityX = mVSProgressContext.xVelocity.value
            if (currentThumbInfo == null) {
                LogUtils.error(TAG, "handleThumbShow: null currentThumbInfo")
                return
            }
            // Divides currentTime by 1000 and then by the info's double at key 8, truncated. For
            // example, 125000 with 2.0 gives 62.
            val currentForwardTime = (currentTime / 1000 / currentThumbInfo.getValueDouble(8)).toInt()
            val thumbCol = currentThumbInfo.getValueInt(5) // 列数
            val thumbRow = currentThumbInfo.getValueInt(6) // 行数
            val thumbWidth = currentThumbInfo.getValueInt(3) // thumb宽
            val thumbHeight = currentThumbInfo.getValueInt(4) // thumb高
            // One sheet holds row × col thumbs. With 10 × 10, bucket 62 falls in sheet 0 and
            // bucket 250 in sheet 2.
            thumbIndex = currentForwardTime / (thumbRow * thumbCol)

            val px = Math.abs(velocityX)

            // Version-2 prefetch runs only when the horizontal velocity is below 800 in magnitude.
            // It adds the next sheet when moving forward and the previous one when moving back.
            if (px < 800 && mThumbManager.getThumbVersion(currentThumbInfo) == 2) {
                when {
                    velocityX > 0 -> {
                        downloadThumbs(currentThumbInfo, arrayListOf(thumbIndex, thumbIndex + 1))
                    }
                    velocityX < 0 -> {
                        downloadThumbs(currentThumbInfo, arrayListOf(thumbIndex, thumbIndex - 1))
                    }
                    velocityX == 0.toFloat() -> {
                        // 加载当前的缩略图
                        downloadThumbs(currentThumbInfo, arrayListOf(thumbIndex))
                    }
                }
            }

            // Version 1 always asks for sheet 0 only.
            if (mThumbManager.getThumbVersion(currentThumbInfo) == 1) {
                if (canShowThumb()) {
                    downloadThumbs(currentThumbInfo, arrayListOf(0))
                }
            }
            // A visible placeholder forces a retry even when the bucket has not changed.
            if (lastSecond != currentForwardTime || isLoadingShowing()) {
                lastSecond = currentForwardTime
                loadThumbs()
            }


        } else {
            // Landscape and vertical layouts show the loading placeholder when thumbs are off,
            // unless it is already up.
            if ((layoutType == 2 || layoutType == 3) && !isLoadingShowing()) {
                setThumbVisible(true)
            }
            LogUtils.debug(
                TAG,
                "can't show thumbInfo: enable:${mVSProgressContext.thumbProcessEnable.value}"
            )
        }
    }

    /**
     * Reads one bitmap for lastSecond and emits status 1000 with a rounded drawable, or status
     * 1001 with no drawable when none is ready yet.
     */
    private fun loadThumbs() {
        val now = System.currentTimeMillis()

        // Rate limit: no new load until the helper's refresh interval has passed since the last
        // shown bitmap.
        var needRefresh = now - lastLoadTime > mThumbManager.getRefreshInterval()
        if (!needRefresh) return
        if (runningCount > 10) {
            LogUtils.error(TAG, "loadThumbs:Running Task up to limit,skip")
            return
        }

        Observable.create<ThumbDrawableInfo> { emitter ->
            loadStartTime = System.currentTimeMillis()
            // Copies lastSecond when the work starts, so the emitted info names the bucket
            // actually read even if scrubbing moves on.
            val nowSecond = lastSecond
            runningCount++
            LogUtils.debug(TAG, "loadThumbs:start load for ${getVideoId()}-[$nowSecond],now TaskCount:$runningCount")
            mThumbManager.getThumbBitmap(context,getVideoId(), getThumbInfo(), nowSecond)?.let {
                val tempDownloader = mThumbManager.mDownloader
                if (tempDownloader?.hasNoTasks() == true) {
                }
                // Wraps the bitmap in a rounded drawable with anti-aliasing before emitting it.
                val bd = RoundedBitmapDrawableFactory.create(context.resources, it).apply {
                    paint.isAntiAlias = true//增加抗锯齿
                    invalidateSelf()
                }
                emitter.onNext(ThumbDrawableInfo(1000, bd, nowSecond, loadStartTime))
            } ?: run {
                //drawable为空，需要提示缩略图加载中
                val now = System.currentTimeMillis()
                // With no bitmap, the placeholder is emitted only if more than 50 ms have passed
                // since the last success. Otherwise nothing is emitted and the timeout releases
                // the count.
                needRefresh = now - lastLoadTime > 50
                if (needRefresh) {
                    emitter.onNext(ThumbDrawableInfo(1001, null, nowSecond)) //正在加载
                }
            }

        }.compose(RxTransformers.applySchedulers()).subscribe(object : Observer<ThumbDrawableInfo> {
            // Per-load observer. The upstream handle and timer are kept so that either a result or
            // the timeout ends the load.
            private var upstream: Disposable? = null
            private var timeoutDisposable: Disposable? = null
            override fun onSubscribe(d: Disposable) {
                upstream = d
                // After 2000 ms, a load that is still open gives back its slot, never taking the
                // count below 0, and is disposed.
                timeoutDisposable = Observable.timer(2000,TimeUnit.MILLISECONDS).subscribe(object : Consumer<Long>{
                    override fun accept(t: Long) {
                        if(upstream?.isDisposed == false){
                            val count = runningCount - 1
                            runningCount = if(count>=0) count else 0

                            LogUtils.warn(TAG,"reach Time Out,now runningCount:$runningCount")
                            upstream?.dispose()
                            timeoutDisposable?.dispose()
                        }
                    }
                })
            }

            override fun onNext(it: ThumbDrawableInfo) {
                // The result releases the slot. Disposing the timer at the end keeps the timeout
                // from releasing it a second time.
                runningCount--
                LogUtils.debug(TAG,"ONNext,now runningCount:$runningCount")

                when (it.status) {
                    1000 -> {
                        if(it.drawable is Drawable){
                            // false hides the placeholder and shows the image layout before the
                            // drawable is set.
                            setThumbVisible(false)
                            thumbImg?.setImageDrawable(it.drawable)
                            lastLoadTime = System.currentTimeMillis()
                            LogUtils.debug(TAG,"loadThumbs:receive success for:${this@ThumbProcessViewHolder.getVideoId()} index:[${it.thumbIndex},cost:${lastLoadTime - it.startLoadTimeStamp}]")
                            if(firstLoadTime == 0L){
                                firstLoadTime = System.currentTimeMillis()
                            }
                        }
                    }
                    1001 -> {
                        LogUtils.debug(TAG,"loadThumbs:receive Loading for index:[${it.thumbIndex}]")
                        // Shows the placeholder only if it is not already up, to avoid reposting
                        // the same change.
                        if(!isLoadingShowing()){
                            setThumbVisible(true)
                        }
                    }
                }
                upstream?.dispose()
                timeoutDisposable?.dispose()

            }



            override fun onError(e: Throwable) {
                // An error releases the slot too, but the timer is not disposed here, so it can
                // still fire afterwards.
                runningCount--

                LogUtils.error(TAG,e.message + "now runningCount:$runningCount")
                upstream?.dispose()
            }

            override fun onComplete() {
                upstream?.dispose()
            }
        })
    }

    /**
     * Asks the helper to fetch the given sheet indices. Either outcome retriggers loadThumbs so a
     * newly cached sheet can be drawn.
     */
    private fun downloadThumbs(currentThumbInfo: VideoThumbInfo?, thumbList: ArrayList<Int>) {

        currentThumbInfo?.let {
            if (!mThumbManager.hasThumb(it)) {
                //缩略图信息不存在，不用下载
                return
            }
            val now = System.currentTimeMillis()
            // Calls within 500 ms of the last accepted one are dropped, including their sheet
            // lists.
            if (now - lastTriggerTime < 500) {
                //限制下载频率
                return
            }
            lastTriggerTime = System.currentTimeMillis()
            val startTime = lastTriggerTime
            mThumbManager.tryDownloadThumb(context,getVideoId(), currentThumbInfo, thumbList, object : ThumbDownloader.Callback2 {
                override fun onProgress(onBytesRead: Long, onContentLength: Long, onComplete: Int) {
                }

                override fun onSuccess(info: Map<String, String>?) {
                    LogUtils.debug(TAG,"tryDownloadThumb for ${getVideoId()?: "null"}:$thumbList success,cost:${System.currentTimeMillis() - startTime}")
                    triggerLoadThumbs()
                }

                override fun onFailure(code: Int, info: Map<String, String>?) {
                    triggerLoadThumbs()
                    LogUtils.error(TAG,"tryDownloadThumb for ${getVideoId()?:"null"}:$thumbList fail!!!!")
                }

                override fun onPause() {

                }
            })

        }
    }

    /**
     * true fades the time labels and seek bar in, cancelling any fade-out. false fades them out
     * unless the mode forbids hiding.
     */
    private fun setTimeShow(showTime: Boolean) {

        if (showTime) {
            hideAnimator?.cancel()
            // A fade-in already running is left alone; the listener clears the field when it ends
            // or is cancelled, so the next call builds a new one.
            if (showAnimator != null && showAnimator?.isRunning == true) {
                return
            }

            showAnimator = ProgressBtnAnimUtils.animateProgressBtn(
                curTimeText,
                totalTimeText,
                seekBar,
                showTime,
                false
            )
            showAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator?) {
                    showAnimator = null
                }

                override fun onAnimationEnd(animation: Animator?) {
                    showAnimator = null
                }
            })
            showAnimator?.start()
        } else {
            // In full screen outside landscape base mode, or while the hot label shows, the labels
            // stay visible.
            if ((mVSProgressContext.isFullScreen.value && mVSProgressContext.baseMode.value != BasePlayerLayer.FullScreenMode.LANDSCAPE) || mVSProgressContext.thumbHotLabel.value) {
                //半屏模式下不允许隐藏,文字
                return
            }

            hideAnimator?.cancel()
            if (hideAnimator != null && hideAnimator?.isRunning == true) {
                return
            }
            hideAnimator = ProgressBtnAnimUtils.animateProgressBtn(
                curTimeText,
                totalTimeText,
                seekBar,
                showTime,
                false
            )
            hideAnimator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationCancel(animation: Animator?) {
                    hideAnimator = null
                }

                override fun onAnimationEnd(animation: Animator?) {
                    //动画结束
                    if ((mVSProgressContext.isFullScreen.value
                                || mVSProgressContext.isFullScreen.value
                                && !mVSProgressContext.thumbHotLabel.value) && layoutType == LAYOUT_TYPE_LANDSCAPE_OVERLAY
                    ) {
                        setTimeVisible(false)
                    }
                    hideAnimator = null

                }
            })
            hideAnimator?.start()

        }


    }

    internal fun showRootView() {
        mRootView.setVisibilityVisible()
    }

    internal fun hideRootView() {
        mRootView.setVisibilityGone()
    }

    fun getVideoId(): String {
        // Falls back to the model's hash code as text, or "0" when there is no model.
        return (videoModel?.videoRef?.mVideoId ?: (videoModel?.hashCode() ?: 0).toString())
    }

    /**
     * Only the first entry of the thumb info list is ever used.
     */
    private fun getThumbInfo(): VideoThumbInfo? {
        val videoList = videoModel?.thumbInfoList ?: return null
        return videoList[0]
    }

    private fun isLoadingShowing(): Boolean {
        return thumbImgLoading?.isVisible == true
    }

    private fun findViewInRoot(id: Int): View? {
        return mRootView.findViewById(id)
    }

    private fun triggerLoadThumbs() {
        loadThumbs()
    }

    private fun setThumbTitle(title: String) {
        if(layoutType != LAYOUT_TYPE_LANDSCAPE_OVERLAY ){
            thumbTitle?.setVisibilityGone()
            return
        }
        if(title.isNotEmpty()){
            thumbTitle?.setVisibilityGone()
            thumbTitle?.text = title
        }else{
            thumbTitle?.setVisibilityGone()
        }
    }

    /**
     * The title follows the flag. The time labels can be shown only in full screen with the
     * landscape overlay layout and are hidden in every other case.
     */
    private fun setTimeVisible(visible: Boolean) {

        if(visible){
            thumbTitle?.let { it.setVisibilityVisible() }
        }else{
            thumbTitle?.setVisibilityGone()
        }

        if(mVSProgressContext.isFullScreen.value && layoutType == LAYOUT_TYPE_LANDSCAPE_OVERLAY){
            curTimeText?.let { it.visibleOrGone(visible) }
            totalTimeText?.let { it.visibleOrGone(visible) }
            if(visible){
                curTimeText?.let { it.setVisibilityVisible() }
                totalTimeText?.let { it.setVisibilityVisible() }
            }else{
                curTimeText?.setVisibilityGone()
                totalTimeText?.setVisibilityGone()
                thumbTitle?.let { it.setVisibilityGone() }
            }

        }else{
            curTimeText?.let { it.visibleOrGone(false) }
            totalTimeText?.let { it.visibleOrGone(false) }
        }
    }

    private fun setTotalTimeValue(time: Long) {
        totalTimeText?.text = TimeFormatter2.format(time)
    }

    // status: 1000 加载成功, 1001 加载中
    data class ThumbDrawableInfo(var status: Int, var drawable: Drawable?, var thumbIndex: Int, var startLoadTimeStamp: Long = 0)

    /**
     * Starts early downloads for a new video. Version 1 fetches sheet 0 after 10 s. Version 2
     * fetches sheet 0 now and every sheet 10 s later, after the 500 ms throttle window has passed.
     */
    fun scheduleThumbLoad() {
        if(mThumbManager.hasThumb(getThumbInfo())){
            //单张视频首帧加载逻辑
            val currentThumbInfo = getThumbInfo()
            if(mThumbManager.getThumbVersion(currentThumbInfo) == 1){
                mRootView.postDelayed({ downloadThumbs(currentThumbInfo, arrayListOf(0)) },10000)
            }
            //多张缩略图加载
            if(mThumbManager.getThumbVersion(currentThumbInfo) == 2){
                downloadThumbs(currentThumbInfo,arrayListOf(0))
                // With four image URLs this is 0..3, so the delayed call asks for [0, 1, 2, 3].
                val thumbRange = 0 until (getThumbInfo()?.mImgUrlList?.size ?: 0)
                // Sheet 0 is fetched now and every sheet 10 s later. The range is collected into
                // an ArrayList for downloadThumbs.
                mRootView.postDelayed({ downloadThumbs(currentThumbInfo, thumbRange.toCollection(ArrayList<Int>())) },10000)
            }

        }
    }

    /**
     * true shows the loading view and its animation and hides the image layout; false does the
     * reverse. The change is posted to the placeholder's message queue, so it runs later on the UI
     * thread.
     */
    private fun setThumbVisible(showLoading: Boolean) {
        thumbImgLoading?.post {
            thumbImgLayout?.visibleOrGone(!showLoading)
            thumbImgLoading?.visibleOrGone(showLoading)
            thumbImgLoadingAnim?.visibleOrGone(showLoading)
        }
    }

    companion object {
        private const val TAG = "ThumbProcessViewHolder"

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Layout types given by ThumbProcessWidget: 1 portrait (from the view pool), 2 landscape,
        // 3 vertical video; 4 and 5 are the landscape overlay and the draggable portrait forms.
        const val LAYOUT_TYPE_PORTRAIT = 1
        const val LAYOUT_TYPE_LANDSCAPE = 2
        const val LAYOUT_TYPE_VERTICAL = 3
        const val LAYOUT_TYPE_LANDSCAPE_OVERLAY = 4
        const val LAYOUT_TYPE_DRAGGABLE_PORTRAIT = 5
    }
}
