/*
 * A guest scope reporting a count, separate from CountScope.
 */
package app.chat.holder

interface ItemCountScope : GuestScope {
  fun getCount(): Int
}
