/*
 * Presents a dialog that lists resolution choices in a three-column grid and reports a tapped
 * choice's name through selectedCallback. onCreate builds the grid and gives it an
 * AudienceResolutionAdapter made from the dialog itself. Each cell is a ResolutionItemView that
 * wraps one TextView. A cell's look and its click behaviour follow the string status of its
 * NameStatusPair: "selected", "unselected" or "disable". Each method with real work first asks
 * PatchProxy with its own integer id, and either returns early or uses the returned result when
 * the call is reported as supported.
 */
package app.live.interaction

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.live.ui2.LayoutSheetDialog
import app.ui.density.DensityUtils
import app.ui.toast2.Toaster
import com.bytedance.android.live.ui.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * resolutions and selectedCallback are public properties, and the dialog passes itself to the
 * adapter rather than passing these values separately.
 */
class AudienceResolutionDialog(
    context: Context,
    val resolutions: List<NameStatusPair>,
    val selectedCallback: (String) -> Unit
) : LayoutSheetDialog(context, false) {

    override fun getLayoutId() = R.layout.garvinia_dialog_audience_video_resolution_picker

    override fun onCreate(savedInstanceState: Bundle?) {

        // The patch check runs before super.onCreate, so a supported patch replaces the whole
        // setup, including the base class's own creation step.
        if (PatchProxy.proxy(
                arrayOf(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                43014
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // Both lookups use safe calls, so if the layout has no view with that id, that part of the
        // setup is skipped silently.
        findViewById<RecyclerView>(R.id.mAudienceResolutionPickerRv)?.apply {
            // With three spans per row, five resolutions fill one full row and then a second row
            // of two.
            layoutManager = GridLayoutManager(
                this@AudienceResolutionDialog.context,
                3,
                GridLayoutManager.VERTICAL,
                false
            )
            adapter = createAdapter()
        }
        findViewById<TextView>(R.id.mAudienceResolutionPickerTvTitle)?.apply {
            // Fake bold makes the paint draw bold strokes without switching to a bold typeface.
            paint.isFakeBoldText = true
        }
    }

    private fun createAdapter(): RecyclerView.Adapter<*> {
        val result = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            43013
        )
        // A supported patch supplies the adapter itself, and the cast throws ClassCastException if
        // that result is not a RecyclerView.Adapter.
        if (result.isSupported) {
            return result.result as RecyclerView.Adapter<*>
        }
        return AudienceResolutionAdapter(this)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * The holder keeps the typed item view, so code holding it can call bindResolution without a
     * cast.
     */
    class ResolutionViewHolder(
        val view: ResolutionItemView
    ) : RecyclerView.ViewHolder(view) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class ResolutionItemView(
        context: Context,
        val selectedCallback: (String) -> Unit,
    ) : FrameLayout(context) {

        // Created on first access; must be declared before init, which adds it to the view
        private val tvLazy = lazy {
            val result = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                43002
            )
            if (result.isSupported) {
                return@lazy result.result as TextView
            }
            return@lazy TextView(
                context
            ).apply {
                // -1 for both sizes is MATCH_PARENT, so the text fills the whole cell and is
                // centred in it.
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f)
                setSingleLine(true)
                ellipsize = TextUtils.TruncateAt.END
            }
        }

        /**
         * Each read repeats the patch check. Unpatched reads all return the single TextView from
         * tvLazy, so the view added in init is the same one that bindResolution and updateStyle
         * later change.
         */
        private val tv: TextView
            get() {
                val result = PatchProxy.proxy(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false,
                    43006
                )
                return (if (result.isSupported) result.result else tvLazy.value) as TextView
            }

        init {
            // Each dp value from DensityUtils.dpToPx is truncated by toInt() before it is used as
            // a height or margin.
            val params = ViewGroup.MarginLayoutParams(
                LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 32f).toInt()
            ).apply {
                bottomMargin = DensityUtils.dpToPx(context, 15.0f).toInt()
                leftMargin = DensityUtils.dpToPx(context, 4f).toInt()
                rightMargin = DensityUtils.dpToPx(context, 4f).toInt()
            }
            layoutParams = params
            addView(tv)
        }

        fun bindResolution(resolutionInfo: NameStatusPair) {
            if (PatchProxy.proxy(
                    arrayOf(resolutionInfo),
                    this,
                    changeQuickRedirect,
                    false,
                    43003
                ).isSupported
            ) {
                return
            }
            tv.text = resolutionInfo.name

            updateStyle(resolutionInfo)

            // Each bind replaces any earlier listener, so a reused view always acts on the pair it
            // currently shows.
            setOnClickListener {
                if (PatchProxy.proxy(
                        arrayOf(it),
                        this,
                        changeQuickRedirect,
                        false,
                        43001
                    ).isSupported
                ) {
                    return@setOnClickListener
                }
                // A disabled entry only shows a toast. Its status stays the same and the callback
                // is not called.
                if (resolutionInfo.status == "disable") {
                    Toaster.showText(
                        context,
                        context.getString(R.string.garvinia_audience_resolution_disable_tip)
                    )
                    return@setOnClickListener
                }

                // "selected" becomes "unselected", and any other status becomes "selected". The
                // pair is changed in place, so every holder of the same object sees the new
                // status.
                resolutionInfo.status =
                    if (resolutionInfo.status == "selected") "unselected" else "selected"

                // The same name is passed whether the tap selected or unselected the entry.
                selectedCallback.invoke(resolutionInfo.name)

            }
        }

        private fun updateStyle(resolutionInfo: NameStatusPair) {
            if (PatchProxy.proxy(
                    arrayOf(resolutionInfo),
                    this,
                    changeQuickRedirect,
                    false,
                    43007
                ).isSupported
            ) {
                return
            }
            // The background is reset first so that only "selected" ends with the item drawable.
            // An unrecognized status changes nothing else, so the text colour and alpha stay as
            // the last bind left them.
            background = ColorDrawable(Color.TRANSPARENT)
            when (resolutionInfo.status) {
                "unselected" -> {
                    tv.setTextColor(Color.WHITE)
                    // Alpha is set for every known status. A selected entry is drawn fully
                    // opaque.
                    tv.alpha = 0.9f
                }
                "selected" -> {
                    tv.setTextColor(Color.parseColor("#FE2C55"))
                    tv.alpha = 1f
                    background = context.resources.getDrawable(R.drawable.garvinia_bg_resolution_item)
                }
                "disable" -> {
                    tv.setTextColor(Color.parseColor("#E6FFFFFF"))
                    tv.alpha = 0.5f
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

    }
}
