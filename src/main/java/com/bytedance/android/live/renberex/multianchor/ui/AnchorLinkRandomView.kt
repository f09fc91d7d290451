/*
 * Shows an activity banner image behind an inflated item layout inside a RelativeLayout and holds
 * a click callback. updateView records the banner, time config and timestamp. It then either
 * clears the current image or lazily builds a full-size banner ImageView and loads the banner's
 * background image into it.
 */
package com.bytedance.android.live.renberex.multianchor.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import app.common.image.ImageLoader
import app.pk.model.dto.ActivityBanner
import app.pk.model.dto.ActivityTimeConfig

import com.bytedance.android.live.renberex.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnchorLinkRandomView(
    context: Context,
    attrs: AttributeSet?
) : RelativeLayout(context, attrs, 0) {
    interface RandomClickListener {
        fun onRandomClick()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Declared lateinit, so calling getListener before setListener throws.
     */
    private lateinit var listener: RandomClickListener

    fun getListener(): RandomClickListener {
        // When the redirect reports the call as supported, its result is returned instead of the
        // field.
        val proxy = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 18960)
        return if (proxy.isSupported) {
            proxy.result as RandomClickListener
        } else {
            this.listener
        }
    }

    fun setListener(listener: RandomClickListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, changeQuickRedirect, false, 18958).isSupported) {
            return
        }
        this.listener = listener
    }

    @JvmField
    val contentView: View

    init {
        // Inflating with this view as root attaches the layout directly, so contentView refers to
        // this layout itself.
        contentView = LayoutInflater.from(context)
            .inflate(R.layout.garvinia_item_anchor_link_random, this)
    }

    var banner: ActivityBanner? = null
        private set
    var timeConfig: ActivityTimeConfig? = null
        private set
    var now: Long = 0
        private set
    private var bannerView: ImageView? = null

    fun updateView(banner: ActivityBanner?, timeConfig: ActivityTimeConfig?, now: Long) {
        this.banner = banner
        this.timeConfig = timeConfig
        // These values are stored before the image check, so they reflect the latest call even
        // when no image is shown.
        this.now = now
        val image = banner?.bgImage
        if (image == null) {
            // The view is kept but emptied, so a later call reuses it.
            bannerView?.setImageDrawable(null)
            return
        }
        val view = bannerView ?: ImageView(context).also {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            // Index 0 places the banner beneath the inflated content.
            addView(it, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            bannerView = it
        }
        ImageLoader.showModel(view, image)
    }
}
