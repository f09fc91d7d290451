/*
 * Creates holders for HolderAdapter, and binding is optional because bindViewHolder does nothing
 * by default.
 */
package app.screening.tab

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

interface ViewHolderProvider<Holder : RecyclerView.ViewHolder> {

  fun createViewHolder(parent: ViewGroup, viewType: Int): Holder

  fun bindViewHolder(holder: Holder) {
  }
}
