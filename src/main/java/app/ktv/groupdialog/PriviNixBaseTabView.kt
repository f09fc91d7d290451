package app.ktv.groupdialog

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import app.ktv.model.PlaylistLabel

/**
 * A horizontal strip of song-list tabs, one per [PlaylistLabel]. Tapping a tab selects it and
 * hands its label on: [bindLabel], which subclasses override under one of its names
 * ([onLabelSelected], [bindTab]). New labels keep the selected tab when it is still there (matched
 * by name), else the label marked selected, else the first.
 */
open class PriviNixBaseTabView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    HorizontalScrollView(context, attrs, defStyleAttr) {

    private val strip = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
    private var labels: List<PlaylistLabel> = emptyList()
    private var selectedName: String? = null

    init {
        isHorizontalScrollBarEnabled = false
        addView(strip, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun setLabels(labels: List<PlaylistLabel>) {
        this.labels = labels
        val kept = labels.firstOrNull { it.name == selectedName }
            ?: labels.firstOrNull { it.selected }
            ?: labels.firstOrNull()
        selectedName = kept?.name
        strip.removeAllViews()
        labels.forEach { label ->
            label.selected = label === kept
            strip.addView(TextView(context).apply {
                text = label.name
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                val padding = (12 * resources.displayMetrics.density).toInt()
                setPadding(padding, 0, padding, 0)
                isSelected = label.selected
                setTextColor(if (label.selected) Color.WHITE else Color.parseColor("#80FFFFFF"))
                setOnClickListener { select(label) }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
    }

    /** The label of the selected tab, or null without labels. */
    fun getSelectedLabel(): PlaylistLabel? = labels.firstOrNull { it.selected }

    private fun select(label: PlaylistLabel) {
        selectedName = label.name
        labels.forEachIndexed { index, each ->
            each.selected = each === label
            (strip.getChildAt(index) as? TextView)?.let {
                it.isSelected = each.selected
                it.setTextColor(if (each.selected) Color.WHITE else Color.parseColor("#80FFFFFF"))
            }
        }
        bindLabel(label)
    }

    /** A tab was selected; by default passed on to [onLabelSelected]. */
    open fun bindLabel(label: PlaylistLabel?) {
        onLabelSelected(label)
    }

    /** By default passed on to [bindTab]. */
    open fun onLabelSelected(playlistLabel: PlaylistLabel?) {
        bindTab(playlistLabel)
    }

    open fun bindTab(tab: PlaylistLabel?) {
    }

    /** A child view by id (subclasses may cache it); by default [getView]. */
    open fun getCachedView(i: Int): View? = getView(i)

    open fun getView(id: Int): View? = findViewById(id)
}
