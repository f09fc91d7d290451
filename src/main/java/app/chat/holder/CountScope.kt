package app.chat.holder

/**
 * Scope that exposes a count value.
 */
internal interface CountScope : GuestScope {
  val count: Int
}
