/*
 * Shows at most one status child at a time inside a frame, picking it by its position in
 * statusViews. setBuilder fills that list from a builder, adds each view hidden and resets the
 * status. setStatus then hides the old child and shows the new one. Call setBuilder before
 * setStatus, or the list is empty and no child can show.
 */
package com.bytedance.ies.android.rifle.views.statusview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import app.rifle.widget.LoadingProgressBar
import live.util2.LiveUtils

class RifleStatusView(context: Context, attrs: AttributeSet?) : FrameLayout(
    context, attrs, 0
) {

    @JvmField
    val statusViews: MutableList<View> = ArrayList(5)

    @JvmField
    var currentStatus: Int = -1

    /**
     * Returns null for any index outside the list, e.g. status 1 when only the default loading
     * view exists.
     */
    fun getView(status: Int): View? =
        if (status in 0 until statusViews.size) statusViews[status] else null

    fun setBuilder(builder: StatusViewBuilder?) {

        // A null builder falls back to the default, which sets only the loading view.
        val actualBuilder = (
                builder ?: StatusViewBuilder.createBuilder(
                    context
                )
                )

        statusViews.clear()
        (actualBuilder.loadingView)?.let { statusViews.add(it) }
        (actualBuilder.errorView)?.let { statusViews.add(it) }

        removeAllViews()
        // Reset so a following setStatus with the old value is not skipped.
        currentStatus = -1
        statusViews.forEach { view ->
            view.visibility = View.INVISIBLE
            this.addView(view)
        }
    }


    fun setStatus(status: Int) {
        // Repeating the current status does nothing.
        if (currentStatus == status) {
            return
        }

        // hide old
        if (currentStatus >= 0) {
            getView(currentStatus)?.apply {
                visibility = View.INVISIBLE
            }
        }

        // show new
        if (status >= 0) {
            this.visibility = View.VISIBLE
            // An out-of-range status leaves the frame visible with no child shown.
            getView(status)?.apply {
                visibility = View.VISIBLE
            }
        } else {
            // A negative status hides the frame itself.
            this.visibility = View.INVISIBLE
        }

        currentStatus = status
    }

    /**
     * configure a StatusView's subview, such as LoadingView and ErrorView
     */
    class StatusViewBuilder(@JvmField val context: android.content.Context) {
        @JvmField
        var loadingView: View? = null

        @JvmField
        var errorView: View? = null

        companion object BuilderFactory {

            /**
             * The default leaves errorView null.
             */
            fun createBuilder(context: android.content.Context): StatusViewBuilder {
                return StatusViewBuilder(context).apply {
                    setLoadingView(defaultLoadingView())
                }
            }
        }

        private fun setLoadingView(view: View) = apply {
            loadingView = view.apply {
                LiveUtils.setFrameLayoutSize(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    this
                )
            }
        }

        private fun defaultLoadingView() = LoadingProgressBar(context).apply {
            layoutParams =
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
        }
    }

}
