/*
 * A guest scope that can report a count, read through getCount().
 */
package app.chat.holder

interface CountScope : GuestScope {
  fun getCount(): Int
}
