/*
 * Looks up injectors in the scopes of the RecyclerView's attached view holders and passes each one
 * to a caller-supplied callback. Empty-guest holders supply item injectors and guest holders
 * supply view injectors, each found by class through the holder's scope manager. An adapter
 * observer copies the guest list into a live data field after whole-set changes.
 */
package app.chat.holder

import androidx.recyclerview.widget.RecyclerView
import app.sytato.platform.model.LinkPlayerInfo
import com.bytedance.ies.sdk.widgets.NextLiveData

internal class RecyclerItemInjector(
  recyclerView: RecyclerView?,
  adapter: GuestAdapter<*>,
) : InjectorRegistry {
  private val recyclerView = recyclerView
  private val adapter = adapter
  private val itemsLiveData = NextLiveData<List<LinkPlayerInfo?>>()

  init {
    adapter.registerAdapterDataObserver(object :
      RecyclerView.AdapterDataObserver() {
      // Only the full-set notification is handled, so range notifications leave itemsLiveData
      // unchanged.
      override fun onChanged() {
        super.onChanged()
        itemsLiveData.value = adapter.getGuests()
      }
    })
  }

  override fun injectItemInjectors(tag: Class<out ItemInjector>, emptyInjector: (ItemInjector) -> Unit) {
    for (i in 0 until adapter.itemCount) {
      val holder = findViewHolder(i)
      if (holder is EmptyGuestViewHolder<*>) {
        holder.scopeManager
          .getInstance(tag)
          ?.let { emptyInjector(it) }
      }
    }
  }

  override fun injectViewInjectors(tag: Class<out ViewInjector>, viewInjector: (ViewInjector) -> Unit) {
    for (i in 0 until adapter.itemCount) {
      val holder = findViewHolder(i)
      if (holder is GuestViewHolder<*>) {
        holder.scopeManager
          .getInstance(tag)
          ?.let { viewInjector(it) }
      }
    }
  }

  /**
   * Returns null for positions without an attached holder, or when no RecyclerView was given, so
   * the loops skip those positions.
   */
  fun findViewHolder(i: Int) = recyclerView?.findViewHolderForAdapterPosition(i)

}
