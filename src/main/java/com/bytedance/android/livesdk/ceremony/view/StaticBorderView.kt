/*
 * A frame layout with four edge-fading border containers and border images, which starts fully
 * transparent. Init inflates the layout and gives each container fade edges of 100dp and a
 * three-stop gradient. loadBorder(model) passes the top border load to a listener together with
 * this view and the model. The other overload returns an Observable that resizes an image view
 * once its image loads. View lookups go through a per-id cache, and detaching disposes both stored
 * subscriptions.
 */
package com.bytedance.android.livesdk.ceremony.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.ceremony.border.model.StaticBorderModel
import app.ceremony.border.view.StaticBorderImageListener
import app.common.util.ImageLoader
import app.common.util.ScreenUtils2
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.widget.EdgeTransparentView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.HashMap

class StaticBorderView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    /**
     * Created on the first lookup, it maps a view id to the view that findViewById returned.
     */
    private var viewCache: HashMap<Int, View?>? = null

    var loadDisposable: Disposable? = null
    var observeDisposable: Disposable? = null

    var show = false

    init {
        LayoutInflater.from(context).inflate(R.layout.garvinia_ceremony_static_border_view, this)

        // Nothing in this class raises the alpha again.
        this.alpha = 0f

        (findCachedView(R.id.top_border_container) as EdgeTransparentView?)
            ?.setFadeEdges(12, ScreenUtils2.dpToPxInt(100f))
        (findCachedView(R.id.left_border_container) as EdgeTransparentView?)
            ?.setFadeEdges(3, ScreenUtils2.dpToPxInt(100f))
        (findCachedView(R.id.right_border_container) as EdgeTransparentView?)
            ?.setFadeEdges(3, ScreenUtils2.dpToPxInt(100f))
        (findCachedView(R.id.bottom_border_container) as EdgeTransparentView?)
            ?.setFadeEdges(12, ScreenUtils2.dpToPxInt(100f))

        (findCachedView(R.id.top_border_container) as EdgeTransparentView?)?.run {
            // All four containers get the same colour stops at 0, 0.5 and 1.
            colors = intArrayOf(0xffffffff.toInt(), 0xffffffff.toInt(), 0x00000000)
            positions = floatArrayOf(0f, 0.5f, 1f)
        }
        (findCachedView(R.id.left_border_container) as EdgeTransparentView?)?.run {
            colors = intArrayOf(0xffffffff.toInt(), 0xffffffff.toInt(), 0x00000000)
            positions = floatArrayOf(0f, 0.5f, 1f)
        }
        (findCachedView(R.id.right_border_container) as EdgeTransparentView?)?.run {
            colors = intArrayOf(0xffffffff.toInt(), 0xffffffff.toInt(), 0x00000000)
            positions = floatArrayOf(0f, 0.5f, 1f)
        }
        (findCachedView(R.id.bottom_border_container) as EdgeTransparentView?)?.run {
            colors = intArrayOf(0xffffffff.toInt(), 0xffffffff.toInt(), 0x00000000)
            positions = floatArrayOf(0f, 0.5f, 1f)
        }
    }

    /**
     * Observable.create is lazy, so nothing loads until subscription, and each subscriber starts
     * its own load.
     */
    fun loadBorder(
        view: HSImageView, parent: View, imageModel: ImageModel, scale: Float
    ): Observable<Int> {
        return Observable.create(BorderImageSubscriber(view, imageModel, scale))
    }

    /**
     * Only the top border image is loaded here. The listener receives this view and the model for
     * whatever follows.
     */
    fun loadBorder(model: StaticBorderModel) {
        ImageLoader.displayModelWithCallbackFlag(
            findCachedView(R.id.ceremony_top_border) as HSImageView,
            model.staticBorderInfo.top,
            StaticBorderImageListener(this, model),
            false
        )
    }

    /**
     * Both handles are disposed but not nulled, so they still refer to the disposed subscriptions.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        this.observeDisposable?.dispose()
        this.loadDisposable?.dispose()
    }

    fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        // An absent entry or a cached null both trigger another findViewById, so an id missing
        // from the layout is looked up on every call.
        var cacheView = viewCache!![viewId]
        if (cacheView == null) {
            cacheView = findViewById(viewId)
            viewCache!![viewId] = cacheView
        }
        return cacheView
    }
}
