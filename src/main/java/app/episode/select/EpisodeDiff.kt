package app.episode.select

import androidx.recyclerview.widget.DiffUtil

object EpisodeDiff {

  /**
   * Shared callback for lists of EpisodeItem, keyed by episode id.
   */
  val episodeDiffCallback: DiffUtil.ItemCallback<EpisodeItem> = (
    object : DiffUtil.ItemCallback<EpisodeItem>() {
      // Items are the same episode when their episode ids match.
      override fun areItemsTheSame(oldItem: EpisodeItem, newItem: EpisodeItem): Boolean {
        return oldItem.episodeMetaInfo.getEpisodeId() == newItem.episodeMetaInfo.getEpisodeId()
      }

      override fun areContentsTheSame(
        oldItem: EpisodeItem,
        newItem: EpisodeItem
      ): Boolean {
        // Relies on EpisodeItem equality, so any field it compares makes the row rebind
        // when it changes.
        return oldItem == newItem
      }
    })
}
