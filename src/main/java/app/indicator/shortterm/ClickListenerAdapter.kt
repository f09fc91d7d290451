/*
 * Wraps a View-receiver lambda as a click listener that runs it on the clicked view.
 */
package app.indicator.shortterm

import android.view.View

val ClickListenerAdapter: (View.() -> Unit) -> View.OnClickListener =
    { onClick -> View.OnClickListener { it.onClick() } }
