package com.bytedance.android.live.renberex.voicechat.shortvideo

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.ui.DynamicEmojiView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.image.ImageLoader
import app.live.emoji.IndexedPointF
import app.renberex.shortvideo.linker.LinkerDiffCallback
import app.sytato.platform.model.LinkPlayerInfo
import app.renberex.shortvideo.linker.LinkerItemDecoration
import app.renberex.shortvideo.linker.SeatAdapter
import app.renberex.shortvideo.linker.LinkerListClickListener
import app.renberex.shortvideo.linker.LinkerListener
import app.renberex.shortvideo.linker.ShortVideoEmojiListener
import app.common.util.ScreenUtils2
import app.common.util.ViewLayoutUtils

/**
 * 上侧连麦麦位列表视图
 *
 */
class ShortVideoLinkerListView : FrameLayout {

  /**
   * Horizontal seat list. Its on-screen left edge and its width are the source of seatX and
   * seatEndX.
   */
  private val recyclerView: RecyclerView

  /**
   * Shows the talking animation only while updateTalkingAnim has given it a controller. Setting
   * the controller to null clears the animation.
   */
  private val talkingAnimView: HSImageView

  private val avatarView: HSImageView

  /**
   * While this view is VISIBLE, updateTalkingAnim never starts the talking animation, even when
   * isTalking is true.
   */
  private val micOffView: View

  internal val emojiView: DynamicEmojiView

  internal val emojiMaskLayer: ImageView

  internal val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

  /**
   * Pixel value converted from dp. It is the shared y of every derived seat point, so all the
   * points lie on one horizontal line.
   */
  internal val seatCenterY = ScreenUtils2.dpToPx(66f)

  /**
   * Reused buffer for the divider's screen position. If seatDivider is null it is not refilled, so
   * dividerX returns the last value read (0 before any read).
   */
  private val screenLocation = IntArray(2)

  /**
   * Fixed point whose x comes from dp, not from layout. Its y equals seatCenterY.
   */
  internal val anchorSeatPoint = IndexedPointF().apply {
    x = ScreenUtils2.dpToPx(34f)
    y = seatCenterY
    index = 1
  }

  /**
   * Buffer that seatX overwrites on each read, so reading seatX also updates this internal array.
   */
  internal val seatLocation = IntArray(2)

  /**
   * Reads the divider's current screen x on every access, so the value follows layout and
   * scrolling rather than being cached.
   */
  private val dividerX: Int
    get() {
      val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26130)
      if (result.isSupported) {
        return result.result as Int
      }
      val seatDivider = this.seatDivider
      if (seatDivider != null) {
        seatDivider.getLocationOnScreen(this.screenLocation)
      }
      return this.screenLocation[0]
    }

  /**
   * Builds a new point on each read, 34dp left of the divider. For example, with the divider at
   * x=500 and density 2, 34dp is 68px, so x is 432.
   */
  internal val leftToDividerPoint: IndexedPointF
    get() {
      val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26128)
      if (result.isSupported) {
        return result.result as IndexedPointF
      }
      return IndexedPointF(
        dividerX.toFloat() - ScreenUtils2.dpToPx(34f),
        anchorSeatPoint.y, 3
      )
    }

  /**
   * Mirror of leftToDividerPoint: 34dp right of the divider. With the same numbers (divider at
   * 500, density 2) this gives x=568.
   */
  internal val rightToDividerPoint: IndexedPointF
    get() {
      val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26124)
      if (result.isSupported) {
        return result.result as IndexedPointF
      }
      return IndexedPointF(
        dividerX.toFloat() + ScreenUtils2.dpToPx(34f),
        seatCenterY,
        2
      )
    }

  /**
   * Lies 34dp past the list's right screen edge, so it sits beyond seatEndX.
   */
  internal val rightOffScreenPoint: IndexedPointF
    get() {
      val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26132)
      if (result.isSupported) {
        return result.result as IndexedPointF
      }
      return IndexedPointF(
        seatEndX.toFloat() + ScreenUtils2.dpToPx(34f),
        seatCenterY, 4
      )
    }

  /**
   * Right screen edge of the list. For example, seatX 120 plus width 600 gives 720.
   */
  internal val seatEndX: Int
    get() {
      val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26125)
      if (result.isSupported) {
        return result.result as Int
      }
      return (seatX + recyclerView.width).toInt()
    }

  /**
   * Screen x of the list's left edge, refreshed from getLocationOnScreen on every access.
   */
  internal val seatX: Int
    get() {
      val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 26129)
      if (result.isSupported) {
        return result.result as Int
      }
      recyclerView.getLocationOnScreen(seatLocation)
      return this.seatLocation[0]
    }

  private var seatDivider: View? = null

  var room: Room? = null
    set(value) {
      if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26115).isSupported) {
        return
      }
      field = value
      // A null room or owner passes a null URL to ImageLoader.
      val avatarUrl = value?.owner?.avatarThumb
      ImageLoader.showModelHS(avatarView, avatarUrl)
    }
  internal val adapter: SeatAdapter

  var listener: LinkerListener? = null
    set(value) {
      if (PatchProxy.proxy(arrayOf(value), this, changeQuickRedirect, false, 26118).isSupported) {
        return
      }
      field = value
      adapter.listener = value
    }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

  /**
   * Shared by all instances. Each guarded member passes it to PatchProxy.proxy together with its
   * own numeric id.
   */
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }

  init {
    // Inflation must happen before the findViewById calls so the child views exist.
    LayoutInflater.from(context).inflate(R.layout.garvinia_view_short_video_linker_list, this, true)

    recyclerView = findViewById(R.id.linkerListView)
    talkingAnimView = findViewById(R.id.talkingAnimView)
    avatarView = findViewById(R.id.avatarView)
    micOffView = findViewById(R.id.micOffView)
    emojiView = findViewById(R.id.emojiView)
    emojiMaskLayer = findViewById(R.id.emoji_mask_layer)
    seatDivider = findViewById(R.id.garvinia_short_video_seat_divider)

    avatarView.setOnClickListener(LinkerListClickListener(this))
    recyclerView.layoutManager = layoutManager
    recyclerView.addItemDecoration(LinkerItemDecoration())
    adapter = SeatAdapter()
    recyclerView.adapter = adapter
    // The view starts with no animation until updateTalkingAnim is called with true.
    talkingAnimView.controller = null

    // A radius of half the width turns a square mask into a circle.
    ViewLayoutUtils.setCornerRadius(
      this.emojiMaskLayer,
      this.emojiMaskLayer.layoutParams.width / 2
    )

    emojiView.setOnEmojiAnimationListener(ShortVideoEmojiListener(this))
  }

  /**
   * Replaces the seats with the new linker list; LinkerDiffCallback's payloads update only the
   * changed seats.
   */
  fun setData(linkers: List<LinkPlayerInfo>) {
    // The old list is copied first. The adapter's list is cleared and refilled in place, so
    // without the copy the diff would compare the new contents against themselves and find no
    // changes.
    val result = DiffUtil.calculateDiff(LinkerDiffCallback(ArrayList(adapter.getLinkerList()), linkers))
    adapter.getLinkerList().clear()
    adapter.getLinkerList().addAll(linkers)
    // Updates are dispatched only after the list holds the new items, so rebinding reads the new
    // data.
    result.dispatchUpdatesTo(adapter)
  }

  /**
   * Returns null when that position has no laid-out holder.
   */
  fun getViewHolderForAdapterPosition(position: Int): RecyclerView.ViewHolder? {
    return recyclerView.findViewHolderForAdapterPosition(position)
  }

  fun updateTalkingAnim(isTalking: Boolean) {
    if (PatchProxy.proxy(arrayOf<Any?>((if (isTalking) 1 else 0).toByte()), this, changeQuickRedirect, false, 26134).isSupported) {
      return
    }
    if (isTalking && micOffView.visibility != View.VISIBLE) {
      // A controller is built only when none exists, so repeated true calls do not restart the
      // animation.
      if (talkingAnimView.controller == null) {
        val pipelineDraweeController =
          Fresco.newDraweeControllerBuilder().setUri(Uri.parse("https://static-cdn.example/obj/live-android/ktv_seat_talk_effect.webp"))
            .let {
              it.setOldController(talkingAnimView.controller)
              it.setAutoPlayAnimations(true)
              val preController = it.build()
              preController
            }
        talkingAnimView.controller = pipelineDraweeController
      }
    } else {
      // Any false call, or a visible micOffView, clears the controller. The next true call then
      // builds a fresh one.
      talkingAnimView.controller = null
    }
  }
}
