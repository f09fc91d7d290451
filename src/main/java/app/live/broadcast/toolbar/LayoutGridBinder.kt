/*
 * Fills a set of grid sections, and optionally a recycler view, with bubble views for a model
 * list. setData is the only entry point. It rebuilds each grid from scratch by filtering models on
 * room type, then hands the full list to a single lazily attached GridAdapter. Both paths create
 * views through the same factory at scale 4.5f and bind each view with an index.
 */
package app.live.broadcast.toolbar

import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import androidx.recyclerview.widget.RecyclerView
import app.error.ErrorReporter
import app.live.room.RoomTypeProvider
import com.bytedance.common.utility.Logger

class LayoutGridBinder<Model: RoomTypeProvider>  (
        val layoutList: ArrayList<Pair<GridLayout, Int>>,
        val recyclerView: RecyclerView?,
        val dataViewBinder: BubbleViewFactory<Model>) {
    private var adapter: GridAdapter? = null

    /**
     * Shows the models: each grid section gets the models whose room type is its priority, in
     * order; the recycler view, when there is one, gets them all.
     */
    fun setData(models: List<Model>) {
        for ((grid, priority) in layoutList) {
            grid.removeAllViews()
            // The index counts within the filtered list, so room types [1, 2, 1] give the
            // priority-1 grid indexes 0 and 1.
            models.filter { it.getRoomType() == priority }.forEachIndexed { index, model ->
                val view = dataViewBinder.createView(grid, 4.5f)
                dataViewBinder.bindView(model, view, index)
                grid.addView(view)
            }
        }
        val rv = recyclerView ?: return
        // The adapter is created and attached on the first call; later calls only swap its data
        // and redraw every row.
        val current = adapter ?: GridAdapter().also {
            adapter = it
            rv.adapter = it
        }
        current.data = models
        current.notifyDataSetChanged()
    }

    inner class GridAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        lateinit var data: List<Model>

        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(rv: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = dataViewBinder.createView(rv, 4.5f)
            class GridViewHolder(val view: View,itemView: View): RecyclerView.ViewHolder(itemView){}
            val holder = GridViewHolder(itemView,itemView)
            // RecyclerView rejects a new holder whose view already has a parent, so that case is
            // logged and reported. Failures inside this check are printed, not thrown.
            try {
                if (itemView.getParent() != null) {
                    val crashMessage = "onCreateViewHolder getParent() != null crash hook," +
                            " holder " + holder.javaClass.name + " parent " + rv.javaClass.name + " viewType " + viewType
                    Logger.w("findViewHolderCrash", crashMessage)
                    ErrorReporter.report(crashMessage)
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return holder
        }

        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
            // Here position indexes the full model list, unlike the per-grid index.
            dataViewBinder.bindView(data[position],vh.itemView,position)
        }

    }
}
