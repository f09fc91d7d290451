package com.ss.android.ugc.aweme.carplay.setting.view

import android.app.Activity
import android.view.View

/**
 * The view with this id in the activity's content, as the type the caller names; null when the
 * layout has none.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> Activity.findCachedView(id: Int): T? = findViewById<View>(id) as T?
