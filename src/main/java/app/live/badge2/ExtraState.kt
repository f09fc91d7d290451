/*
 * Holds a replaceable string-to-long map alongside a mutable timestamp.
 */
package app.live.badge2

internal class ExtraState {
  private var extras: HashMap<String, Long> = hashMapOf()
  var timestamp: Long = 0

  fun setExtras(extras: HashMap<String, Long>) {
    this.extras = extras
  }
}
