/*
 * Adapter that reports zero items, so a RecyclerView shows no rows from it, and binding does
 * nothing. Creating a holder inflates item_search_sug into a SearchSugViewHolder with a new
 * SearchSugListener. It then logs whether the inflated view already has a parent.
 */
package app.search.result.holder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.error.ErrorReporter
import app.search.hotspot.ClickListenerAdapter
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.search.adapter.SearchSugViewHolder

class SearchSugAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	override fun getItemCount(): Int = 0
	
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val holder = SearchSugViewHolder(
				LayoutInflater.from(parent.context).inflate(R.layout.item_search_sug, parent, false),
				SearchSugListener()
		)
		// Reports holders whose view is already attached to a parent
		try {
			// Inflating with attachToRoot false normally leaves the parent null, so the else
			// branch is the usual case. A non-null parent is logged and reported with the holder
			// class, parent class and view type.
			if (holder.itemView.parent != null) {
				val crashMessage = ("onCreateViewHolder getParent() != null crash hook,"
						+ " holder " + holder.javaClass.name
						+ " parent " + parent.javaClass.name
						+ " viewType " + viewType)
				Logger.w("findViewHolderCrash", crashMessage)
				ErrorReporter.report(crashMessage)
			} else {
				Logger.w("findViewHolderCrash", "itemView parent is null")
			}
		} catch (e: Exception) {
			// Any exception from the check is printed and swallowed, so the holder is still
			// returned.
			e.printStackTrace()
		}
		return holder
	}

	override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
	}

	/**
	 * Declares no members of its own and relies on ClickListenerAdapter's default behaviour.
	 */
	class SearchSugListener : ClickListenerAdapter {
		companion object {
			@JvmField
			var changeQuickRedirect: ChangeQuickRedirect? = null
		}
	}

	companion object {
		@JvmField
		var changeQuickRedirect: ChangeQuickRedirect? = null
	}
}
