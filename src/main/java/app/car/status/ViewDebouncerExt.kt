package app.car.status

import android.view.View

/** Whether this click comes within [ViewDebouncer]'s default window of the last accepted click. */
fun View.isRapidClick(): Boolean = ViewDebouncer.isRapidClick(this)
