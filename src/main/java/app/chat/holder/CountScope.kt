package app.chat.holder

/**
 * Scope that exposes a count value.
 */
interface CountScope : GuestScope {
  val count: Int
}
