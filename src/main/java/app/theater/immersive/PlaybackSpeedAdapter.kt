/*
 * Binds PlaybackSpeedItem rows to centred text views built in code, with no inflation. ListAdapter
 * diffs each submitted list with PlaybackSpeedDiff, so only rows whose speed or selection changed
 * are rebound. On each bind, the row gets a new ItemClickListener that carries that position's
 * item and calls the holder's onClickItem, which is the lambda passed to this adapter. Selected
 * rows use colour s3 and the others use white.
 */
package app.theater.immersive

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.common.util.dpToPxInt
import app.feed.util.getGlobalColor
import app.error.ErrorReporter
import com.bytedance.common.utility.Logger
import com.ss.android.ugc.aweme.R

class PlaybackSpeedAdapter(
    private val onClickItem: (View, PlaybackSpeedItem) -> Unit
) : ListAdapter<PlaybackSpeedItem, PlaybackSpeedAdapter.SpeedViewHolder>(PlaybackSpeedDiff.DIFF_CALLBACK) {

    /**
     * The holder keeps the callback so that ItemClickListener can reach it through the holder
     * alone.
     */
    class SpeedViewHolder(
        itemView: View,
        val onClickItem: (View, PlaybackSpeedItem) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
        companion object
    }
    override fun onBindViewHolder(holder: SpeedViewHolder, position: Int) {
        val item = getItem(position)
        // The listener is replaced on every bind so that a recycled view never reports the item it
        // showed before.
        holder.itemView.setOnClickListener(ItemClickListener(holder, item))
        // If the item view is not an AppCompatTextView, binding stops here with only the click
        // listener set.
        with(holder.itemView as? AppCompatTextView ?: return) {
            text = item.speedInfo.title
            setTextColor(
                if (item.isSelect) {
                    getGlobalColor(R.color.s3)
                } else {
                    getGlobalColor(R.color.white)
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SpeedViewHolder {
        return SpeedViewHolder(
            AppCompatTextView(parent.context).apply {
                setTextColor(getGlobalColor(R.color.white))
                textSize = 17f
                gravity = Gravity.CENTER
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )
                setPadding(
                    0, 10.dpToPxInt(), 0, 10.dpToPxInt()
                )
            },
            onClickItem
        ).also {
            /**
             * Logs a diagnostic when a new item view already has a parent.
             */
            try {
                // A view constructed just above normally has no parent, so the else branch usually
                // runs. The try block keeps a logging or reporting failure from breaking holder
                // creation.
                if (it.itemView.parent != null) {
                    val text = "onCreateViewHolder getParent() != null crash hook," +
                            " holder ${it.javaClass.name}" +
                            " parent ${parent.javaClass.name}" +
                            " viewType $viewType"
                    Logger.w("findViewHolderCrash", text)
                    ErrorReporter.report(text)
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null")
                }
            } catch (throwable: Exception) {
                throwable.printStackTrace()
            }
        }
    }
}
