/*
 * Shows one voice-link participant as a tile with a blurred background, an avatar, a nickname, a
 * gradient status label and a speaking animation. The init block inflates the layout, then wraps
 * the animation view and gives the status label its gradient. Setting avatarThumb or nickName
 * stores the value and redraws the matching views, unless the patch proxy claims the call first.
 * Callers drive the animation with showVoiceAnim or voiceSilent.
 */
package live.voice.link

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.live.ui.GradientTextView
import app.common.util.ImageLoader
import app.image.drawee.HSImageLoader
import app.common.util.ImageLoader2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor
import kotlinx.android.synthetic.main.ttlive_screen_live_link_view.view.*

@SuppressLint("ViewConstructor")
class LinkVoiceView(context: Context) : FrameLayout(context) {

    // Wraps garvinia_voice_anim; showVoiceAnim feeds it animation URLs, while visibility is
    // toggled on the view itself.
    @JvmField
    val voiceAnim: HSImageLoader

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    init {
        // Inflation must come first, because the synthetic accessors below resolve children of
        // this layout.
        LayoutInflater.from(context).inflate(R.layout.garvinia_screen_live_link_view, this)
        voiceAnim = HSImageLoader(garvinia_voice_anim)
        garvinia_link_state.linearGradientCreator = GradientCreator()
    }

     // Paints the status label diagonally, from the top-left corner (0,0) to (width,height).
     class GradientCreator : GradientTextView.LinearGradientCreator {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

        }

        override fun createGradient(width: Int, height: Int): LinearGradient {
            // A hot patch may supply the gradient instead.
            val result = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(width), Integer.valueOf(height)), this, changeQuickRedirect, false, 18661)
            if (result.isSupported) {
                return result.result as LinearGradient
            }
            // Three stops: pink at 0, a middle shade at 0.5583 and a lighter pink at 1. On a
            // 200×40 label the middle stop falls near (111.7, 22.3).
            val colorValues = intArrayOf(
                Color.rgb(0xFF, 0x17, 0x64),
                Color.rgb(0xFF, 0x2E, 0x7F),
                Color.rgb(0xFF, 0x55, 0xAE)
            )
            // Colors and positions are copied into arrays of equal length, three each, as
            // LinearGradient requires.
            val colors = IntArray(colorValues.size)
            for (i in colors.indices) {
                colors[i] = colorValues[i]
            }
            val position = floatArrayOf(0.0f, 0.5583f, 1.0f)
            val positions = FloatArray(position.size)
            for (i in positions.indices) {
                positions[i] = position[i]
            }

            // CLAMP repeats the end colors beyond the diagonal's endpoints.
            return LinearGradient(0f, 0f, width.toFloat(), height.toFloat(), colors, positions, Shader.TileMode.CLAMP)
        }
    }




    var avatarThumb: ImageModel? = null
        set(model) {
            // When the proxy reports support, the setter returns without storing the model or
            // touching any view.
            if (PatchProxy.proxy(arrayOf<Any?>(model), this, changeQuickRedirect, false, 18663).isSupported) {
                return
            }
            field = model
            // A null model clears the blurred background and shows the default head.
            if (model == null) {
                garvinia_background.setImageDrawable(null)
                garvinia_avatar.setImageResource(R.drawable.garvinia_ic_default_head_small)
            } else {
                val builder = ImageLoader.createBuilder(model)
                // The background shows the same image blurred, while the avatar loads it unblurred
                // with the default head as placeholder.
                builder.processor = BlurPostProcessor(15, context, 2)
                builder.display(garvinia_background)
                ImageLoader2.loadImageWithPlaceholder(garvinia_avatar, model, R.drawable.garvinia_ic_default_head_small)
            }
        }

    var nickName: String? = null
        set(nickName) {
            if (PatchProxy.proxy(arrayOf<Any?>(nickName), this, changeQuickRedirect, false, 18666).isSupported) {
                return
            }
            field = nickName
            // isEmpty is true for both null and "", so the label is set to "" in either case.
            if (TextUtils.isEmpty(field)) {
                garvinia_nick_name.text = ""
            } else {
                garvinia_nick_name.text = field
            }
        }

    /** The anchor is silent: the voice animation is hidden. */
    fun voiceSilent() {
        garvinia_voice_anim.visibility = INVISIBLE
    }

    /**
     * The anchor speaks at [volume]: the voice animation of that loudness for the anchor's gender
     * ([sex]: 1 male, 2 female, 0 unknown) plays; a volume too low for any level is silent.
     */
    fun showVoiceAnim(sex: Int, volume: Int) {
        // The volume is mapped to a level, and a level of zero or less is treated as silence.
        val level = HSImageLoader.getVolumeLevel(volume, true)
        if (level <= 0) {
            voiceSilent()
            return
        }
        // The animation URL is looked up in the config using sex, level and 3.
        voiceAnim.setImageUrl(LiveConfigSettingKeys.LIVE_KTV_VOLUME_ANIM_CONFIG.value.getAnimation(sex, level, 3))
        garvinia_voice_anim.visibility = VISIBLE
    }
}
