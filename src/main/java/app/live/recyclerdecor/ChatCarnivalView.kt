/*
 * Shows a chat carnival notice in two phases and expects currentMsg to be set before either phase.
 * setModelPre shows the pre-content text, picks padding and the loading animation by notifyType,
 * tints two gradient backgrounds from the message colour, hides the icons and starts loading the
 * title image. switchToCarnivalStyle then puts in the main content and shows the red ball, title
 * and eye icon. Clicking the eye icon flips eyeOpen, writes it into the model when the item is not
 * pinned, swaps the icon drawable and sends a tracking event.
 */
package app.live.recyclerdecor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.density.DensityUtils
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.core.ServiceLocator
import app.live.image.ImageLoader
import app.live.message.CarnivalMessage
import app.live.stats.EventTracker
import app.logging.LogUtils
import app.room.item.ItemFlags
import app.uri.params.UriParamHelper
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.facebook.common.util.UriUtil
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import live.search.params.EventParams
import java.util.HashMap

class ChatCarnivalView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0,
) : FrameLayout(context, null, defStyleAttr) {

  val chatCarnivalBg: ImageView
  val chatCarnivalBgBlack: ImageView
  private val redBall: HSImageView
  val chatCarnivalImgTitle: ImageView
  private val msgContent: TextView
  private val loading: HSImageView
  private val imgEnd: ImageView

  /**
   * When null, setModelPre only resets the eye icon, and switchToCarnivalStyle leaves the text as
   * it is but still changes visibilities.
   */
  var currentMsg: CarnivalMessage? = null

  /**
   * Rewritten from each message's backgroundColor in setModelPre; other classes can read it but
   * not set it.
   */
  var currentBgColor = Color.parseColor("#FF308A")
    private set

  /**
   * Both controllers are built once in init and then attached or detached, not rebuilt for each
   * message.
   */
  private val loadingController: DraweeController
  private val redBallController: DraweeController

  private var model: ItemFlags? = null

  /**
   * Set back to true on each setModelPre call and flipped by each eye-icon click.
   */
  private var eyeOpen: Boolean = true

  init {
    LayoutInflater.from(context).inflate(R.layout.garvinia_view_chat_carnival, this)
    chatCarnivalBg = findViewById(R.id.chat_carnival_bg)
    chatCarnivalBgBlack = findViewById(R.id.chat_carnival_bg_black)
    redBall = findViewById(R.id.chat_carnival_red_ball)
    chatCarnivalImgTitle = findViewById(R.id.chat_carnival_img_title)
    msgContent = findViewById(R.id.chat_carnival_msg_content)
    loading = findViewById(R.id.chat_carnival_loading)
    imgEnd = findViewById(R.id.chat_carnival_img_end)

    loadingController = createController(R.drawable.garvinia_loading_chat_carnival)
    redBallController = createController(R.drawable.garvinia_red_ball_chat_carnival)
  }

  /**
   * Builds a Fresco controller for a local drawable resource with autoplay on, so an animated
   * drawable starts as soon as the controller is attached.
   */
  fun createController(imageId: Int): DraweeController {
    val builder = Fresco.newDraweeControllerBuilder()
        .setUri(UriUtil.getUriForResourceId(imageId))
    builder.setAutoPlayAnimations(true)
    return builder.build()
  }

  fun hideIcons() {
    imgEnd?.apply { setVisibilityGone() }
    chatCarnivalImgTitle?.apply { setVisibilityGone() }
    redBall?.apply { setVisibilityGone() }
  }

  /**
   * Keeps model for the eye-click handler, which reads this.model when it runs, not when it was
   * registered.
   */
  fun setModelPre(model: ItemFlags?) {
    this.model = model
    this@ChatCarnivalView.currentMsg?.also { msg ->
      msg.preContent?.also {
        msgContent?.run {
          text = it
          val pd = DensityUtils.dpToPx(context, 8f).toInt()
          // notifyType 1 gets left padding only and 2 gets left and right padding; other values
          // keep the earlier padding. For example, 8dp at density 3 is 24px.
          if (msg.notifyType == 1L) {
            setPadding(pd, 0, 0, 0)
          } else if (msg.notifyType == 2L) {
            setPadding(pd, 0, pd, 0)
          }
        }
      }

      // Only notifyType 1 shows the animated loading image; for other types the controller is
      // detached and the view is gone.
      loading?.apply {
        if (msg.notifyType == 1L) {
          this.setController(loadingController)
          this.visibility = View.VISIBLE
        } else {
          this.setController(null)
          this.visibility = View.GONE
        }
      }

      // A missing colour, or one that fails to parse, falls back to the same default. The colour
      // then fills chatCarnivalBg as a gradient from alpha 72 to 22 over a black overlay from
      // alpha 8 to 38. Both casts need GradientDrawable backgrounds.
      currentBgColor = msg.backgroundColor?.let {
        UriParamHelper.parseColorOr(it, Color.parseColor("#FF308A"), false, "")
      } ?: Color.parseColor("#FF308A")

      (chatCarnivalBgBlack.background as GradientDrawable).colors = intArrayOf(
          Color.argb(8, 0, 0, 0), Color.argb(38, 0, 0, 0)
      )

      (chatCarnivalBg.background as GradientDrawable).colors = intArrayOf(
          Color.argb(72, Color.red(currentBgColor),
              Color.green(currentBgColor), Color.blue(currentBgColor)
          ),
          Color.argb(22, Color.red(currentBgColor), Color.green(currentBgColor), Color.blue(currentBgColor))
      )

      // The icons stay hidden through the pre phase until switchToCarnivalStyle shows them.
      hideIcons()

      // A load starts only when titleImage is non-null; a failed load is ignored.
      msg.titleImage?.also {
        ServiceLocator.getService(ImageLoader::class.java)
            .loadLegacyImage(it, object : ImageLoader.LoadCallback {
              override fun onSuccess(bitmap: Bitmap?) {
                if (bitmap != null && !bitmap!!.isRecycled) {
                  // An immutable ARGB_8888 copy is used, and both the source and the copy are
                  // checked for recycling first.
                  val copy = bitmap!!.copy(Bitmap.Config.ARGB_8888, false)
                  if (copy != null && !copy!!.isRecycled) {
                    chatCarnivalImgTitle?.setImageBitmap(copy)
                    try {
                      // 按 26 的高度等比换算标题图宽度
                      val hDivisor = copy.height / 26f
                      // A zero-height bitmap gives a divisor of 0, so the width is left unchanged.
                      // For example, a 78x52 bitmap gives a divisor of 2 and a width of 39dp
                      // converted to px.
                      if (hDivisor != 0f) {
                        chatCarnivalImgTitle?.layoutParams?.width =
                          ScreenUtils2.dpToPxInt((copy.width / hDivisor).toFloat())
                        // Setting layoutParams again makes the view apply the changed width.
                        chatCarnivalImgTitle?.layoutParams = chatCarnivalImgTitle?.layoutParams
                      }
                    } catch (e: Exception) {
                      LogUtils.error("ChatCarnivalView", "calculate image size error")
                    }
                  }
                }
              }

              override fun onFailure(result: ImageLoader.LoadResult?) {
              }
            })
      }
    }

    eyeOpen = true
    imgEnd?.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_eye_chat_carnival_open)
    imgEnd?.setOnClickListener {
      eyeOpen = !eyeOpen

      // A pinned item keeps its collapsed value; otherwise that value is set to the new eyeOpen.
      this.model?.takeIf { !it.isPinned() }?.run {
        this@ChatCarnivalView.model?.isCollapsed()?.also {
          it.value = eyeOpen
        }
      }

      if (eyeOpen) {
        imgEnd?.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_eye_chat_carnival_open)
      } else {
        imgEnd?.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_eye_chat_carnival_close)
      }
      val type = this@ChatCarnivalView.currentMsg?.notifyType
      xTracker(type, eyeOpen)
    }
  }

  /**
   * Leaves the warm-up look: shows the message content, stops the loading animation and brings
   * back the title, red ball and eye icon that setModelPre hid.
   */
  fun switchToCarnivalStyle() {
    currentMsg?.content?.also { msgContent.text = it }
    loading.setController(null)
    loading.visibility = View.GONE
    redBall.setController(redBallController)
    redBall.visibility = View.VISIBLE
    chatCarnivalImgTitle.visibility = View.VISIBLE
    imgEnd.visibility = View.VISIBLE
  }

  /**
   * Maps notifyType 1 to "prop", 2 to "setting" and any other value or null to an empty trigger,
   * then logs show or hide.
   */
  private fun xTracker(type: Long?, open: Boolean) {
    val eventMap = HashMap<String, String>()
    var trigger = ""
    if (type != null) {
      if (type == 1L) {
        trigger = "prop"
      } else if (type == 2L) {
        trigger = "setting"
      }
    }
    eventMap["trigger_type"] = trigger
    eventMap["type"] = if (open) "show" else "hide"
    EventTracker.getInstance()
        .sendLog("livesdk_comment_carnival_hide", eventMap, EventParams(), Room::class.java)
  }
}
