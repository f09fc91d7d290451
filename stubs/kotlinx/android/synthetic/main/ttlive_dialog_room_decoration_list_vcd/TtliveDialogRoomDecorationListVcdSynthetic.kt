// Replaces the view properties that the retired Kotlin Android Extensions plugin generated for
// layout ttlive_dialog_room_decoration_list_vcd: each finds the view by its id,
// looked up by name in the app's resources at run time.
@file:Suppress("UNCHECKED_CAST", "DiscouragedApi")

package kotlinx.android.synthetic.main.ttlive_dialog_room_decoration_list_vcd

import android.view.View
import kotlinx.android.synthetic.idOf
import kotlinx.android.synthetic.syntheticView
import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment

val Activity.stickerTabLayout: com.google.android.material.tabs.TabLayout get() = findViewById<View>(idOf(this, "stickerTabLayout")) as com.google.android.material.tabs.TabLayout
val Fragment.stickerTabLayout: com.google.android.material.tabs.TabLayout get() = view.syntheticView<com.google.android.material.tabs.TabLayout>("stickerTabLayout") as com.google.android.material.tabs.TabLayout
val Dialog.stickerTabLayout: com.google.android.material.tabs.TabLayout get() = findViewById<View>(idOf(context, "stickerTabLayout")) as com.google.android.material.tabs.TabLayout
val Activity.stickerViewPager: androidx.viewpager.widget.ViewPager get() = findViewById<View>(idOf(this, "stickerViewPager")) as androidx.viewpager.widget.ViewPager
val Fragment.stickerViewPager: androidx.viewpager.widget.ViewPager get() = view.syntheticView<androidx.viewpager.widget.ViewPager>("stickerViewPager") as androidx.viewpager.widget.ViewPager
val Dialog.stickerViewPager: androidx.viewpager.widget.ViewPager get() = findViewById<View>(idOf(context, "stickerViewPager")) as androidx.viewpager.widget.ViewPager
