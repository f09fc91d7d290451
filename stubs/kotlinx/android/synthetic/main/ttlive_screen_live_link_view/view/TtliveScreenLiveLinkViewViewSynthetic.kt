// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_screen_live_link_view: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_screen_live_link_view.view

import android.view.View

