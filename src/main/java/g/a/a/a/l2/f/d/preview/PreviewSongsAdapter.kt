/*
 * Shows songs as rows in a RecyclerView, with one SongViewHolder per row. updateItems replaces the
 * whole list and redraws every row. Each newly created row view plays a shared slide-and-fade
 * entrance, and every bind shows the song in its idle, non-playing state.
 */
package g.a.a.a.l2.f.d.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.common.utility.Logger
import app.error.ErrorReporter
import app.common.util.ScreenUtils2
import app.live.message.AccompanimentSong

class PreviewSongsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items = mutableListOf<AccompanimentSong>()

    /** The songs the rows show now, in row order. */
    val songs: List<AccompanimentSong> get() = items


    /**
     * Copies the given list, so later changes to the caller's list do not reach the rows; an empty
     * list clears them.
     */
    fun updateItems(list: List<AccompanimentSong>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()

    }


    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SongViewHolder).bindPanel(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val holder = SongViewHolder(
            layoutInflater.inflate(
                R.layout.garvinia_guide_songs_item,
                parent,
                false
            ).apply {
                // The animation starts when the view is created, not when it is bound, so recycled
                // rows do not replay it.
                startAnimation(enterAnimation)
            }
        )
        // Reports item views that are already attached to a parent when the holder is created.
        try {
            // The view is inflated with attachToRoot false, so its parent should be null; a parent
            // that is not null is logged and reported with the holder, parent and view type.
            if (holder.itemView.parent != null) {
                val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                    .append(" holder ").append(holder.javaClass.name).append(" parent ")
                    .append(parent.javaClass.name).append(" viewType ").append(viewType).toString()
                Logger.w("findViewHolderCrash", message)
                ErrorReporter.report(message)
            } else {
                Logger.w("findViewHolderCrash", "itemView parent is null")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return holder
    }

    companion object {
        val slideOffset = ScreenUtils2.dpToPxInt(20f).toFloat()
        val slideAnimation = TranslateAnimation(0f, 0f, slideOffset, 0f).apply {
            duration = 437L
            startOffset = 271L
        }
        val fadeAnimation = AlphaAnimation(0f, 1f).apply {
            duration = 437L
            startOffset = 271L
        }

        /**
         * Every row shares this one set, and false lets each child keep its own interpolator. Both
         * children wait 271 ms, then run for 437 ms: the row rises 20 dp while fading in.
         */
        val enterAnimation = AnimationSet(false).apply {
            addAnimation(slideAnimation)
            addAnimation(fadeAnimation)
        }

    }
}
