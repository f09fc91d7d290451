/*
 * Click handler for the slide bar guide that detaches itself from the guide, then asks the widget
 * to dismiss it.
 */
package com.bytedance.android.livesdk.interactivity.hiboard

import android.view.View
import app.live.slidebar.guide.SlideBarGuideView

class GuideClickListener(private val guideView: SlideBarGuideView, private val widget: HiboardWidget) : View.OnClickListener {
    override fun onClick(v: View?) {
        guideView.setOnClickListener(null)
        HiboardWidget.dismissGuide(widget)
    }
}
