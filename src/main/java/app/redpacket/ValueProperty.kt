package app.redpacket

import android.util.Property

// Property that holds its value in a field instead of reading it from a target object.
class ValueProperty<T>(var value: T, TClass: Class<T>) :
    Property<Unit, T>(TClass, "dummyProperty") {
  /**
   * The target argument is ignored, so any Unit or null works and every caller shares this one
   * value.
   */
  override fun get(`object`: Unit?): T {
    return value
  }

  override fun set(`object`: Unit?, newValue: T) {
    value = newValue
  }
}
