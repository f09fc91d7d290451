/*
 * Drives the audience-side singing widget from SEI messages: it shows or hides the icon, the
 * animated icon, the lyrics view and the empty-lyrics view, and feeds parsed lyric lines into the
 * lyrics view. onCreate finds the views, registers this widget with the shared SeiProcessor, wires
 * the click, touch and style handlers, and starts the container invisible behind a 3-second timer.
 * Each message reaches handle2, which filters by scene and room owner and then runs
 * updateCmdStatus, handleStatusUpdate, renderByData and lyric parsing in that order. These steps
 * share the fields below. onDestroy unregisters the listener and disposes the timer.
 */
package com.bytedance.android.livesdk.ktvimpl.privinix.v1

import com.meituan.robust.ChangeQuickRedirect
import android.animation.ObjectAnimator
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ktvapi.HolderRoomWidget
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.view.KtvAudienceLyricsDisplayView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import app.ktv.conflict.KtvComponent
import app.ktv.config.replaceUrlHost
import app.ktv.lyrics.LyricsLine
import app.ktv.lyrics.parser.KrcParser
import app.ktv.lyrics.parser.LrcParser
import app.ktv.sei.KtvSeiModelCompat
import app.ktv.sei.SeiEnvelope
import app.ktv.sei.SeiListener
import app.ktv.sei.SeiProcessor
import app.ktv.music.stats.KtvLogger
import app.ktv.anchor.ContainerShowConsumer
import app.ktv.anchor.DisableLyricsConfigurer
import app.ktv.anchor.EnableLyricsConfigurer
import app.ktv.anchor.IconClickHandler
import app.ktv.anchor.LineLimitConfigurer
import app.ktv.anchor.LyricsDragTouchListener
import app.ktv.anchor.LyricsStyleConfigurer
import app.ui.util.DebouncedClickListener
import app.ui.util.DisplayUtils
import app.core.ServiceLocator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.TreeMap
import java.util.concurrent.TimeUnit

/**
 * Audience-side PriviNix widget showing the singing icon and the lyrics carried by SEI.
 */
class PriviNixAudienceWidgetV1 : HolderRoomWidget(), SeiListener {
  /**
   * Filled by initView from the layout; every later use goes through ?. so a missing view just
   * skips that step.
   */
  @JvmField var iconContainer: View? = null
  @JvmField var iconImage: ImageView? = null
  @JvmField var animationIcon: SimpleDraweeView? = null
  @JvmField var lyricsView: KtvAudienceLyricsDisplayView? = null
  @JvmField var emptyLyricsView: View? = null
  /**
   * Created in initData and disposed in onDestroy, which also ends the reveal timer if it has not
   * fired yet.
   */
  @JvmField var disposables: CompositeDisposable? = null

  @JvmField var iconAnimator: ObjectAnimator? = null
  /**
   * Set true when startIconAnimationIfHidden shows the animation; commands 2, 4 and 6 and
   * onDestroy clear it.
   */
  @JvmField var animating = false
  @JvmField var hidePending = false
  /**
   * Counts consecutive status-3 messages with no lyric lines; any other status or a non-empty list
   * resets it to 0.
   */
  @JvmField var emptyLyricsCount = 0
  /**
   * Last mode passed to renderByData; while it is 1, startIconAnimationIfHidden does not start the
   * animation.
   */
  @JvmField var mode = 0
  /**
   * Command of the latest message, written by updateCmdStatus and then read by handleStatusUpdate.
   */
  @JvmField var status = 0
  /**
   * Stays true until the first message carrying at least one lyric line, so the line limit and
   * container size are set only once.
   */
  @JvmField var firstLyricsPending = true
  @JvmField var lyricsEnabled = true
  /**
   * Decides whether commands 0 and 1 make the lyrics view VISIBLE or GONE.
   */
  @JvmField var lyricsVisible = true

  /**
   * Looked up in the data center on the first getRoom call and cached, so a later change to
   * "data_room" is not seen.
   */
  @JvmField val roomLazy: Lazy<Room?> = lazy {
    this.dataCenter.get<Room>("data_room")
  }

  override fun getLayoutId(): Int = R.layout.garvinia_ktv_widget_xt

  override fun onCreate() {
    super.onCreate()
    initView()
    initData()
  }

  private fun initView() {
    iconContainer = findViewById<View>(R.id.ktv_icon)
    iconImage = findViewById<View>(R.id.ktv_icon_iv) as ImageView?
    animationIcon = findViewById<View>(R.id.ktv_icon_animation) as SimpleDraweeView?
    lyricsView = findViewById<View>(R.id.ktv_lyrics_view) as KtvAudienceLyricsDisplayView?
    emptyLyricsView = findViewById<View>(R.id.lyrics_empty_view)
  }

  private fun initData() {
    disposables = CompositeDisposable()
    (KtvComponent.getInstance()?.seiProcessor?.value as SeiProcessor?)?.addListener(this)

    val lyricsTouchListener = LyricsDragTouchListener(this)

    // Taps within 500 ms of the last accepted one are dropped before reaching IconClickHandler.
    iconContainer?.setOnClickListener(
      DebouncedClickListener(IconClickHandler(this)::invoke, 500L)
    )
    iconContainer?.setOnTouchListener(lyricsTouchListener)

    lyricsView?.setConfigAction(LyricsStyleConfigurer(this))

    // Kept invisible so nothing shows before the timer below or a command 0 or 1 makes it VISIBLE.
    containerView.visibility = View.INVISIBLE

    // reveal the container a few seconds after creation
    disposables?.add(
      Observable.timer(3, TimeUnit.SECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .`as`(autoDispose())
        .subscribe(ContainerShowConsumer(this))
    )
  }

  override fun onDestroy() {
    super.onDestroy()

    // Cancelling only a running animator avoids touching one that has already ended.
    iconAnimator?.takeIf { it.isRunning }?.let { animator ->
      animator.cancel()
      animator.removeAllListeners()
    }

    lyricsView?.reset()

    iconContainer?.visibility = View.GONE
    lyricsView?.visibility = View.GONE
    emptyLyricsView?.visibility = View.GONE
    animationIcon?.visibility = View.GONE

    lyricsVisible = true
    animating = false
    mode = 0

    (KtvComponent.getInstance()?.seiProcessor?.value as SeiProcessor?)?.removeListener(this)
    disposables?.dispose()
  }

  override fun handle2(envelope: SeiEnvelope) {
    val seiModel = envelope.ktvSeiModel as? KtvSeiModelCompat ?: return

    Log.d("debug_lyrics_sei", "cmd: ${seiModel.cmd}")
    // Scenes 1 and 2 are dropped before any state changes.
    if (seiModel.scene == 2 || seiModel.scene == 1) return
    // only accept SEI sent by the owner of the current room
    if (seiModel.anchorId != 0L) {
      val room = getRoom()
      if (room == null || seiModel.anchorId != room.ownerUserId) {
        return
      }
    }

    // This must run first, because handleStatusUpdate branches on the status it writes.
    updateCmdStatus(seiModel)
    handleStatusUpdate(seiModel)
    if (seiModel.hasLyrics()) {
      lyricsView?.lyricsMode = seiModel.lyricsType
    }
    lyricsView?.handleCommand(seiModel.cmd)

    if (firstLyricsPending) {
      val lyricsSize = seiModel.lyricsInfo?.size ?: 0
      if (lyricsSize > 0) {
        firstLyricsPending = false
        lyricsView?.setConfigAction(LineLimitConfigurer(lyricsSize))

        val lyricsContainerView = findViewById<View>(R.id.ktv_lyrics_container)
        val lp = lyricsContainerView?.layoutParams

        if (lyricsContainerView != null && lp is ConstraintLayout.LayoutParams) {
          // For example, 2 lines give a 20dp tall container with a 10dp top margin; 3 or more
          // lines keep the layout as it is.
          if (lyricsSize <= 2) {
            lp.height = DisplayUtils.dpToPx(context, 20f).toInt()
            lp.topMargin = DisplayUtils.dpToPx(context, 10f).toInt()
            lyricsContainerView.layoutParams = lp
          }
        }
      }
    }

    Log.d("debug_mode_sei", buildString {
      append("cmd: ")
      append(seiModel.cmd)
      append(" mode: ")
      append(seiModel.mode)
      append(" cover_url: ")
      append(seiModel.coverUrl)
    })
    val lyricsInfo = seiModel.lyricsInfo

    renderByData(
      seiModel.mode,
      seiModel.coverUrl,
      seiModel.cmd
    )

    lyricsInfo?.forEach { lyricsInfo ->
      // 2: LRC lyrics, only the first parsed sentence is used; 3: KRC lyrics
      val captionData: LyricsLine? = when (seiModel.lyricsType) {
        2 -> {
          val parser = LrcParser()
          // The TreeMap orders sentences by key, so the iterator gives the one with the smallest
          // key.
          val sentences = TreeMap<Int, LyricsLine>()
          parser.parseInto(sentences, lyricsInfo?.lyrics ?: "")
          val iterator = sentences.keys.iterator()
          if (iterator.hasNext()) sentences[iterator.next()] else null
        }
        3 -> KrcParser().parseLine(lyricsInfo?.lyrics ?: "")
        else -> null
      }
      if (captionData != null) {
        lyricsView?.addLyricsLine(
          lineIndex = lyricsInfo.row,
          lyricsLineInfo = captionData,
          playbackPosition = ((seiModel.playTime + seiModel.lyricsOffset) * 1000).toLong()
        )
        Log.d("debug_lyrics_sei", buildString {
          append("row: ")
          append(lyricsInfo?.row!!)
          append(" lyrics: ")
          append(lyricsInfo?.lyrics)
        })
      }
    }

    // The animated icon is only started when this message brought lyric lines.
    if (!lyricsInfo.isNullOrEmpty()) {
      startIconAnimationIfHidden()
    }

    showIconImage()
  }

  /**
   * Commands 0 and 1 make the container visible and, unless the icon and lyrics are both already
   * VISIBLE, show the icon, add component flag 1 and log an icon-show event.
   */
  private fun updateCmdStatus(seiModel: KtvSeiModelCompat) {
    status = seiModel.cmd
    if (status == 1 || status == 0) {
      val isShowing = (iconContainer?.visibility == View.VISIBLE && lyricsView?.visibility == View.VISIBLE)
      if (!isShowing) {
        showIconImage()
        iconContainer?.visibility = View.VISIBLE
        KtvComponent.addFlag(1)
        KtvLogger.reportAudiencePrivinixIconShow(getCurrentUserId().toString(), "privinix", "", null)
      }
      // Reapplied on every command 0 or 1, so lyricsVisible takes effect even when the icon was
      // already showing.
      lyricsView?.visibility = if (lyricsVisible) View.VISIBLE else View.GONE
      containerView?.visibility = View.VISIBLE
    }
  }

  /**
   * Applies the view changes for the command in status, then updates the empty-lyrics counter.
   */
  private fun handleStatusUpdate(seiModel: KtvSeiModelCompat) {
    when (status) {
      3, 5 -> {
        startIconAnimationIfHidden()
        showIconImage()
        hidePending = false
        containerView?.visibility = View.VISIBLE
      }

      4 -> {
        animationIcon?.visibility = View.INVISIBLE
        animating = false
        hidePending = false
      }

      // Command 2 hides everything, resets the lyrics and state, and removes the flag that
      // commands 0 and 1 add.
      2 -> {
        iconContainer?.visibility = View.GONE
        animationIcon?.visibility = View.GONE
        lyricsView?.visibility = View.GONE
        lyricsView?.reset()
        emptyLyricsView?.visibility = View.GONE
        lyricsVisible = true
        animating = false
        hidePending = false
        lyricsEnabled = true
        KtvComponent.removeFlag(1)
      }

      // Command 6 clears the lyrics and the animation but leaves the icon container as it is.
      6 -> {
        animationIcon?.visibility = View.GONE
        animating = false
        hidePending = false
        lyricsEnabled = true
        showIconImage()
        lyricsView?.reset()
        emptyLyricsView?.visibility = View.GONE
      }

      7 -> {
        containerView?.let { container ->
          if (seiModel.forceHide) {
            lyricsView?.reset()
            container.visibility = View.GONE
          } else {
            container.visibility = View.VISIBLE
          }
        }
      }
    }

    // after two consecutive lyrics commands without lines, show the empty view instead
    if (status == 3) {
      seiModel.lyricsInfo.let { lyricDataList ->
        if (lyricDataList.isNullOrEmpty()) {
          // The first empty message raises the count to 1 with no visible change; the second hides
          // the lyrics and shows the empty view.
          if (++emptyLyricsCount >= 2) {
            lyricsView?.visibility = View.GONE
            emptyLyricsView?.visibility = View.VISIBLE
            lyricsEnabled = false
          }
        } else {
          emptyLyricsCount = 0
        }
      }
    } else {
      emptyLyricsCount = 0
    }

    // Lyric lines arriving after the empty view appeared hide it again, but the lyrics view is not
    // made visible here.
    if (status == 3 && !seiModel.lyricsInfo.isNullOrEmpty()) {
      emptyLyricsView?.visibility = View.GONE
    }
  }

  /**
   * Shows the icon for any command except 2, shows the animated icon on command 3, and switches
   * the lyrics configuration by mode.
   */
  private fun renderByData(mode: Int, coverUrl: String?, cmd: Int) {

    this.mode = mode
    if (cmd != 2) {
      iconContainer?.visibility = View.VISIBLE

      if (cmd == 3) {
        showAnimationIcon()
      }
    }

    when (mode) {
      0 -> {
        // This falls back to -1 when there is no lyrics view or config; in mode 0,
        // DisableLyricsConfigurer is applied unless maxLines is already 1.
        val currentMaxLines = lyricsView?.config?.maxLines ?: -1

        if (lyricsView == null || currentMaxLines != 1) {
          lyricsView?.setConfigAction(DisableLyricsConfigurer)
        }
      }
      1 -> {
        // In mode 1, EnableLyricsConfigurer is applied unless maxLines is already 0.
        val currentMaxLines = lyricsView?.config?.maxLines ?: -1
        if (lyricsView == null || currentMaxLines != 0) {
          lyricsView?.setConfigAction(EnableLyricsConfigurer)
        }
      }
    }
  }

  /**
   * Builds the Fresco controller only on the first call, from the configured animation URL with
   * its host replaced and autoplay on; later calls only make the view visible.
   */
  fun showAnimationIcon() {
    if (animationIcon?.controller == null) {
      animationIcon?.let {
        it.controller = Fresco.newDraweeControllerBuilder().apply {
          setUri(
            Uri.parse(
              (LiveConfigSettingKeys.LIVE_KTV_LYRICS_ANIMATION_RES.value).replaceUrlHost()
            )
          )
          setAutoPlayAnimations(true)
        }.build()
      }
    }
    animationIcon?.visibility = View.VISIBLE
  }

  /**
   * Starts the animation only when the animated icon is GONE or INVISIBLE and mode is not 1.
   */
  fun startIconAnimationIfHidden() {
    val shouldAnimate = (animationIcon?.visibility == View.GONE ||
            animationIcon?.visibility == View.INVISIBLE)

    if (shouldAnimate) {
      if (mode != 1) {
        showAnimationIcon()
        animating = true
      }
    }
  }

  fun showIconImage() {
    if (iconImage?.visibility != View.VISIBLE) {
      return
    }
    iconImage?.visibility = View.VISIBLE
  }

  fun getRoom(): Room? {
    return this.roomLazy.value
  }

  /**
   * Returns 0 when the user service or its user is not available.
   */
  fun getCurrentUserId(): Long {
    val currentUserId = ServiceLocator.getService(
      IUserService::class.java
    )?.user()?.getCurrentUserId() ?: 0L
    return currentUserId
  }

  companion object {
    @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
