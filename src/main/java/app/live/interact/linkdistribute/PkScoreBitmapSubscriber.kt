/*
 * Sets each bitmap delivered by the image pipeline as the background of the tv_score TextView
 * inside the PkResultLayout given to the constructor. A new result is copied, passed through
 * RxJava to the Android main thread and applied to the view there; failures do nothing, so the
 * previous background stays.
 */
package app.live.interact.linkdistribute

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.widget.TextView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.widget.widget.PkResultLayout
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class PkScoreBitmapSubscriber(private val layout: PkResultLayout) : BaseBitmapDataSubscriber() {
    companion object {
        /**
         * JvmField exposes this as a plain static field of the class instead of through companion
         * accessors.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onNewResultImpl(bitmap: Bitmap?) {
        // When PatchProxy reports the call as supported, this method returns without doing its own
        // work.
        if (PatchProxy.proxy(arrayOf(bitmap), this, changeQuickRedirect, false, 27132).isSupported) {
            return
        }
        // Copied as a mutable ARGB_8888 bitmap so the drawable does not depend on the loader's own
        // bitmap. A null input or a failed copy leaves the background as it is, like a failure.
        val dupBitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, true) ?: return

        // View properties must be set on the main thread, so the copy is observed there before it
        // is used.
        Observable.just(dupBitmap).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Consumer<Bitmap?> {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun accept(bmp: Bitmap?) {
                if (PatchProxy.proxy(arrayOf(bmp), this, changeQuickRedirect, false, 27131).isSupported) {
                    return
                }
                val tvScore = layout.findViewById<TextView>(R.id.tv_score)
                // Each new result replaces whatever background the view had before.
                tvScore.background = BitmapDrawable(bmp)
            }
        })
    }

    override fun onFailureImpl(dataSource: DataSource<CloseableReference<com.facebook.imagepipeline.image.CloseableImage>>) {
    }

}
