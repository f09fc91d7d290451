package app.live.core.feature.ui

import android.view.View

/** A click listener that runs [onClick] with the clicked view. */
fun clickListenerOf(onClick: (View) -> Unit): View.OnClickListener = View.OnClickListener { onClick(it) }
