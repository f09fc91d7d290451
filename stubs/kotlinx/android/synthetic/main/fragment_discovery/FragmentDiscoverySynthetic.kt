// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout fragment_discovery: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.fragment_discovery

import android.view.View
import kotlinx.android.synthetic.idOf
import kotlinx.android.synthetic.syntheticView
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment

val Activity.refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById<View>(idOf(this, "refresh_layout")) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
val Fragment.refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = view.syntheticView<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>("refresh_layout") as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
val Dialog.refresh_layout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = findViewById<View>(idOf(context, "refresh_layout")) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout
