/*
 * Waits until the category grid has a child view at the shared index, then applies that category
 * to the fragment and unregisters itself. It runs on every global layout pass until then, and it
 * gets the reference it needs for unregistering through listenerRef, which the caller fills after
 * construction.
 */
package app.live.sticker.text

import android.view.ViewTreeObserver
import android.widget.GridView

import com.bytedance.android.live.core.widget.LiveEditText
import com.bytedance.android.livesdk.R

import kotlin.jvm.internal.Ref

// Selects the preset category once the grid has laid out its items, then unregisters itself
class CategoryLayoutListener(
    private val fragment: TextStickerSetupFragment,
    private val selectedIndex: Ref.IntRef,
    private val initialText: String?,
    private val listenerRef: Ref.ObjectRef<CategoryLayoutListener>
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        fragment.requireView().findViewById<GridView>(R.id.gridTextCategories)
            .run {
                // getChildAt returns null while that child is not yet laid out; the listener then
                // stays registered and tries again on the next layout pass.
                getChildAt(selectedIndex.element)?.also { categoryItem ->
                    fragment.selectedOption = fragment.options[selectedIndex.element]
                    fragment.updateInputVisibility()
                    // Only options where isLink() is true show the input field, so only they get
                    // the preset text; a null initialText becomes an empty field.
                    if (fragment.selectedOption.isLink()) {
                        fragment.requireView().findViewById<LiveEditText>(R.id.editTextInput)
                            .setText(initialText ?: "")
                    }
                    fragment.updateCategorySelection(categoryItem, true)
                    fragment.requireView().findViewById<GridView>(R.id.gridTextCategories).apply {
                        // Removal happens right after the first successful pass, so later layouts
                        // cannot reselect this category over a user's choice.
                        viewTreeObserver.removeOnGlobalLayoutListener(listenerRef.element)
                    }
                }
            }
    }
}
