/*
 * A guest scope that reports its item's index in the list.
 */
package app.chat.holder

interface ItemIndexScope : GuestScope {
  fun getIndex(): Int
}
