/*
 * Shows a fixed number of rows, handing both the creation and the binding of each one to a
 * ViewHolderProvider.
 */
package app.screening.tab

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

class HolderAdapter<PlaceHolder : RecyclerView.ViewHolder>(
  private val holderProvider: ViewHolderProvider<PlaceHolder>,
  private val itemCount: Int
) : RecyclerView.Adapter<PlaceHolder>() {

  override fun getItemCount() = itemCount

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceHolder =
    holderProvider.createViewHolder(parent, viewType)

  override fun onBindViewHolder(holder: PlaceHolder, position: Int) {
    // The position is not passed on, so every row is bound in the same way.
    holderProvider.bindViewHolder(holder)
  }
}
