/*
 * Bound function reference that carries the body of the widget's selected-music-list handler. The
 * last song in the list becomes the current one. When its song-detail id differs from the stored
 * one, currentSong is replaced, the cover is loaded into the bgm icon view and a fresh endless
 * rotation is started. A null song, from a null or empty list, always stops and resets the
 * rotation and shows the empty placeholder.
 */
package app.ktv.anchor.lyrics

import android.animation.ObjectAnimator
import android.view.animation.LinearInterpolator
import app.common.image.ImageLoader
import app.live.message.AccompanimentSong
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.view.PriviNixAnchorWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.FunctionReference
import kotlin.reflect.KDeclarationContainer

/**
 * Function reference to PriviNixAnchorWidget.handleSelectedMusicListChanged.
 */
class SelectedMusicListChangedRef(widget: PriviNixAnchorWidget) : FunctionReference(1, widget),
    Function1<List<AccompanimentSong>?, Any?> {
    override fun getOwner(): KDeclarationContainer {
        val proxy = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            SelectedMusicListChangedRef.Companion.changeQuickRedirect,
            false, 76657
        )
        return if (proxy.isSupported) {
            proxy.result as KDeclarationContainer
        } else PriviNixAnchorWidget::class
    }

    override val name: String
        get() {
            return "handleSelectedMusicListChanged"
        }

    override fun getSignature(): String {
        return "handleSelectedMusicListChanged(Ljava/util/List;)V"
    }

    override fun invoke(list: List<AccompanimentSong>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(list), this, SelectedMusicListChangedRef.Companion.changeQuickRedirect, false, 76656).isSupported) {
            return
        }
        val widget = receiver as PriviNixAnchorWidget
        if (PatchProxy.proxy(arrayOf<Any?>(widget, list), null, PriviNixAnchorWidget.changeQuickRedirect, true, 76774).isSupported) {
            return
        }
        if (PatchProxy.proxy(arrayOf<Any?>(list), widget, PriviNixAnchorWidget.changeQuickRedirect, false, 76712).isSupported) {
            return
        }
        // Only the last element counts; for example, a list of three songs makes the third one
        // current, and a null or empty list gives null.
        val song: AccompanimentSong? = if (list != null) list.lastOrNull() else null
        val newId = song?.songDetail?.id
        val oldId = widget.currentSong?.songDetail?.id
        // Ids are compared instead of objects, so a list whose last song has the same id leaves
        // the cover and the running animation untouched; a null id against a null current song
        // also counts as unchanged.
        if (newId != oldId) {
            widget.currentSong = song
            if (song != null) {
                val coverView = widget.bgmIconAnimationView
                if (coverView != null) {
                    // The image is requested at the view's current width and height, which are
                    // still 0 if the view has not been laid out.
                    ImageLoader.showModelSizedWithPlaceholder(
                        coverView, ImageModel.genBy(song.songDetail?.coverUrl), coverView.width,
                        coverView.height, 0
                    )
                }
                // restart the cover rotation for the new song
                if (!PatchProxy.proxy(arrayOf<Any>(), widget, PriviNixAnchorWidget.changeQuickRedirect, false, 76752).isSupported) {
                    // Listeners are removed before cancel so that no end callbacks fire, and the
                    // rotation is reset to 0 so the new spin starts upright.
                    val oldAnimator = widget.coverRotateAnimator
                    if (oldAnimator != null && oldAnimator.isRunning) {
                        oldAnimator.removeAllListeners()
                        oldAnimator.cancel()
                        widget.bgmIconAnimationView?.rotation = 0.0f
                    }
                    val rotateView = widget.bgmIconAnimationView
                    if (rotateView != null) {
                        val rotateAnimator = ObjectAnimator.ofFloat(rotateView, "rotation", 0.0f, 360.0f)
                        widget.coverRotateAnimator = rotateAnimator
                        rotateAnimator?.setDuration(5000L)
                        widget.coverRotateAnimator?.interpolator = LinearInterpolator()
                        // A repeat count of -1 is ValueAnimator.INFINITE, so with a linear
                        // interpolator the cover turns 360 degrees every 5000 ms until it is
                        // cancelled.
                        widget.coverRotateAnimator?.repeatCount = -1
                        widget.coverRotateAnimator?.start()
                    }
                }
            }
        }
        if (song == null) {
            // Reached whenever the song is null, for example an empty selection after a song or
            // after an empty one; the cover is stopped, reset and shown with the empty
            // placeholder.
            val oldAnimator = widget.coverRotateAnimator
            if (oldAnimator != null && oldAnimator.isRunning) {
                oldAnimator.removeAllListeners()
                oldAnimator.cancel()
            }
            widget.bgmIconAnimationView?.rotation = 0.0f
            widget.bgmIconAnimationView?.setActualImageResource(R.drawable.garvinia_ktv_empty_bgm_icon_bg)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
