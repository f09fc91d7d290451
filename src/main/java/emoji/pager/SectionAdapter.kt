/*
 * Adapts a list of ExpressionSectionProvider into strip items that show each section's icon with
 * its dot hidden. selectedPosition holds the current index, and selectedPositions holds the
 * indices drawn as selected. A tap or a selectSection call follows the same steps: drop the old
 * index, unhighlight the old item, call onSectionChange on the old section, record the new index,
 * fire onSectionSelectedListener, and send the new section an event. Taps send CLICK and
 * selectSection sends DRAW. Binds that carry payloads only refresh the selected state. Each method
 * first lets PatchProxy return a result and skip its body.
 */
package emoji.pager

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.emoji.R
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.common.util.setVisibilityGone
import app.util3.AdapterPatchHolder
import app.monitor.ErrorReporter
import emoji.item.ExpressionSectionProvider
import app.emoji.panel3.EmojiSectionProvider
import java.util.LinkedHashSet

class SectionAdapter(
  val recyclerView: RecyclerView,
  private val sections: List<ExpressionSectionProvider>
) : RecyclerView.Adapter<SectionAdapter.SectionViewHolder>() {

  /**
   * The host sets this listener. It receives the new index and its provider after every selection
   * switch.
   */
  var onSectionSelectedListener: ((Int,ExpressionSectionProvider) -> Unit)? = null
  var selectedPosition = 0
  /**
   * A LinkedHashSet holds no duplicate indices. Payload binds read it to decide each item's
   * selected state.
   */
  val selectedPositions = LinkedHashSet<Int>()

  override fun getItemCount(): Int {
    val proxy = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 12350)
    return if (proxy.isSupported) {
      (proxy.result as Int)
    } else sections.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionViewHolder {
    // PatchProxy is checked first against AdapterPatchHolder's redirect and then against this
    // adapter's own. Either one can return the holder directly.
    val hookProxy = PatchProxy.proxy(arrayOf(parent, viewType), this, AdapterPatchHolder.changeQuickRedirect, false, 135350)
    if (hookProxy.isSupported) {
      return hookProxy.result as SectionViewHolder
    }
    val proxy = PatchProxy.proxy(arrayOf(parent, viewType), this, changeQuickRedirect, false, 12347)
    val holder = if (proxy.isSupported) {
      (proxy.result as SectionViewHolder)
    } else SectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.garvinia_expression_item_section, parent, false))
    // Reports item views that are already attached to a parent
    try {
      // A freshly inflated itemView should have no parent. If it does, the case is logged and
      // reported, but the holder is still returned. Any exception thrown while building the report
      // is printed and swallowed.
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

  override fun onBindViewHolder(holder: SectionViewHolder, position: Int) {
    val proxy = PatchProxy.proxy(arrayOf(holder, position), this, changeQuickRedirect, false, 12351)
    if (proxy.isSupported) {
      return
    }
    // The position must lie within sections, or the index access throws.
    val section = sections[position]
    holder.bind(section)
    holder.itemView.setOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 12343)
        if (proxy.isSupported) {
          return
        }
        // Tapping the item that is already selected sends no events and calls no listener.
        if (selectedPosition == position) {
          return
        }
        selectedPositions.remove(selectedPosition)
        // This returns null when the old item is not laid out on screen. In that case
        // notifyItemChanged with a payload rebinds it later. The payload bind then reads
        // selectedPositions, which no longer holds the old index, so the item is cleared.
        val viewHolder = recyclerView.findViewHolderForLayoutPosition(selectedPosition) as SectionViewHolder?
        if (viewHolder!=null) {
          viewHolder.itemView.isSelected = false
        } else {
          notifyItemChanged(selectedPosition, sections[selectedPosition])
        }
        // The old section is told it lost the selection before the new index is recorded.
        dispatchSectionChange(selectedPosition)
        v!!.isSelected = true
        // The holder's adapterPosition is read at click time instead of the position captured at
        // bind, in case the item has moved since.
        selectedPosition = holder.adapterPosition
        selectedPositions.add(selectedPosition)
        onSectionSelectedListener?.invoke(holder.adapterPosition, section)
        dispatchSectionEvent(selectedPosition, ExpressionSectionProvider.Mode.CLICK)
      }
    })
  }

  private fun dispatchSectionEvent(position: Int, mode: ExpressionSectionProvider.Mode) {
    val proxy = PatchProxy.proxy(arrayOf<Any>(position, mode), this, changeQuickRedirect, false, 12348)
    if (proxy.isSupported) {
      return
    }
    // Out-of-range indices, negative or at least sections.size, are ignored silently.
    if (position >= 0 && sections.size > position) {
      sections[position].onSectionEvent(mode)
    }
  }

  private fun dispatchSectionChange(position: Int) {
    val proxy = PatchProxy.proxy(arrayOf(position), this, changeQuickRedirect, false, 12345)
    if (proxy.isSupported) {
      return
    }
    if (position >= 0 && sections.size > position) {
      sections[position].onSectionChange()
    }
  }

  /**
   * Selects a section from code. Unlike a tap, the new item is updated through a payload rebind
   * rather than by setting its view directly, and the event mode is DRAW. For example, with 0
   * selected, selectSection(2) clears item 0, calls onSectionChange on section 0, adds 2, rebinds
   * item 2 as selected, invokes the listener with (2, sections[2]) and sends DRAW to section 2.
   */
  fun selectSection(section: Int) {
    val proxy = PatchProxy.proxy(arrayOf<Any>(section), this, changeQuickRedirect, false, 12344)
    if (proxy.isSupported) {
      return
    }
    if (selectedPosition == section) {
      return
    }
    selectedPositions.remove(selectedPosition)
    val lastSelectHolder = recyclerView.findViewHolderForLayoutPosition(selectedPosition) as SectionViewHolder?
    if (lastSelectHolder != null) {
      lastSelectHolder.itemView.isSelected = false
    } else {
      notifyItemChanged(selectedPosition, sections[selectedPosition])
    }
    dispatchSectionChange(selectedPosition)
    selectedPositions.add(section)
    // The section must be within 0 until sections.size, or sections[section] throws.
    notifyItemChanged(section, sections[section])
    selectedPosition = section
    onSectionSelectedListener?.invoke(section, sections[selectedPosition])
    dispatchSectionEvent(selectedPosition, ExpressionSectionProvider.Mode.DRAW)
  }

  override fun onBindViewHolder(holder: SectionViewHolder, position: Int, payloads: MutableList<Any>) {
    val proxy = PatchProxy.proxy(arrayOf<Any>(holder, position, payloads), this, changeQuickRedirect, false, 12352)
    if (proxy.isSupported) {
      return
    }
    // Empty payloads mean a full bind, which sets the icon and the click listener. Non-empty
    // payloads only toggle isSelected.
    if (payloads.isEmpty()) {
      onBindViewHolder(holder, position)
    } else {
      holder.itemView.isSelected = selectedPositions.contains(position)
    }
  }

  inner class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    fun bind(section: ExpressionSectionProvider) {
      val proxy = PatchProxy.proxy(arrayOf<Any>(section), this, changeQuickRedirect, false, 12342)
      if (proxy.isSupported) {
        return
      }
      // During binding, adapterPosition is the position being bound, so the highlight follows
      // selectedPositions.
      itemView.isSelected = selectedPositions.contains(adapterPosition)
      with(section) {
        // The provider is cast to EmojiSectionProvider, so any other provider type throws
        // ClassCastException here.
        itemView.findViewById<ImageView>(R.id.iv_emoji_section_cover).setImageResource((section as EmojiSectionProvider).iconRes)
        itemView.findViewById<View>(R.id.iv_dot).setVisibilityGone()
      }
    }
  }

  companion object {
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
