/*
 * Places one reusable BannerView into a caller's FrameLayout and binds an image model to it.
 * show() stores the model and container, creates the view on first use from the container's
 * context, moves it out of any earlier parent into the given container, and binds the image. When
 * a model is present, it then stops any running animation and resets the view to visible and fully
 * opaque. The animator listeners in this package read bannerView from here, so it is the state
 * they all drive. Both methods first ask PatchProxy; when it reports the call as supported, the
 * normal body is skipped.
 */
package app.banner

import android.animation.AnimatorSet
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView.ScaleType
import com.bytedance.android.live.base.model.ImageModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class BannerController {

    var bannerView: BannerView? = null
    private var container: FrameLayout? = null
    private var animatorSet: AnimatorSet? = null
    private var model: ImageModel? = null

    fun show(model: ImageModel?, container: FrameLayout?, placeHolder: Int = 0, scaleType: ScaleType = ScaleType.CENTER_CROP) {
        if (PatchProxy.proxy(arrayOf(model, container, placeHolder, scaleType), this, changeQuickRedirect, false, 86627).isSupported) {
            return
        }
        this.model = model
        this.container = container

        // Each inner block runs only when PatchProxy does not report it as supported. The view is
        // created once and reused by later calls. Its context comes from the stored container
        // unless a patch supplies one, so a first call with a null container fails at the non-null
        // assertion.
        if (!PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 86628).isSupported) {
            if (bannerView == null) {
                val contextResult = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 86631)
                val context = if (contextResult.isSupported) contextResult.result as Context? else this.container?.context
                bannerView = BannerView(context!!)
            }
            // Full-size, centered layout params are applied again on every call, even when the
            // view already exists.
            val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            lp.gravity = Gravity.CENTER
            bannerView?.layoutParams = lp
            bannerView?.visibility = View.VISIBLE
        }

        if (!PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 86630).isSupported) {
            // Here container is the parameter, so the smart cast applies. Detaching from the old
            // parent first is needed, because addView throws IllegalStateException for a view that
            // already has a parent.
            if (bannerView != null && container != null) {
                bannerView?.visibility = View.GONE
                (bannerView?.parent as? ViewGroup)?.removeView(bannerView)
                if (container.indexOfChild(bannerView) < 0) {
                    bannerView?.visibility = View.VISIBLE
                    container.addView(bannerView)
                }
            }
        }


        // Binding runs even when model is null; the placeholder and scale type are passed straight
        // through.
        bannerView?.bind(model, placerHolder = placeHolder, scaleType = scaleType)

        // this.model was set from the parameter above, so this checks the model just passed in.
        if (!PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 86626).isSupported && this.model != null) {
            cancelAnimation()
            bannerView?.apply {
                visibility = View.VISIBLE
                setAlpha(1f)
            }
        }
    }

    fun cancelAnimation() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 86625).isSupported) {
            return
        }
        // Only a running set is cancelled; with no set, or an idle one, nothing happens.
        if (animatorSet != null && animatorSet!!.isRunning) {
            animatorSet?.cancel()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
