/*
 * Four KTV modes; the constants carry no data beyond name and ordinal.
 */
package app.ktv.state

enum class KtvMode {

  PRIVINIX, MULTI_KTV, FRIEND_KTV, PREVIEW_SONGS
}
