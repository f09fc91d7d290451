package app.client.video.core.module.common.util

import android.view.View

/** Shows or hides the view, fading it when animated (see app.feed.util.setVisibleAnimated). */
fun View.setVisibleAnimated(visible: Boolean, animated: Boolean, duration: Long = 300) =
    app.feed.util.setVisibleAnimated(this, visible, animated, duration)
