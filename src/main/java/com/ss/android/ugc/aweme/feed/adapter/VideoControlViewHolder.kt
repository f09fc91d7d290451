/*
 * Ties one feed page's video playback to the lifetime of its video view, its pager page and its
 * fragment. The holder takes a drawing surface from either a SurfaceView or a TextureView, picked
 * in bind from device settings and the video's shape. Surface callbacks, page selection,
 * onShow/onHide and the fragment lifecycle all feed into doOnReady, which starts PlayerController2
 * only when attaching is allowed, this is the pager's current item, a surface and an aweme exist
 * and the page is visible. The shared flags (attached, pageVisible, fragmentVisible,
 * pendingDispatch, pendingResume, pauseWhenAttached) and savedPosition carry state between those
 * entry points. Most methods first call PatchProxy.proxy, and a result that reports isSupported
 * replaces the body that follows.
 */
package com.ss.android.ugc.aweme.feed.adapter

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Build
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.widget.ViewPager2
import app.shared.common.core.feature.ad.AdPlayState
import app.shared.common.core.feature.experiment.feed.FeedExperiments
import app.shared.common.core.feature.feed.ResumePositionStore
import app.evravio.EvraVioAwemeManager
import app.base.lib.aweme.core.feed.event.AwemeLabelEvent
import app.feed.lifecycle.AwemeViewHolder
import app.feed.lifecycle.CallbackRegistry
import app.feed.lifecycle.FeedSurfaceOpt
import app.feed.lifecycle.ScreenCallback
import app.feed.lifecycle.VideoResizeListener
import app.shared.common.core.feature.player.control.PlayPageState
import app.player.flow.PlayerController2
import app.shared.common.core.feature.report.event.PlayEventReporter
import app.settings.core.SettingsCenter
import app.ui.viewmodel.MutableValue
import app.car.status.ScreenUtils2
import app.feed.util.AppUtils
import app.feed.util.isInMultiWindowMode
import app.shared.common.core.feature.video.VideoSizeHelper
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.activity.AmeSSActivity
import com.ss.android.ugc.aweme.carplay.autoplay.AutoPlayManager
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.widget.CarplaySurfaceView
import com.ss.android.ugc.aweme.feed.widget.KeepSurfaceTextureView
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import com.ss.android.ugc.aweme.utils.AudioManagerHelper

/**
 * <pre>
 *     desc   : ViewHolder基类
 * </pre>
 */
abstract class VideoControlViewHolder(
    mItemView: View,
    ctx: Context,
    pageLifecycleOwner: CallbackRegistry,
    fragmentLifecycleOwner: LifecycleOwner,
    eventType: String,
    surfaceViewEnabled: Boolean,
    pager: ViewPager2,
    pageId: String?
) : AwemeViewHolder(mItemView, pager), ScreenCallback, DefaultLifecycleObserver {

    /**
     * The aweme last passed to bind; it may be null, and then doOnReady never starts playback.
     */
    @JvmField
    var currentAweme: Aweme? = null

    /**
     * Start offset passed to PlayerController2.startPlay by onAttach, and the fallback in
     * getPlayPosition. onHide and onStop fill it from the player, while onDetach and unbind reset
     * it to 0.
     */
    @JvmField
    var savedPosition = 0 //保存进度

    /** A video card plays its aweme's video. */
    override fun isPlayable(): Boolean = true

    /**
     * One-shot flag: onAttach and onReady pause the player right after starting when it is set,
     * then clear it. Only savePlaybackState sets it, and only when keepPaused is true and the
     * player is paused.
     */
    @JvmField
    var pauseWhenAttached = false

    /**
     * Set true by onResume and false by onPause (outside multi-window mode). With the
     * wait-fragment-visible experiment on, doOnReady runs its action only while this is true.
     */
    @JvmField
    var fragmentVisible = false

    /**
     * Set by doOnReady under the wait-fragment-visible experiment when the fragment was not yet
     * visible. onResume checks it to retry the start once the fragment shows.
     */
    @JvmField
    var pendingResume = false

    /**
     * Set when savePlaybackStateAndDispatch gave up because the hosting AmeSSActivity was not in
     * front; onResume replays the dispatch while it is true.
     */
    @JvmField
    var pendingDispatch = false

    /**
     * Adapter index this holder stands for; compared with the pager's current item in
     * isCurrentPage and in onPageSelected.
     */
    @JvmField
    var holderPosition = 0       //位置

    /**
     * True while this holder owns the running player. Page selection, onShow, onStart and
     * bindPosition pass !attached as enableAttach, so an attached holder does not start playback a
     * second time.
     */
    @JvmField
    var attached = false

    /**
     * The surface the player draws into, from whichever video view is in use. Surface callbacks
     * set it and clear it on destroy, and doOnReady does nothing while it is null.
     */
    @JvmField
    var surface: Surface? = null

    /**
     * Surface this holder created around the TextureView's SurfaceTexture. It is kept apart from
     * surface so that it can be released, whereas a SurfaceView's surface belongs to its holder.
     */
    private var textureSurface: Surface? = null

    @JvmField
    val mItemView: View = mItemView

    @JvmField
    val ctx: Context = ctx

    @JvmField
    val pageLifecycleOwnerRef: CallbackRegistry = pageLifecycleOwner

    @JvmField
    val fragmentLifecycleOwnerRef: LifecycleOwner = fragmentLifecycleOwner

    @JvmField
    val eventType: String = eventType

    @JvmField
    val pageId: String? = pageId

    /**
     * True draws into the CarplaySurfaceView, false into the KeepSurfaceTextureView. The
     * constructor sets it from shouldUseSurfaceView, and bind may turn it false for wide videos.
     */
    @JvmField
    var useSurfaceView = true

    /**
     * Page-level visibility: onHide clears it, onShow sets it, and bindPosition copies it from its
     * visible argument. doOnReady refuses to start while it is false.
     */
    @JvmField
    var pageVisible: Boolean = true

    /**
     * Registered on the pager by bindPosition and removed by unbind. It starts this holder when
     * its page becomes selected and stops it when the pager moves away.
     */
    @JvmField
    val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        Integer.valueOf(
                            state
                        )
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    132911
                ).isSupported
            ) {
                return
            }
            // Any scroll-state change, including the return to idle, sets the view model's
            // pageScrolled to true; nothing here sets it back.
            val viewModel = this@VideoControlViewHolder.getViewModel()
            if (viewModel != null) {
                val pageScrolled: MutableValue<Boolean>? = viewModel.pageScrolled
                if (pageScrolled != null) {
                    pageScrolled.setValue(java.lang.Boolean.TRUE)
                }
            }
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        // Three cases: this holder's page was selected while it was not attached (start it),
        // another page was selected while this holder was attached (stop it), or neither (nothing
        // to do).
        override fun onPageSelected(position: Int) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        Integer.valueOf(
                            position
                        )
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    132912
                ).isSupported
            ) {
                return
            }
            Logger.i(
                "VideoPlayFlow",
                "[" + logTagOf(this@VideoControlViewHolder) +
                        "] onPageSelected " + position +
                        ", holder position " + this@VideoControlViewHolder.holderPosition +
                        ",mAttached=" + this@VideoControlViewHolder.attached
            )
            val holder = this@VideoControlViewHolder
            if (position == holder.holderPosition && !holder.attached) {
                Logger.i(
                    "VideoPlayFlow",
                    "[" + logTagOf(this@VideoControlViewHolder) +
                            "]doOnReady when Page Selected to position " + position
                )
                val readyHolder = this@VideoControlViewHolder
                // doOnReady still checks surface, aweme, current page and visibility. The onAttach
                // call is posted to the item view's message queue, so it runs after onPageSelected
                // returns rather than during the pager callback.
                readyHolder.doOnReady(true, fun(
                    surf: Surface,
                    aw: Aweme,
                    pos: Int
                ) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(
                                surf,
                                aw,
                                Integer.valueOf(
                                    pos
                                )
                            ),
                            this,
                            changeQuickRedirect,
                            false,
                            132910
                        ).isSupported
                    ) {
                        return
                    }
                    this@VideoControlViewHolder.mItemView.post {
                        if (PatchProxy.proxy(
                                arrayOfNulls<Any>(
                                    0
                                ),
                                this,
                                changeQuickRedirect,
                                false,
                                132909
                            ).isSupported
                        ) {
                            return@post
                        }
                        this@VideoControlViewHolder.onAttach(surf, aw, pos)
                    }
                })
                val attachedHolder = this@VideoControlViewHolder
                // attached is set right away to pageVisible and not inside the posted action, so
                // attached can read true while onAttach is still queued or if doOnReady declined.
                attachedHolder.attached = attachedHolder.pageVisible
                return
            }
            val detachHolder = this@VideoControlViewHolder
            val oldPosition = detachHolder.holderPosition
            // Example: holderPosition 3, attached, and the user swipes to 4. onDetach(3) saves no
            // position (it resets savedPosition to 0) and stops the player, and attached drops to
            // false.
            if (position != oldPosition && detachHolder.attached) {
                detachHolder.onDetach(oldPosition)
                this@VideoControlViewHolder.attached = false
            }
        }
    }

    /**
     * Evaluated once per holder. It yields true only on API 23 (M) or later, when the
     * should_ditch_surface_view resource is false, and when the constructor's surfaceViewEnabled
     * flag is true. Otherwise the TextureView is used.
     */
    @JvmField
    val lazyUseSurfaceView: Lazy<Boolean> = lazy {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            132907
        )
        if (result.isSupported) result.result as Boolean else Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !this@VideoControlViewHolder.ctx.resources.getBoolean(R.bool.should_ditch_surface_view)
                && surfaceViewEnabled
    }

    /**
     * Screen area the video is fitted into. Together with containerWidth it is read by
     * resizeVideoView and by bind's wide-video check.
     */
    @JvmField
    var containerHeight = 0

    @JvmField
    var containerWidth = 0

    /**
     * Both video views are looked up from the item layout and may be missing, so every use goes
     * through a null-safe call.
     */
    @JvmField
    var surfaceView: CarplaySurfaceView? = null

    @JvmField
    var textureView: KeepSurfaceTextureView? = null

    init {
        // Unless the proxy takes over, a container size of zero or less is filled from
        // ScreenUtils2. ctx is cast to Activity here, so a context that is not an Activity throws
        // ClassCastException.
        if (!PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                132924
            ).isSupported
        ) {
            val mContainerWidth = containerWidth
            val mContainerHeight = containerHeight
            if (mContainerHeight <= 0 || mContainerWidth <= 0) {
                containerHeight =
                    ScreenUtils2.getContainerHeight(ctx as Activity)
                containerWidth =
                    ScreenUtils2.getContainerWidth(ctx as Activity)
                Logger.i(
                    "tabHeight",
                    "VideoControlViewHolder mContainerWidth: " + containerWidth +
                            " mContainerHeight: " + containerHeight
                )
            }
        }
        // Registering for the fragment lifecycle makes onStart, onResume, onPause and onStop below
        // fire with the fragment. The surface choice comes next, so that it is set before bind
        // reads it.
        fragmentLifecycleOwnerRef.lifecycle.addObserver(this)
        useSurfaceView = shouldUseSurfaceView()

        // The layout holds both views, and bind later shows one and hides the other according to
        // useSurfaceView.
        this.surfaceView = mItemView.findViewById<CarplaySurfaceView>(R.id.video_view)
        this.textureView =
            mItemView.findViewById<KeepSurfaceTextureView>(R.id.video_view_textureview)

        // Listeners are set on both views whatever useSurfaceView says; whichever view makes a
        // surface first fills surface and triggers a dispatch.
        surfaceView?.setSurfaceListener(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(holder),
                        this,
                        changeQuickRedirect,
                        false,
                        132902
                    ).isSupported
                ) {
                    return
                }
                // A surface arriving is one of the triggers for starting playback, because
                // doOnReady refuses to start without one. The dispatch therefore passes
                // enableAttach true.
                surface = holder.surface
                Logger.d(
                    "VideoPlayFlow",
                    "[" + logTagOf(this@VideoControlViewHolder) + "] surfaceCreated"
                )
                dispatchWhenReady(this@VideoControlViewHolder, true)
            }

            override fun surfaceChanged(
                holder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(
                            holder,
                            Integer.valueOf(
                                format
                            ),
                            Integer.valueOf(
                                width
                            ),
                            Integer.valueOf(
                                height
                            )
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        132900
                    ).isSupported
                ) {
                    return
                }
            }

            override fun surfaceDestroyed(holder: SurfaceHolder) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(holder),
                        this,
                        changeQuickRedirect,
                        false,
                        132901
                    ).isSupported
                ) {
                    return
                }
                Logger.i("VideoPlayFlow", "surfaceDestroyed")
                // Once this is cleared, doOnReady stops starting playback until a new surface is
                // created; the player itself is not stopped here.
                surface = null
            }
        })

        textureView?.setSurfaceTextureListener(object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                texture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(
                            texture,
                            Integer.valueOf(
                                width
                            ),
                            Integer.valueOf(
                                height
                            )
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        132904
                    ).isSupported
                ) {
                    return
                }
                // Any earlier wrapper is released before a new Surface is made around the new
                // texture, so only one wrapper is held at a time.
                textureSurface?.release()
                textureSurface = Surface(texture)
                surface = textureSurface
                Logger.d(
                    "VideoPlayFlow",
                    "[" + logTagOf(this@VideoControlViewHolder) + "] surfaceTextureAvailable"
                )
                // Same dispatch as surfaceCreated, so playback can start as soon as the
                // TextureView has a texture.
                dispatchWhenReady(this@VideoControlViewHolder, true)
            }

            override fun onSurfaceTextureSizeChanged(
                texture: SurfaceTexture,
                width: Int,
                height: Int
            ) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(
                            texture,
                            Integer.valueOf(
                                width
                            ),
                            Integer.valueOf(
                                height
                            )
                        ),
                        this,
                        changeQuickRedirect,
                        false,
                        132905
                    ).isSupported
                ) {
                    return
                }
            }

            override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(texture),
                    this,
                    changeQuickRedirect,
                    false,
                    132906
                )
                if (result.isSupported) {
                    return result.result as Boolean
                }
                Logger.i("VideoPlayFlow", "onSurfaceTextureDestroyed")
                // The wrapper is released and both fields are cleared. Returning true tells the
                // TextureView that it may release the SurfaceTexture itself.
                surface = null
                textureSurface?.release()
                textureSurface = null
                return true
            }

            override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(texture),
                        this,
                        changeQuickRedirect,
                        false,
                        132903
                    ).isSupported
                ) {
                    return
                }
            }
        })
    }

    /**
     * Reports the same comparison as isCurrentPage: the pager's current item equals
     * holderPosition.
     */
    override fun isCurrentItem(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            132934
        )
        if (result.isSupported) {
            return result.result as Boolean
        }
        return isCurrentPage
    }

    /**
     * Clears attached and the saved offset and unhooks the page listener. The player is not
     * stopped here.
     */
    override fun unbind() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                132918
            ).isSupported
        ) {
            return
        }
        Logger.i("VideoPlayFlow", "holder unbind position " + this.holderPosition)
        this.attached = false
        this.savedPosition = 0
        val pager: ViewPager2? = this.viewPager
        pager?.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * Keeps holderPosition in step when items shift: an offset of +2 turns position 5 into 7, so
     * later page checks compare against the new index.
     */
    override fun offsetPosition(offset: Int) {
        this.holderPosition += offset
    }

    /**
     * Despite its name it only dispatches and saves nothing. If the fragment's activity is an
     * AmeSSActivity that is not in front, it records pendingDispatch and returns. Otherwise it
     * clears pendingDispatch and asks doOnReady to run onReady.
     */
    fun savePlaybackStateAndDispatch(enableAttach: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>((if (enableAttach) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                132922
            ).isSupported
        ) {
            return
        }
        Logger.i("VideoPlayFlow", "dispatchWhenSurfaceReady execute")
        val fragmentLifecycleOwner = fragmentLifecycleOwnerRef
        if (fragmentLifecycleOwner is Fragment) {
            val builder = StringBuilder()
                .append(' ')
                .append(logTag)
                .append(" is Fragment and activity isFront value is ")
            val activity = fragmentLifecycleOwner.getActivity()
            Logger.i(
                "VideoPlayFlow",
                builder.append((activity as? AmeSSActivity)?.isFront).toString()
            )
            val fragment = fragmentLifecycleOwner
            if (fragment.getActivity() is AmeSSActivity) {
                val frontActivity = fragment.getActivity()
                // A host that is not an AmeSSActivity, or a lifecycle owner that is not a
                // Fragment, skips this check and dispatches at once.
                if (!(frontActivity as AmeSSActivity).isFront) {
                    Logger.i(
                        "VideoPlayFlow", "dispatchWhenSurfaceReady"
                                + " return"
                    )
                    // onResume checks this flag and repeats the dispatch, so a start blocked while
                    // the activity was behind is retried when the fragment resumes.
                    pendingDispatch = true
                    return
                }
            }
        }
        pendingDispatch = false
        Logger.i("VideoPlayFlow", logTag + " is visiable")
        doOnReady(enableAttach, fun(
            surf: Surface,
            aw: Aweme,
            pos: Int
        ) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        surf,
                        aw,
                        Integer.valueOf(
                            pos
                        )
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    132908
                ).isSupported
            ) {
                return
            }
            onReady(surf, aw, pos)
            val holder = this
            holder.attached = true
            // The action runs only if doOnReady accepted every condition, so attached is set and
            // the play event is reported only when onReady actually ran.
            PlayEventReporter.report(holder.currentAweme, holder.eventType)
        })
    }

    /**
     * Asks this holder to play its aweme again (a TryPlayCurrentEvent reached the panel): the same
     * dispatch as a new surface, which plays only on the current, visible page with a surface.
     */
    fun tryPlay(forcePlay: Boolean) {
        Logger.i("VideoPlayFlow", "[$logTag] tryPlay forcePlay=$forcePlay")
        savePlaybackStateAndDispatch(forcePlay)
    }

    /**
     * Central gate for starting playback. It runs action with the surface, aweme and
     * holderPosition only when enableAttach, isCurrentPage, a surface, an aweme and pageVisible
     * all hold. Before that it records the page and marks the aid as watched.
     */
    fun doOnReady(
        enableAttach: Boolean,
        action: (Surface, Aweme, Int) -> Unit
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    (if (enableAttach) 1 else 0).toByte(),
                    action
                ),
                this,
                changeQuickRedirect,
                false,
                132914
            ).isSupported
        ) {
            return
        }
        val isCurrentPage: Boolean = isCurrentPage
        val readySurface = surface
        val aw = this.currentAweme
        val builder: StringBuilder =
            StringBuilder().append('[').append(logTag).append("] doOnReady current=")
        val pager = this.viewPager
        Logger.d(
            "VideoPlayFlow",
            builder
                .append(if (pager != null) Integer.valueOf(pager.getCurrentItem()) else null)
                .append(", pos=").append(this.holderPosition)
                .append(", surface=").append(readySurface)
                .append(',').append("data=").append(if (aw != null) aw.getDesc() else null)
                .append(", mPageVisible=").append(this.pageVisible).append(
                    ", mFragmentVisible="
                )
                .append(this.fragmentVisible)
                .append(", enableAttach=").append(enableAttach)
                .toString()
        )

        // Example: the surface exists and the aweme is bound, but the pager shows item 2 while
        // holderPosition is 3. isCurrentPage is false, so nothing runs and attached stays as it
        // was.
        if (enableAttach && isCurrentPage && readySurface != null && aw != null && this.pageVisible) {
            val pageState = PlayPageState
            val page = pageId
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(page),
                    pageState,
                    PlayPageState.changeQuickRedirect,
                    false,
                    136904
                ).isSupported
            ) {
                // Records the resolved page for this pageId in PlayPageState before playback
                // starts.
                PlayPageState.currentPage = AppUtils.resolvePage(page)
            }
            val evraVioManager = EvraVioAwemeManager
            val aid = aw.getAid()
            if (!PatchProxy.proxy(
                    arrayOf<Any?>(aid),
                    evraVioManager,
                    EvraVioAwemeManager.changeQuickRedirect,
                    false,
                    133671
                ).isSupported
            ) {
                Logger.i(
                    "EvraVioAwemeManager",
                    "recordAlreadyPlayedAweme : $aid"
                )
                if (aid != null) {
                    // A null aid is skipped, and addIfAbsent keeps an aid from being listed twice
                    // when the same aweme starts again.
                    EvraVioAwemeManager.watchedAwemeIds.addIfAbsent(aid)
                }
            }
            // With the experiment on, a fragment that is not yet visible defers the start:
            // pendingResume becomes true and onResume retries. A visible fragment runs the action
            // and clears pendingResume.
            if (FeedExperiments.isWaitFragmentVisible()) {
                val visible: Boolean = this.fragmentVisible
                this.pendingResume = !visible
                if (visible) {
                    action(readySurface, aw, this.holderPosition)
                }
            } else {
                action(readySurface, aw, this.holderPosition)
            }
        }
    }

    /**
     * Picks the start offset for onReady. A resume entry in ResumePositionStore wins when its aid
     * matches this aweme; otherwise savedPosition is used.
     */
    fun getPlayPosition(aweme: Aweme): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(aweme),
            this,
            changeQuickRedirect,
            false,
            132917
        )
        if (result.isSupported) {
            return result.result as Int
        }
        val store = ResumePositionStore
        val storeResult = PatchProxy.proxy(
            arrayOf<Any?>(aweme),
            store,
            ResumePositionStore.changeQuickRedirect,
            false,
            132765
        )
        val storedPosition: Int? = if (storeResult.isSupported) {
            storeResult.result as Int?
        } else {
            val matchResult = PatchProxy.proxy(
                arrayOf<Any?>(aweme),
                store,
                ResumePositionStore.changeQuickRedirect,
                false,
                132763
            )
            val matches = if (matchResult.isSupported) {
                matchResult.result as Boolean
            } else {
                // Example: resumeAid "a1" with resumePosition 12000 and savedPosition 3000. Aweme
                // "a1" resumes at 12000 and any other aweme at 3000. A null stored position also
                // falls back to savedPosition.
                aweme.getAid() == ResumePositionStore.resumeAid
            }
            if (matches) ResumePositionStore.resumePosition else null
        }
        // startPlayback clears the store after a start, so later calls fall back to savedPosition.
        return storedPosition ?: this.savedPosition
    }

    val isCurrentPage: Boolean
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                132937
            )
            return if (result.isSupported) {
                result.result as Boolean
            } else {
                val pager: ViewPager2? = this.viewPager
                // Without a pager this is always false, so doOnReady cannot start a holder that
                // has no pager.
                pager != null && pager.getCurrentItem() == this.holderPosition
            }
        }

    /**
     * Built from the fragment lifecycle owner and not from this holder, so every holder of one
     * fragment logs and passes the same tag, including as the dest argument to PlayerController2.
     */
    val logTag: String
        get() {
            val result = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                132928
            )
            return if (result.isSupported) result.result as String else AutoPlayManager.describe(fragmentLifecycleOwnerRef)
        }

    /**
     * Start path taken after page selection: it binds the surface and starts at savedPosition
     * directly, without ResumePositionStore or the pausedBeforeExit check that onReady applies.
     */
    open fun onAttach(surf: Surface, aw: Aweme, pos: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    surf,
                    aw,
                    Integer.valueOf(
                        pos
                    )
                ),
                this,
                changeQuickRedirect,
                false,
                132935
            ).isSupported
        ) {
            return
        }
        Log.e(
            "VideoPlayFlow",
            "[" + this.logTag + "] onAttach=" + pos
        )
        // The surface is handed over before startPlay so that the player draws into this holder's
        // view from the first frame.
        PlayerController2.setSurface2(surf)
        Logger.i(
            "VideoPlayFlow", "CurrentPosition : " + savedPosition
        )
        PlayerController2.startPlay(
            aw,
            savedPosition,
            this.logTag
        )
        AdPlayState.getInstance().isRawAd = aw.isRawAd()
        // A pause that was saved earlier is applied right after the start and then cleared, so it
        // affects only this one start.
        if (this.pauseWhenAttached) {
            Logger.i(
                "VideoPlayFlow",
                "mPauseWhenAttached : " + this.pauseWhenAttached
            )
            PlayerController2.pause(true)
            this.pauseWhenAttached = false
        }
        // Reports the play for currentAweme, which may differ from aw if bind ran between dispatch
        // and this posted call.
        PlayEventReporter.report(currentAweme, eventType)
    }

    /**
     * Called when the pager leaves this page. savePlaybackState(false, false) resets savedPosition
     * to 0 and clears pauseWhenAttached, so coming back starts from the beginning.
     */
    open fun onDetach(pos: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    Integer.valueOf(
                        pos
                    )
                ),
                this,
                changeQuickRedirect,
                false,
                132919
            ).isSupported
        ) {
            return
        }
        Logger.d(
            "VideoPlayFlow",
            "[" + logTag + "] onDetach=" + pos
        )
        savePlaybackState(false, false)
        val tag = logTag
        val aw = getAweme()
        val aid: String? = aw?.getAid()
        // The stop is tagged with logTag and this holder's aid; an aweme without an aid passes an
        // empty id.
        PlayerController2.stop(
            dest = tag,
            destId = aid ?: ""
        )
        // The raw-ad flag is cleared as this holder's playback ends.
        AdPlayState.getInstance().isRawAd = false
    }

    /**
     * Start path used by savePlaybackStateAndDispatch and the pending retry in onResume. It binds
     * the surface, picks the offset through getPlayPosition and honours the pause-before-exit
     * experiment.
     */
    open fun onReady(surf: Surface, aw: Aweme, pos: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    surf,
                    aw,
                    Integer.valueOf(
                        pos
                    )
                ),
                this,
                changeQuickRedirect,
                false,
                132926
            ).isSupported
        ) {
            return
        }
        Log.e(
            "VideoPlayFlow",
            "[" + this.logTag + "] onReady=" + pos
        )
        PlayerController2.setSurface2(surf)
        // The offset is computed once before starting; the log line below calls getPlayPosition
        // again only to print it.
        val playPosition = getPlayPosition(aw)
        Logger.i(
            "VideoPlayFlow",
            "CurrentPosition : " + savedPosition +
                    ", indeed positon : " + getPlayPosition(aw) +
                    " pausedBeforeExit : " + AudioManagerHelper.pausedBeforeExit +
                    ", EnablePauseBeforeExit : " + FeedExperiments.isEnablePauseBeforeExit()
        )

        // With the experiment on and pausedBeforeExit set, the surface is attached but nothing is
        // started, so a pause chosen before leaving survives the return. onShow clears that flag.
        if (FeedExperiments.isEnablePauseBeforeExit()) {
            if (!AudioManagerHelper.pausedBeforeExit) {
                PlayerController2.startPlay(
                    aw,
                    playPosition,
                    this.logTag
                )
                startPlayback()
            } else {
                Logger.i(
                    "VideoPlayFlow",
                    "pausedBeforeExit is true"
                )
            }
        } else {
            Logger.i(
                "VideoPlayFlow",
                "pausedBeforeExit is not enable"
            )
            PlayerController2.startPlay(
                aw,
                playPosition,
                this.logTag
            )
            startPlayback()
        }
        // The raw-ad flag and the one-shot pause are applied even when the start was skipped
        // above.
        AdPlayState.getInstance().isRawAd = aw.isRawAd()
        if (this.pauseWhenAttached) {
            Logger.i(
                "VideoPlayFlow",
                "mPauseWhenAttached : " + this.pauseWhenAttached
            )
            PlayerController2.pause(true)
            this.pauseWhenAttached = false
        }
    }

    /**
     * Called only after startPlay in onReady. Clearing ResumePositionStore makes its resume entry
     * apply to a single start.
     */
    fun startPlayback() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                132921
            ).isSupported
        ) {
            return
        }
        ResumePositionStore.clear()
    }

    /**
     * Sizes the video view to VideoSizeHelper's result for the container. A null view returns at
     * once, and a null size list gives 0 by 0.
     */
    open fun resizeVideoView(view: View?, videoWidth: Int, videoHeight: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view,
                    Integer.valueOf(
                        videoWidth
                    ),
                    Integer.valueOf(
                        videoHeight
                    )
                ),
                this,
                changeQuickRedirect,
                false,
                132929
            ).isSupported
        ) {
            return
        }
        if (view == null) {
            return
        }
        // Index 0 is taken as width and index 1 as height; a null list or null entries give 0.
        val list: List<Int?>? = VideoSizeHelper.calculateSize(
            videoWidth,
            videoHeight,
            this.containerWidth,
            this.containerHeight
        )
        val targetWidth: Int = list?.get(0) ?: 0
        val targetHeight: Int = list?.get(1) ?: 0
        // The view's layout params must be MarginLayoutParams, otherwise the cast throws
        // ClassCastException.
        val marginLayoutParams: ViewGroup.MarginLayoutParams =
            view.getLayoutParams() as ViewGroup.MarginLayoutParams
        // Layout is touched only when the size differs, so rebinding a video of the same size
        // makes no layout pass. Margins and rotation are reset along with the size.
        if (marginLayoutParams.width != targetWidth || marginLayoutParams.height != targetHeight) {
            Logger.i(
                "VideoResizeListener",
                "containerWidth: " + this.containerWidth +
                        ", containerHeight: " + this.containerHeight
            )
            Logger.i(
                "VideoResizeListener",
                "resize to width: $targetWidth, height: $targetHeight"
            )
            Logger.i(
                "VideoResizeListener",
                "resize to aspectRatio: " + targetWidth.toFloat() / targetHeight
            )
            marginLayoutParams.width = targetWidth
            marginLayoutParams.height = targetHeight
            marginLayoutParams.topMargin = 0
            marginLayoutParams.bottomMargin = 0
            view.setLayoutParams(marginLayoutParams)
            view.setRotation(0.0f)
        }
    }

    /**
     * keepPosition reads the player's current position into savedPosition, or resets it to 0.
     * keepPaused keeps a paused state for the next start through pauseWhenAttached.
     */
    fun savePlaybackState(keepPosition: Boolean, keepPaused: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    (if (keepPosition) 1 else 0).toByte(),
                    (if (keepPaused) 1 else 0).toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                132936
            ).isSupported
        ) {
            return
        }
        this.savedPosition = if (keepPosition) PlayerController2.getCurrentPosition2() else 0
        // Example: keepPaused true while the player is paused sets the flag, so the next onAttach
        // or onReady pauses right after starting. keepPaused false always clears it.
        this.pauseWhenAttached = keepPaused && PlayerController2.isPaused()
    }

    /**
     * A changed private label of an aweme; holders that show labels (VideoViewHolder) update theirs.
     */
    open fun onLabelUpdate(event: AwemeLabelEvent) {
    }

    /**
     * Page became visible again: show the surface view, clear pausedBeforeExit so onReady may
     * start, and dispatch unless already attached.
     */
    override fun onShow() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                132916
            ).isSupported
        ) {
            return
        }
        Logger.i(
            "VideoPlayFlow",
            "[" + logTag + "] onPageResume, attached: " + this.attached +
                    ", position " + this.holderPosition
        )
        this.pageVisible = true
        // With a SurfaceView, making it VISIBLE again (0) lets the platform recreate its surface,
        // and surfaceCreated then dispatches as well.
        if (this.useSurfaceView) {
            val videoSurfaceView: CarplaySurfaceView? = this.surfaceView
            videoSurfaceView?.setVisibility(0)
        }
        AudioManagerHelper.pausedBeforeExit = false
        // attached is normally false after onHide, so enableAttach is true; doOnReady still
        // requires a surface, which may arrive only later through the surface callbacks.
        savePlaybackStateAndDispatch(!this.attached)
    }

    /**
     * Pausing the fragment pauses the player and clears fragmentVisible, except in multi-window
     * mode, where the video keeps playing while another window has focus.
     */
    override fun onPause(owner: LifecycleOwner) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(owner),
                this,
                changeQuickRedirect,
                false,
                132925
            ).isSupported
        ) {
            return
        }
        Logger.d(
            "VideoPlayFlow",
            "[" + this.logTag + "] onFragmentPause, holder[" + hashCode() + "]"
        )
        // The view model's fragmentPaused is set before the multi-window return, so it is updated
        // in both cases.
        val viewModel = getViewModel()
        if (viewModel != null) {
            val fragmentPaused: MutableValue<Boolean>? = viewModel.fragmentPaused
            if (fragmentPaused != null) {
                fragmentPaused.setValue(java.lang.Boolean.TRUE)
            }
        }
        if (this.ctx.isInMultiWindowMode()) {
            Logger.i(
                "VideoPlayFlow",
                "isInMultiWindowMode"
            )
            return
        }
        this.fragmentVisible = false
        PlayerController2.pause(true)
    }

    /**
     * Fragment resume: replays a blocked dispatch, marks the fragment visible, then resumes the
     * player and retries a deferred start, but only for a visible fragment on the current page.
     */
    override fun onResume(owner: LifecycleOwner) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(owner),
                this,
                changeQuickRedirect,
                false,
                132920
            ).isSupported
        ) {
            return
        }
        Logger.d(
            "VideoPlayFlow",
            "[" + this.logTag + "] onFragmentResume holder[" + hashCode() + "]"
        )
        val viewModel = getViewModel()
        if (viewModel != null) {
            val fragmentResumed: MutableValue<Boolean>? = viewModel.fragmentResumed
            if (fragmentResumed != null) {
                fragmentResumed.setValue(java.lang.Boolean.TRUE)
            }
        }

        if (this.ctx.isInMultiWindowMode()) {
            Logger.i(
                "VideoPlayFlow",
                "isInMultiWindowMode"
            )
            return
        }
        // This runs before fragmentVisible becomes true. Under the wait-fragment-visible
        // experiment, doOnReady therefore only records pendingResume, and the retry further down
        // picks it up.
        if (this.pendingDispatch) {
            savePlaybackStateAndDispatch(!this.attached)
        }

        this.fragmentVisible = true
        val isScreen = isCurrentPage
        Logger.i(
            "VideoPlayFlow",
            "value of isScreen is $isScreen"
        )
        val fragmentLifecycleOwner = this.fragmentLifecycleOwnerRef
        // A Fragment whose userVisibleHint is false, or a holder that is not on the current page,
        // resumes nothing. A lifecycle owner that is not a Fragment skips only the hint check.
        if ((fragmentLifecycleOwner is Fragment && !fragmentLifecycleOwner.getUserVisibleHint()
                    || !isScreen)
        ) {
            Logger.i(
                "VideoPlayFlow",
                "should continue playing but the Fragment is not visible"
            )
        } else {
            Logger.i(
                "VideoPlayFlow",
                "PausedBeforeExit : " + AudioManagerHelper.pausedBeforeExit +
                        " isEnablePauseBeforeExit : " + FeedExperiments.isEnablePauseBeforeExit()
            )
            // Same rule as onReady: with the experiment on, a pause chosen before leaving
            // (pausedBeforeExit) keeps the player paused.
            if (FeedExperiments.isEnablePauseBeforeExit()) {
                if (!AudioManagerHelper.pausedBeforeExit) {
                    PlayerController2.resume(
                        true,
                        dest = this.logTag
                    )
                } else {
                    Logger.i(
                        "VideoPlayFlow",
                        "onFragmentResume: pausedBeforeExit is true"
                    )
                }
            } else {
                PlayerController2.resume(
                    true,
                    dest = this.logTag
                )
            }
            // Retries a start that doOnReady deferred. Because fragmentVisible is now true,
            // doOnReady also sets pendingResume back to false.
            if (FeedExperiments.isWaitFragmentVisible() && this.pendingResume) {
                doOnReady(true, fun(
                    surf: Surface,
                    aw: Aweme,
                    pos: Int
                ) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(
                                surf,
                                aw,
                                Integer.valueOf(
                                    pos
                                )
                            ),
                            this,
                            changeQuickRedirect,
                            false,
                            132913
                        ).isSupported
                    ) {
                        return
                    }
                    onReady(surf, aw, pos)
                    this.attached = true
                })
            }
        }
        return
    }

    /**
     * Fragment start registers this holder with the page registry and dispatches unless already
     * attached.
     */
    override fun onStart(owner: LifecycleOwner) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(owner),
                this,
                changeQuickRedirect,
                false,
                132938
            ).isSupported
        ) {
            return
        }
        Logger.d(
            "VideoPlayFlow",
            "[" + this.logTag + "] onFragmentStart"
        )
        // The registry's onShow/onHide calls reach this holder only while it is registered; onStop
        // removes it again.
        this.pageLifecycleOwnerRef.addCallback(this)
        savePlaybackStateAndDispatch(!this.attached)
    }

    /**
     * Fragment stop: outside multi-window mode, an attached holder keeps its position, unregisters
     * from the page registry and stops the player.
     */
    override fun onStop(owner: LifecycleOwner) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(owner),
                this,
                changeQuickRedirect,
                false,
                132923
            ).isSupported
        ) {
            return
        }
        Logger.i(
            "VideoPlayFlow",
            "[" + this.logTag + "] onFragmentStop, holder[" + hashCode() + "]"
        )
        if (this.ctx.isInMultiWindowMode()) {
            Logger.i(
                "VideoPlayFlow",
                "isInMultiWindowMode"
            )
            return
        }
        if (this.attached) {
            Logger.i(
                "VideoPlayFlow",
                "onFragmentStop() getCurrentPosition"
            )
            val currentPosition = PlayerController2.getCurrentPosition2()
            // A position of 0 or less keeps the previous savedPosition, so an unread or reset
            // player does not wipe out a saved offset.
            if (currentPosition > 0) {
                this.savedPosition = currentPosition
            }
            this.attached = false
            // Removal happens only when attached; a holder that was not attached stays in the
            // registry.
            this.pageLifecycleOwnerRef.removeCallback(this)
            Logger.i(
                "VideoPlayFlow",
                "" + this + "  [" + this.logTag + "] onFragmentStop CurrentPosition : " + this.savedPosition
            )
            val tag = this.logTag
            val aw = getAweme()
            val aid: String? = aw?.getAid()
            PlayerController2.stop(
                true,
                tag,
                aid ?: ""
            )
        }
        return
    }

    /**
     * Page hidden: clears pageVisible, saves the current position (without keeping pause) and
     * stops the player if attached, then hides the surface view.
     */
    override fun onHide() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                132927
            ).isSupported
        ) {
            return
        }
        Logger.i(
            "VideoPlayFlow",
            "[" + logTag + "] onPagePause, attached: " + this.attached +
                    ", position " + this.holderPosition
        )
        this.pageVisible = false
        // The position is saved before stop so that the next onAttach can resume from it.
        // pauseWhenAttached is cleared here because keepPaused is false.
        if (this.attached) {
            savePlaybackState(true, false)
            val tag = logTag
            val aw = getAweme()
            val aid: String? = aw?.getAid()
            PlayerController2.stop(
                dest = tag,
                destId = aid ?: ""
            )
        }
        this.attached = false
        // Setting the SurfaceView to GONE (8) lets the platform destroy its surface, which clears
        // surface through surfaceDestroyed; onShow makes it visible again.
        if (this.useSurfaceView) {
            val videoSurfaceView: CarplaySurfaceView? = this.surfaceView
            videoSurfaceView?.setVisibility(8)
        }
    }

    /**
     * Binds an aweme to this holder: records position and aweme, chooses SurfaceView or
     * TextureView from the video's shape, shows the chosen view and sizes it. A null aweme or
     * video skips everything after the two assignments.
     */
    override fun bind(aw: Aweme?, selected: Boolean, position: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    aw,
                    (if (selected) 1 else 0).toByte(),
                    Integer.valueOf(
                        position
                    )
                ),
                this,
                changeQuickRedirect,
                false,
                132915
            ).isSupported
        ) {
            return
        }
        this.holderPosition = position
        this.currentAweme = aw
        aw?.getVideo()?.let {
            val width = it.getWidth()
            val height = it.getHeight()
            // Float division: a height of 0 gives an infinite or NaN ratio instead of throwing.
            val ratio = width.toFloat() / height

            // Without this option useSurfaceView is never reset to true, so a holder switched to
            // TextureView for a wide video keeps it on later binds.
            if (FeedSurfaceOpt.isEnabled) {
                this.useSurfaceView = shouldUseSurfaceView()
            }
            if (!FeedExperiments.isWideVideoCheckDisabled()) {
                // Wide test: the video is landscape and, scaled to the container height, would be
                // wider than the container. Example: 1920x1080 (ratio 1.78) in a 1920 wide, 720
                // high container gives 720*1.78 = 1280, not above 1920, so nothing changes.
                if (ratio > 1.0 && this.containerHeight * ratio > this.containerWidth * 1.0f) {
                    val settings = SettingsCenter.obtain(
                        AwemeSettingsIncSDK::class.java
                    )
                    // If the settings do not ask for wide videos to be resized by width, a wide
                    // video always falls back to the TextureView.
                    if (!(settings as AwemeSettingsIncSDK).isWideVideoResizeByWidth()) {
                        Logger.d(
                            "VideoPlayFlow",
                            "change useSurfaceView to FALSE"
                        )
                        this.useSurfaceView = false
                    } else {
                        val sizeHelper = VideoSizeHelper
                        val containerW = this.containerWidth
                        val containerH = this.containerHeight
                        val result = PatchProxy.proxy(
                            arrayOf<Any?>(
                                Integer.valueOf(
                                    width
                                ),
                                Integer.valueOf(
                                    height
                                ),
                                Integer.valueOf(
                                    containerW
                                ),
                                Integer.valueOf(
                                    containerH
                                )
                            ),
                            sizeHelper,
                            VideoSizeHelper.changeQuickRedirect,
                            false,
                            128786
                        )
                        val canResize: Boolean = if (result.isSupported) {
                            result.result as Boolean
                        } else {
                            // The resize delegate decides whether the video counts as horizontal
                            // for this container; with no delegate set, the answer is false and
                            // the TextureView is used.
                            val delegate = VideoSizeHelper.resizeDelegate
                            if (delegate != null) {
                                (delegate as VideoResizeListener).isHorizontalScreen(width, height, containerW, containerH)
                            } else {
                                false
                            }
                        }
                        if (!canResize) {
                            Logger.d(
                                "VideoPlayFlow",
                                "change useSurfaceView to FALSE"
                            )
                            this.useSurfaceView = false
                        }
                    }
                }
            }
            Logger.i(
                "VideoPlayFlow",
                "bind useSurfaceView : " + this.useSurfaceView
            )
            // Exactly one view is shown: VISIBLE is 0 and GONE is 8. The listeners stay set on
            // both.
            if (this.useSurfaceView) {
                val textureView: KeepSurfaceTextureView? = this.textureView
                textureView?.setVisibility(8)
                val videoSurfaceView: CarplaySurfaceView? = this.surfaceView
                videoSurfaceView?.setVisibility(0)
            } else {
                this.textureView?.setVisibility(0)
                val surfaceView = this.surfaceView
                if (surfaceView != null) {
                    surfaceView.setVisibility(8)
                }
            }
            // The shown view is sized for the video; the hidden one keeps its old layout.
            if (this.useSurfaceView) {
                resizeVideoView(this.surfaceView, it.getWidth(), it.getHeight())
            } else {
                resizeVideoView(this.textureView, it.getWidth(), it.getHeight())
            }
        }
    }

    /**
     * Called when the holder is placed on a page: records position and visibility, re-registers
     * the page listener and dispatches unless already attached.
     */
    override fun bindPosition(position: Int, pager: ViewPager2, visible: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    Integer.valueOf(position),
                    pager,
                    (if (visible) 1 else 0).toByte()
                ),
                this,
                changeQuickRedirect,
                false,
                132939
            ).isSupported
        ) {
            return
        }
        this.holderPosition = position
        this.pageVisible = visible
        val oldPager: ViewPager2? = this.viewPager
        // Unregistering first keeps the listener from being added twice when bindPosition runs
        // again for the same pager.
        oldPager?.unregisterOnPageChangeCallback(pageChangeListener)
        val currentPager: ViewPager2? = this.viewPager
        currentPager?.registerOnPageChangeCallback(pageChangeListener)
        Logger.i(
            "VideoPlayFlow",
            "[" + logTag + "] bindPosition " + position
        )
        // This makes a holder bound onto the current, visible page with a surface already ready
        // start at once, without waiting for a page or surface event.
        savePlaybackStateAndDispatch(!this.attached)
    }

    override fun getAweme(): Aweme? {
        return this.currentAweme
    }

    override fun getContext(): Context {
        return ctx
    }

    /**
     * Returns the once-computed lazy value, so calling it again in bind gives the same answer as
     * in the constructor.
     */
    fun shouldUseSurfaceView(): Boolean {
        val result = PatchProxy.proxy(
            arrayOfNulls<Any>(0),
            this,
            changeQuickRedirect,
            false,
            132940
        )
        return if (result.isSupported) result.result as Boolean else this.lazyUseSurfaceView.value
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    /**
     * changeQuickRedirect is the shared redirect handle passed to every PatchProxy call in this
     * class, including those inside the nested listener objects.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry used by the surface callbacks; it forwards to savePlaybackStateAndDispatch
         * with the given enableAttach.
         */
        @JvmStatic
        fun dispatchWhenReady(holder: VideoControlViewHolder, enableAttach: Boolean) {
            if (PatchProxy.proxy(
                    arrayOf<Any?>(
                        holder,
                        (if (enableAttach) 1 else 0).toByte()
                    ),
                    null,
                    changeQuickRedirect,
                    true,
                    132932
                ).isSupported
            ) {
                return
            }
            holder.savePlaybackStateAndDispatch(enableAttach)
        }

        /**
         * Static accessor so the nested listener objects can read the holder's logTag for their
         * log lines.
         */
        @JvmStatic
        fun logTagOf(holder: VideoControlViewHolder): String {
            val result = PatchProxy.proxy(
                arrayOf<Any?>(holder),
                null,
                changeQuickRedirect,
                true,
                132933
            )
            return if (result.isSupported) result.result as String else holder.logTag
        }
    }
}
