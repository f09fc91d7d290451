/*
 * Sets up a text sticker by letting the user pick one of the sticker's tag options from a grid
 * and, for a link option, type text into an input box. A click on a grid cell calls
 * updateCategorySelection, which restyles each visible cell. For the selected cell it also redraws
 * the DecorationView preview, the caption, the input visibility and the character counter. A
 * lazily built text watcher trims input to TextLimit.maxLengthOf(sticker) and redraws on each
 * edit. On completion the chosen tag is written onto the sticker and posted on the EventBus, and
 * an enclosing DialogFragment is dismissed. createFragment must fill sticker, dataCenter and
 * options before the view is created, because onViewCreated reads them.
 */
package app.live.sticker.text

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.SimpleAdapter
import android.widget.TextView

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import com.bytedance.android.live.core.widget.LiveEditText
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.DataCenter

import app.live.events.ItemHolder
import app.broadcast.resolution.LiveScheduledInfo
import app.common.util.ScreenUtils2
import app.ui.util.SimpleTextWatcher
import app.common.util.ToastUtils
import app.common.util.visibleOrGone
import app.events.EventBus
import app.live.fans.widget.DecorationView
import app.live.message.presenter.TextLimit
import app.live.model3.MicSeat
import kotlin.jvm.internal.Ref

class TextStickerSetupFragment : Fragment() {

    /**
     * The sticker being configured; while it is null the completion button does nothing.
     */
    var sticker: MicSeat? = null
    var dataCenter: DataCenter? = null
    /**
     * Grid entries in display order, so a grid position is also an index into this list.
     */
    var options = emptyList<MicSeat.SeatTag>()
    /**
     * A blank SeatTag until a grid click or the initial selection replaces it.
     */
    var selectedOption: MicSeat.SeatTag = MicSeat.SeatTag()
    /**
     * Built once on first access, so the remove and add calls in updateInputVisibility always act
     * on the same watcher instance.
     */
    val textWatcherLazy = lazy(TextWatcherInitializer())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With no container this returns null, so no view exists and onViewCreated is not called.
        return container?.let { inflater.inflate(R.layout.garvinia_fragment_setup_preview_sticker, it, false) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each option becomes a one-entry map whose "title" value is bound to text1 of the item
        // layout.
        requireView().findViewById<GridView>(R.id.gridTextCategories).adapter = SimpleAdapter(
            requireContext(),
            options.map { mapOf("title" to it.title) },
            R.layout.garvinia_item_sticker_text_category,
            arrayOf("title"),
            intArrayOf(android.R.id.text1)
        )
        requireView().findViewById<GridView>(R.id.gridTextCategories).onItemClickListener = object :
            AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                selectedOption = options[position]
                // Only visible cells are children, so child index plus firstVisiblePosition gives
                // the adapter position; with firstVisiblePosition 4, child 2 is position 6.
                val count = parent.childCount
                for (index in 0 until count) {
                    updateCategorySelection(parent.getChildAt(index), index + parent.firstVisiblePosition == position)
                }
            }
        }
        requireView().findViewById<TextView>(R.id.stickerPreviousStep).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(clickedView: View?) {
                // Slides the whole page out before removing it
                view.animate()
                    .translationX(view.width.toFloat())
                    .setDuration(300)
                    .withEndAction(object : Runnable {
                        // Runs only when the slide animation ends, so the fragment stays attached
                        // while it animates.
                        override fun run() {
                            // The transaction runs on the manager that holds this fragment.
                            parentFragmentManager.beginTransaction()
                                .remove(this@TextStickerSetupFragment)
                                .commit()
                        }
                    })
                    .start()
            }
        })
        requireView().findViewById<TextView>(R.id.stickerSetupComplete).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                sticker?.also { sticker ->
                    (!selectedOption.isPlain() && !selectedOption.isLink()).also {
                        if (it) {
                            sticker.content = selectedOption.content
                            selectedOption.displayText = null
                        } else if (selectedOption.isLink()) {
                            selectedOption.displayText =
                                requireView().findViewById<LiveEditText>(R.id.editTextInput)
                                    .getText().toString()
                        }
                    }
                    sticker.mainTag = selectedOption
                    // The event is posted before the parent dialog is dismissed, and only when the
                    // parent is a DialogFragment.
                    EventBus.getInstance().post(ItemHolder(sticker))
                    val parent = parentFragment
                    if (parent is DialogFragment) {
                        parent.dismiss()
                    }
                }
            }
        })
        run {
            // The passed title and content choose which tag starts selected.
            val title = arguments?.getString("extra_compose_title")
            val content = arguments?.getString("extra_compose_content")
            val selectedIndex = Ref.IntRef()
            selectedIndex.element = 0
            val preset = sticker
            preset?.also {
                val tags = it.tags
                val linkTag = tags.firstOrNull { tag -> tag.isLink() }
                // A plain tag whose title equals the passed title takes priority over any content
                // match.
                val titleTag = tags.firstOrNull { tag -> tag.isPlain() && tag.title == title }
                if (titleTag != null) {
                    selectedIndex.element = tags.indexOf(titleTag)
                } else {
                    // Falls back to the last option whose content matches, then to the input option
                    var matched = false
                    tags.forEachIndexed { index, option ->
                        if (option.content == content) {
                            selectedIndex.element = index
                            matched = true
                        }
                    }
                    if (!matched && linkTag != null) {
                        // Example: with tags [plain "A", link, fixed "x"], title "B" and content
                        // "x", the content loop picks index 2. With content "y" nothing matches,
                        // so the link tag at index 1 is used.
                        selectedIndex.element = tags.indexOf(linkTag)
                    }
                }
            }
            // options comes from the same tags list in createFragment. With no sticker the index
            // stays 0, so it passes whenever options is not empty.
            if (selectedIndex.element in (0 until options.size)) {
                // The ObjectRef is filled after construction, which lets the listener receive a
                // reference to itself.
                val listenerRef = Ref.ObjectRef<CategoryLayoutListener>()
                listenerRef.element = CategoryLayoutListener(
                    fragment = this,
                    selectedIndex = selectedIndex,
                    initialText = content,
                    listenerRef = listenerRef
                )
                requireView().findViewById<GridView>(R.id.gridTextCategories)
                    .also {
                        // Registered on the grid's tree observer so it runs after layout, when
                        // grid children exist to be styled.
                        it.viewTreeObserver.addOnGlobalLayoutListener(listenerRef.element)
                    }
            }
        }
    }

    fun updateCategorySelection(categoryItem: View?, selected: Boolean) {
        // Before STARTED the method returns early, so nothing is styled or rendered.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            return
        }
        categoryItem?.setBackgroundResource(
            when (selected) {
                true -> R.drawable.garvinia_bg_solid_gray_brand_stroke_corner2
                else -> R.drawable.garvinia_bg_solid_grey6_corner2
            }
        )
        (categoryItem as? TextView)?.setTextColor(
            ScreenUtils2.getColor3(
                when {
                    selected -> R.color.garvinia_sticker_text_category_selected
                    else -> R.color.garvinia_sticker_text_category_unselected
                }
            )
        )
        // Only the selected cell triggers preview work, so a click restyles every visible cell but
        // renders once.
        if (selected) {
            renderPreview(selectedOption)
            updatePreview()
            updateInputVisibility()
            updateTextCounter()
        }
    }

    @SuppressLint("SetTextI18n")
    fun updateTextCounter() {
        // A missing view or text counts as length 0.
        val length = view?.findViewById<LiveEditText>(R.id.editTextInput)?.getText()?.toString()?.length ?: 0
        val maxLength = TextLimit.maxLengthOf(sticker)
        view?.findViewById<TextView>(R.id.textInputIndicator)?.setText("($length/$maxLength)")
        // The counter switches to the brand color once length reaches the limit; with a limit of
        // 20, "(20/20)" is shown in brand color.
        val color = when (length < maxLength) {
            true -> R.color.garvinia_white_50
            else -> R.color.garvinia_std_brand
        }
        view?.findViewById<TextView>(R.id.textInputIndicator)?.setTextColor(ScreenUtils2.getColor3(color))
    }

    fun updateInputVisibility() {
        val isInput = selectedOption.isLink()
        requireView().findViewById<LiveEditText>(R.id.editTextInput)
            .also {
                it.visibleOrGone(isInput)
            }
        requireView().findViewById<TextView>(R.id.textInputIndicator)
            .also {
                it.visibleOrGone(isInput)
            }
        if (isInput) {
            requireView().findViewById<LiveEditText>(R.id.editTextInput).also {
                // Removing first keeps repeated selection of a link option from attaching the
                // watcher more than once.
                it.removeTextChangedListener(getTextWatcher())
                it.addTextChangedListener(getTextWatcher())
            }
            updateTextCounter()
        } else {
            // For other options the watcher is detached, so the hidden input no longer triggers
            // redraws.
            requireView().findViewById<LiveEditText>(R.id.editTextInput)
                .removeTextChangedListener(getTextWatcher())
        }
    }

    private fun updatePreview() {
        // Only plain options get the time suffix added to the caption.
        val showsTime = selectedOption.isPlain()
        val previewTitle = ScreenUtils2.getString(R.string.garvinia_text_sticker_preview)
        requireView().findViewById<TextView>(R.id.textStickerPreview).text = when (showsTime) {
            true -> previewTitle + ScreenUtils2.getString(R.string.garvinia_text_sticker_preview_suffix_time)
            else -> previewTitle
        }
    }

    fun renderPreview(option: MicSeat.SeatTag) {
        if (option.isPlain()) {
            // For plain options, the scheduled time words in dataCenter replace displayText when
            // non-empty. A blank result then falls back to the hint string.
            dataCenter?.get("data_live_scheduled_info", LiveScheduledInfo())
                ?.scheduledTimeWords
                ?.takeIf { it.isNotEmpty() }
                ?.also { option.displayText = it }
            if (option.displayText.isNullOrBlank()) {
                option.displayText = ScreenUtils2.getString(R.string.garvinia_hint_sticker_streaming_time)
            }
        }
        // Link options preview the typed text, plain ones their displayText, others their content;
        // a null result becomes an empty string.
        val previewText = when {
            option.isLink() -> requireView().findViewById<LiveEditText>(R.id.editTextInput).getText().toString()
            option.isPlain() -> option.displayText
            else -> option.content
        } ?: ""
        // Old previews are cleared first, so each render leaves at most one view added by this
        // post.
        requireView().findViewById<FrameLayout>(R.id.containerStickerPreview).removeAllViews()
        // Posting defers the measurement until the container is laid out, so its window location
        // and size are filled in.
        requireView().findViewById<FrameLayout>(R.id.containerStickerPreview).post(object : Runnable {
            override fun run() {
                // Bounds of the preview container in window coordinates: top, bottom, left, right
                val overlayRect = IntArray(4)
                val location = IntArray(2)
                requireView().findViewById<FrameLayout>(R.id.containerStickerPreview).getLocationInWindow(location)
                val left = location[0]
                val top = location[1]
                overlayRect[0] = top
                overlayRect[1] = requireView().findViewById<FrameLayout>(R.id.containerStickerPreview).height + top
                overlayRect[2] = left
                overlayRect[3] = requireView().findViewById<FrameLayout>(R.id.containerStickerPreview).width + left
                // A new MicSeat is built from the fragment's sticker for the preview view.
                val sticker = MicSeat(this@TextStickerSetupFragment.sticker)
                val decorationView = DecorationView(
                    requireView().findViewById<FrameLayout>(R.id.containerStickerPreview),
                    sticker,
                    false,
                    true,
                    overlayRect,
                    null
                )
                requireView().findViewById<FrameLayout>(R.id.containerStickerPreview).addView(decorationView)
                decorationView.setText(previewText)
                decorationView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // For a plain option, a tap shows a toast when no real scheduled time is
                        // present, meaning the time words are blank or equal the hint string.
                        val isNeedShowStreamingTime =
                            selectedOption.isPlain()
                        if (isNeedShowStreamingTime) {
                            val streamingTime = dataCenter
                                ?.get("data_live_scheduled_info", LiveScheduledInfo())
                                ?.scheduledTimeWords
                            if (streamingTime.isNullOrBlank() || streamingTime == ScreenUtils2.getString(
                                    R.string.garvinia_hint_sticker_streaming_time
                                )
                            ) {
                                ToastUtils.showResToast(R.string.garvinia_decoration_click_later)
                            }
                        }
                    }
                })
            }
        })
    }

    fun getTextWatcher(): TextWatcher {
        // Every call returns the one watcher held by textWatcherLazy.
        return textWatcherLazy.value
    }

    inner class TextWatcherInitializer : Function0<TextWatcherInitializer.StickerTextWatcher> {

        /**
         * Called once by the lazy delegate to create the shared watcher.
         */
        override fun invoke(): StickerTextWatcher {
            return StickerTextWatcher()
        }

        inner class StickerTextWatcher : SimpleTextWatcher() {
            override fun afterTextChanged(editable: Editable?) {
                editable?.also {
                    val text = it.toString()
                    val maxLength = TextLimit.maxLengthOf(sticker)
                    // Example: with a limit of 30 and 32 characters typed, newText is the first
                    // 30. Setting it fires this method again with 30 characters, where no trim
                    // happens.
                    val newText = text.takeIf { it.length > maxLength }?.let {
                        it.subSequence(
                            0,
                            maxLength
                        ).toString()
                    }
                    newText?.also {
                        requireView().findViewById<LiveEditText>(R.id.editTextInput).setText(it)
                    }
                    // Redraws on each edit so the link preview shows the current input.
                    renderPreview(selectedOption)
                    updateTextCounter()
                    // Puts the cursor at the end of the text that remains, trimmed or not.
                    requireView().findViewById<LiveEditText>(R.id.editTextInput)
                        .setSelection((newText ?: text).length)
                }
            }
        }
    }

    companion object {
        /**
         * options is taken from the sticker's tags, or is empty when the tags are null.
         */
        fun createFragment(sticker: MicSeat, canEdit: Boolean, dataCenter: DataCenter?): TextStickerSetupFragment =
            TextStickerSetupFragment().also {
                it.sticker = sticker
                it.dataCenter = dataCenter
                it.options = sticker.tags ?: emptyList()
            }
    }
}
