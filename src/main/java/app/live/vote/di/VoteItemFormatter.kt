/*
 * Formats a vote item as its gift id, a colon and its count.
 */
package app.live.vote.di

object VoteItemFormatter : (VoteItem) -> String {
  override fun invoke(item: VoteItem): String {
    return "${item.giftId}: ${item.count}"
  }
}
