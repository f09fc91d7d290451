/*
 * Builds a guest audio-link tile with a blurred avatar background, a fixed cover drawable, the
 * avatar itself and an animation view that plays a volume effect on demand. setEffectUrl picks the
 * effect URL and falls back to a configured default, then calls playAnimation only while the
 * animation view is GONE. playAnimation builds a Fresco controller whose listener attaches
 * AnimationFinishCallback, and that callback hides the view again on the last frame. Every view
 * lookup here and in the callback goes through findCachedView, which remembers findViewById
 * results per id in viewCache.
 */
package app.live.interact.linkdistribute

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Animatable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.facebook.drawee.backends.pipeline.Fresco
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import app.common.util.ImageLoader
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.postprocessors.BlurPostProcessor

@SuppressLint("ViewConstructor")
class GuestLinkAudioView(context: Context,user: User) : FrameLayout(context) {

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Maps view ids to found views. getOrPut treats a stored null as absent, so an id with no
     * matching view is searched again on every call.
     */
    private var viewCache:HashMap<Int, View?>?= HashMap()
    /**
     * Starts at the configured default, so an effect can play even if setEffectUrl never receives
     * a non-empty URL.
     */
    private var effectUrl: String? = LiveConfigSettingKeys.LIVE_KTV_VOLUME_ANIM_CONFIG.value.unknownDefaultAnimation
    private var avatarUrl = ""

    init {
        // Inflates into this FrameLayout first, so the ids looked up below exist before
        // findCachedView caches them.
        LayoutInflater.from(context).inflate(R.layout.garvinia_guest_link_audio_view,this)
        // Takes the first avatar thumbnail URL, or an empty string when there are none. The same
        // URL feeds both the blurred background and the avatar.
        avatarUrl = user.avatarThumb.urls.getOrElse(0){""}
        //背景
        ImageLoader.buildFromUrl(avatarUrl).apply { processor = BlurPostProcessor(20, context, 4) }
            .display(findCachedView<HSImageView>(R.id.garvinia_backgroundView))
        //前景
        ImageLoader.setResourceImage(findCachedView<HSImageView>(R.id.garvinia_foregroundView),R.drawable.garvinia_bg_cover_common_brick_34)
        //头像
        ImageLoader.buildFromUrl(avatarUrl).display(findCachedView<HSImageView>(R.id.garvinia_avatarView))

    }

    fun playAnimation(url: String?){
        if (PatchProxy.proxy(
                arrayOf(
                    url
                ), this,
                changeQuickRedirect, false, 26894
            ).isSupported
        ) {
            return
        }
        val drawView: HSImageView? = findCachedView(R.id.garvinia_animationView)
        val frescoController =
            Fresco.newDraweeControllerBuilder().apply { setOldController(drawView?.controller) }
                .setUri(url)
        frescoController.setControllerListener(object : BaseControllerListener<ImageInfo>() {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onFinalImageSet(
                id: String,
                imageInfo: ImageInfo?,
                animatable: Animatable?
            ) {
                if (PatchProxy.proxy(
                        arrayOf(
                            id, imageInfo,
                            animatable
                        ), this, changeQuickRedirect, false, 26889
                    ).isSupported
                ) {
                    return
                }
                // Only animated results get the finish listener. A still image or a null
                // animatable leaves the view visible, and setEffectUrl then won't replay until
                // something else sets it to GONE.
                if (animatable is AnimatedDrawable2) {
                    (animatable as AnimatedDrawable2).setAnimationListener(AnimationFinishCallback(this@GuestLinkAudioView))
                }
            }
        })
        frescoController.setAutoPlayAnimations(true)
        val controller = frescoController.build()
        drawView?.controller = controller
    }

    fun setEffectUrl(newEffectUrl: String?){
        if (PatchProxy.proxy(arrayOf(newEffectUrl), this,
                changeQuickRedirect, false, 26891)
                .isSupported) {
            return
        }
        // A null or empty URL restores the configured default. For example, setEffectUrl("") after
        // a custom URL switches back to the default animation.
        if (newEffectUrl != effectUrl) {
            effectUrl = if (newEffectUrl.isNullOrEmpty()) LiveConfigSettingKeys.LIVE_KTV_VOLUME_ANIM_CONFIG.value.unknownDefaultAnimation else newEffectUrl
        }
        val  drawView: HSImageView? = findCachedView(R.id.garvinia_animationView)
        // The view's visibility acts as a busy flag. While an effect is showing, this call only
        // stores the URL, which is used on the first call after the view is hidden.
        if (drawView!!.visibility != View.GONE) return
        drawView.visibility = View.VISIBLE
        playAnimation(effectUrl)
    }

    /**
     * The cast to T is unchecked, so the caller's type argument must match the view that has that
     * id.
     */
    fun <T : View> findCachedView(index: Int): T? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(index), this, changeQuickRedirect, false, 26893)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as T?
        }
        val cache: HashMap<Int, View?>? = viewCache
        var view = cache?.getOrPut(index) { findViewById(index) }
        @Suppress("UNCHECKED_CAST")
        return view as T?
    }


}
