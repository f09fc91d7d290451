/*
 * Inflates a banner layout into this FrameLayout, keeps handles to its info text and close icon,
 * and hides the banner when the icon is tapped.
 */
package com.bytedance.android.live.browser.webview.secLink

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.hybrid.impl.R

class WebTalnoDorView(context: Context, attrs: AttributeSet) :
  FrameLayout(context, attrs) {

  @JvmField
  var rootView: ViewGroup? = null
  @JvmField
  var infoText: TextView? = null
  @JvmField
  var closeButton: ImageView? = null

  init {
    // With a non-null root, inflate attaches the layout and returns that root, so rootView is this
    // frame itself.
    rootView = LayoutInflater.from(context).inflate(R.layout.garvinia_web_risk_hint_layout, this) as ViewGroup?
    infoText = rootView?.findViewById(R.id.garvinia_web_risk_info_tv)
    closeButton = rootView?.findViewById(R.id.garvinia_web_risk_close_banner_iv)
    closeButton?.apply {
      // Hiding rootView hides this whole view, and nothing here shows it again.
      setOnClickListener { this@WebTalnoDorView.rootView?.visibility = GONE }
    }
  }
}
