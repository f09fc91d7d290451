package app.episode.select

import androidx.recyclerview.widget.DiffUtil

object EpisodeDiff {

  /**
   * Shared callback for lists of ImmersiveViewModel, keyed by episode id.
   */
  val episodeDiffCallback: DiffUtil.ItemCallback<ImmersiveViewModel> = (
    object : DiffUtil.ItemCallback<ImmersiveViewModel>() {
      // Items are the same episode when their episode ids match.
      override fun areItemsTheSame(oldItem: ImmersiveViewModel, newItem: ImmersiveViewModel): Boolean {
        return oldItem.episode.episodeId == newItem.episode.episodeId
      }

      override fun areContentsTheSame(
        oldItem: ImmersiveViewModel,
        newItem: ImmersiveViewModel
      ): Boolean {
        // Relies on ImmersiveViewModel equality, so any field it compares makes the row rebind
        // when it changes.
        return oldItem == newItem
      }
    })
}
