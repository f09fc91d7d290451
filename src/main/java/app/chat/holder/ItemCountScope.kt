package app.chat.holder

/**
 * Scope that exposes the number of items.
 */
internal interface ItemCountScope : GuestScope {
  val itemCount: Int
}
