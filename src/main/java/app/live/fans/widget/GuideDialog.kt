/*
 * Shows a guide popup filled from the current state of a GuideStateViewModel. On creation it reads
 * the state holder: a Show state has its message bound to the icon, title, subtitle row and
 * button, and any other state dismisses the dialog. Clicks go back to the same state holder as
 * actions: the button sends the message's schema and the blank area sends a reset. Binding also
 * sends a guest-apply-guide show event when the button schema mentions an audio-talk or big-party
 * invite.
 */
package app.live.fans.widget

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.common.image.ImageLoader
import app.core.ServiceLocator
import app.fanslist.GuideStateViewModel
import app.live.message.GuideMessage
import app.live.room.chat.RichText
import app.live.stats.EventTracker
import app.live.text2.TextPieceHelper
import app.stats.I18nCenter
import app.stats.LogCollector
import app.ui.picker.PositionedDialog
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room

class GuideDialog(context: Context, val actionCenter: GuideStateViewModel?) :
  PositionedDialog(context, true), View.OnClickListener {

  var titleView: TextView? = null
  var subtitleContainer: LinearLayout? = null
  var iconView: HSImageView? = null
  var buttonText: TextView? = null
  var buttonIcon: HSImageView? = null

  var guideModel: GuideMessage? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.garvinia_common_guide_dialog)
    iconView = findViewById(R.id.guide_icon)
    titleView = findViewById<TextView>(R.id.guide_title)
    subtitleContainer = findViewById<LinearLayout>(R.id.guide_subtitle_container)
    // Only the button's text view listens for clicks; the button icon found below has no listener.
    buttonText = findViewById<TextView>(R.id.guide_button_tv)?.apply {
      setOnClickListener(this@GuideDialog)
    }
    buttonIcon = findViewById(R.id.guide_button_iv)
    findViewById<View>(R.id.guide_dialog_blank)?.setOnClickListener(this)
    // With a null actionCenter nothing is bound and the dialog stays open with its empty layout.
    actionCenter?.let {
      val state = it.stateHolder.state
      if (state is GuideStateViewModel.Show) {
        guideModel = state.message
        bindModel()
      } else {
        dismiss()
      }
    }
  }

  private fun bindModel() {
    guideModel?.let {
      val iconModel = it.icon
      bindIcon(iconModel, it.isRoundedIcon)
      bindTitle(it.mainContent)
      bindSubtitle(it.secondaryContents)
      bindButton(it.buttonContent, it.buttonIcon)
      val buttonActionSchema = it.buttonActionSchema
      // The two checks are independent, so a schema holding both markers tracks the event twice,
      // once as voice_live and once as video_live.
      if (buttonActionSchema.contains("webcast_audiotalk_invite")) {
        val map = HashMap<String, String>()
        val roomService = ServiceLocator.getService(IRoomService::class.java)
        // The service lookup is force-unwrapped and throws if absent. A null current room still
        // tracks, with anchor_id and room_id set to the text "null" by Kotlin's nullable toString.
        val currentRoom: Room? = roomService!!.getCurrentRoom()
        map["live_type"] = "voice_live"
        map["anchor_id"] = currentRoom?.owner?.id.toString()
        map["room_id"] = currentRoom?.id.toString()
        map["request_page"] = "popup"
        EventTracker.getInstance().track("livesdk_guest_apply_guide_show", map)
      }

      if (buttonActionSchema.contains("webcast_inroom_bigparty")) {
        val map = HashMap<String, String>()
        val roomService = ServiceLocator.getService(IRoomService::class.java)
        val currentRoom: Room? = roomService!!.getCurrentRoom()
        map["live_type"] = "video_live"
        map["anchor_id"] = currentRoom?.owner?.id.toString()
        map["room_id"] = currentRoom?.id.toString()
        map["request_page"] = "popup"
        EventTracker.getInstance().track("livesdk_guest_apply_guide_show", map)
      }
    }
  }

  private fun bindIcon(icon: ImageModel?, isRounded: Boolean) {
    // The flag only chooses which ImageLoader call fills iconView.
    if (isRounded) {
      ImageLoader.loadImage(iconView, icon, 0, 0, 0f, null)
    } else {
      ImageLoader.showModelHS(iconView, icon)
    }
  }

  private fun bindTitle(title: RichText?) {
    val trans = buildTitle(title)
    trans?.let {
      titleView?.text = trans
    }
  }

  /**
   * Prefers the translation of the rich text's key and falls back to its default pattern when the
   * key or the translation is null. For example, key "k" with no translation uses the default
   * pattern. The text is then styled by TextPieceHelper with the same RichText. Returns null only
   * for a null input. bindButton reuses it.
   */
  fun buildTitle(richText: RichText?): Spannable? {
    return richText?.let { content ->
      val absoluteChatText = richText.defaultPattern
      val absoluteChatKey = richText.key
      val trans = absoluteChatKey?.let {
        val t: String? = I18nCenter.getInstance().translate(absoluteChatKey)
        // An empty default pattern with a non-empty translation is logged as a key/translation
        // pair under the "guidDialog" tag.
        if (TextUtils.isEmpty(absoluteChatText) && !TextUtils.isEmpty(t)) {
          LogCollector.getInstance().addTaggedPair(absoluteChatKey, t, "guidDialog")
        }

        t
      }
      TextPieceHelper.createSpannableWithText(trans ?: absoluteChatText, richText)
    }
  }

  /**
   * Each item is appended at the end (index childCount), so items keep message order. Types other
   * than "rich_text" and "img" are skipped.
   */
  private fun bindSubtitle(contents: List<GuideMessage.GuideItem>?) {
    contents?.forEach {
      when (it.type) {
        "rich_text" -> {
          val color = it.fontColor
          val fontSize = it.fontSize
          val text = it.text
          val tv = TextView(context)
          tv.text = text
          try {
            // parseColor throws on an unrecognized color string. The catch lets binding go on with
            // the view's default text color.
            tv.setTextColor(Color.parseColor(color))
          } catch (e: IllegalArgumentException) {
            e.printStackTrace()
          }
          // The message's font size is applied in dp.
          tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize.toFloat())
          tv.maxLines = 1
          tv.ellipsize = TextUtils.TruncateAt.END
          subtitleContainer?.addView(
            tv,
            subtitleContainer?.childCount ?: 0,
            LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
          )
        }
        "img" -> {
          val image = it.img
          val imageView = ImageView(context)
          ImageLoader.showModelWithListener(imageView, image, GuideIconCallback(imageView))
          subtitleContainer?.addView(imageView, subtitleContainer?.childCount ?: 0)
        }
      }
    }
  }

  private fun bindButton(content: RichText?, icon: ImageModel?) {
    // A null content makes buildTitle return null, which clears the button text.
    buttonText?.text = buildTitle(content)
    ImageLoader.showModelHS(buttonIcon, icon)
  }

  /**
   * Clicks on other views, or with no actionCenter, do nothing. The schema sent may be null if no
   * message was bound.
   */
  override fun onClick(v: View?) {
    actionCenter?.apply {
      when (v?.id) {
        R.id.guide_button_tv -> {
          stateHolder.dispatch(GuideStateViewModel.SchemaAction(guideModel?.buttonActionSchema))
        }
        R.id.guide_dialog_blank -> {
          stateHolder.dispatch(GuideStateViewModel.ResetAction)
        }
      }
    }
  }
}
