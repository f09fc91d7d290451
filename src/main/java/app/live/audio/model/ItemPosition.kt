/*
 * Two int fields, row and column, that start at -1 until assigned.
 */
package app.live.audio.model

class ItemPosition {
  @JvmField
  var row = -1

  @JvmField
  var column = -1
}
