// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_fragment_interact_pk_record: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_fragment_interact_pk_record

import android.view.View
import kotlinx.android.synthetic.idOf
import kotlinx.android.synthetic.syntheticView
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment

/**
 * Each access looks the id up by name and searches the views again, whereas the plugin's generated
 * code kept found views in a cache. A missing view makes the cast throw here, where the plugin's
 * property gave null.
 */
val Activity.recycler_view: androidx.recyclerview.widget.RecyclerView get() = findViewById<View>(idOf(this, "recycler_view")) as androidx.recyclerview.widget.RecyclerView
val Fragment.recycler_view: androidx.recyclerview.widget.RecyclerView get() = view.syntheticView<androidx.recyclerview.widget.RecyclerView>("recycler_view") as androidx.recyclerview.widget.RecyclerView
val Dialog.recycler_view: androidx.recyclerview.widget.RecyclerView get() = findViewById<View>(idOf(context, "recycler_view")) as androidx.recyclerview.widget.RecyclerView
val Activity.tv_empty: android.view.View get() = findViewById<View>(idOf(this, "tv_empty")) as android.view.View
val Fragment.tv_empty: android.view.View get() = view.syntheticView<android.view.View>("tv_empty") as android.view.View
val Dialog.tv_empty: android.view.View get() = findViewById<View>(idOf(context, "tv_empty")) as android.view.View
val Activity.empty_tip: android.widget.TextView get() = findViewById<View>(idOf(this, "empty_tip")) as android.widget.TextView
val Fragment.empty_tip: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("empty_tip") as android.widget.TextView
val Dialog.empty_tip: android.widget.TextView get() = findViewById<View>(idOf(context, "empty_tip")) as android.widget.TextView
val Activity.tv_random: android.widget.TextView get() = findViewById<View>(idOf(this, "tv_random")) as android.widget.TextView
val Fragment.tv_random: android.widget.TextView get() = view.syntheticView<android.widget.TextView>("tv_random") as android.widget.TextView
val Dialog.tv_random: android.widget.TextView get() = findViewById<View>(idOf(context, "tv_random")) as android.widget.TextView
val Activity.iv_random: com.bytedance.android.live.core.widget.HSImageView get() = findViewById<View>(idOf(this, "iv_random")) as com.bytedance.android.live.core.widget.HSImageView
val Fragment.iv_random: com.bytedance.android.live.core.widget.HSImageView get() = view.syntheticView<com.bytedance.android.live.core.widget.HSImageView>("iv_random") as com.bytedance.android.live.core.widget.HSImageView
val Dialog.iv_random: com.bytedance.android.live.core.widget.HSImageView get() = findViewById<View>(idOf(context, "iv_random")) as com.bytedance.android.live.core.widget.HSImageView
