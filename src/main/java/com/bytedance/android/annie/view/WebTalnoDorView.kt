/*
 * Inflates a risk-hint banner layout into this FrameLayout, keeps references to its text and close
 * icon, and hides the banner when the close icon is tapped.
 */
package com.bytedance.android.annie.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.annie.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class WebTalnoDorView : FrameLayout {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    var containerView: ViewGroup? = null
    var riskInfoText: TextView? = null
    var closeBannerView: ImageView? = null
    /**
     * Only this XML-style constructor exists, so the view is built with attributes and always
     * inflates its layout here.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        // Passing this as the root attaches the inflated layout, so inflate returns this
        // FrameLayout itself rather than the layout's top view.
        containerView = LayoutInflater.from(getContext()).inflate(R.layout.annie_web_risk_hint_layout, this) as ViewGroup?
        riskInfoText = containerView?.findViewById<TextView>(R.id.annie_web_risk_info_tv)
        closeBannerView = containerView?.findViewById<ImageView>(R.id.annie_web_risk_close_banner_iv)
        closeBannerView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // Here this is the click listener, not the view, while changeQuickRedirect still
                // resolves to the companion field.
                if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 2012).isSupported) {
                    return
                }
                // Hides the whole hint banner.
                containerView?.setVisibility(8)
            }
        })
    }
}
