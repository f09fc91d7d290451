/*
 * Holds one console entry as five text fields. Its toString, equals and hashCode are written by
 * hand, and each first offers the call to PatchProxy, returning the proxy's result when it is
 * supported. Otherwise equals and hashCode both use all five fields in the same order, so entries
 * that are equal produce equal hashes.
 */
package app.hybrid.debugconsole

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * time is the only non-null field and defaults to empty. Callers that leave it out, such as
 * DebugConsoleDialog, get that empty default.
 */
data class ConsoleMessage2(val title: String?,
                           val time: String = "",
                           val subTitle: String?,
                           val content1: String?,
                           val content2: String?) {

  override fun toString(): String {
    val result = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6830)
    if (result.isSupported) {
      return result.result as String
    }
    // The output is labelled DebugConsoleJsbMsg with consoleMsg-prefixed keys, so logs show
    // neither the class name nor the property names.
    return "DebugConsoleJsbMsg(" +
            "consoleMsgTitle=$title, " +
            "consoleMsgTime=$time, " +
            "consoleMsgSubTitle=$subTitle, " +
            "consoleMsgContent1=$content1, " +
            "consoleMsgContent2=$content2" +
            ")"
  }
  override fun equals(other: Any?): Boolean {
    val result = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 6829)
    if (result.isSupported) {
      return result.result as Boolean
    }
    // A null other fails the is-check below and returns false.
    if (this === other) return true
    if (other !is ConsoleMessage2) return false

    if (title != other.title) return false
    if (time != other.time) return false
    if (subTitle != other.subTitle) return false
    if (content1 != other.content1) return false
    if (content2 != other.content2) return false

    return true
  }


  override fun hashCode(): Int {
    val patchResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 6828)
    if (patchResult.isSupported) {
      return patchResult.result as Int
    }
    // For a nullable String, Kotlin's hashCode returns 0 on null. An entry whose fields are all
    // null and whose time is empty therefore hashes to 0.
    var result = title.hashCode()
    result = 31 * result + time.hashCode()
    result = 31 * result + subTitle.hashCode()
    result = 31 * result + content1.hashCode()
    result = 31 * result + content2.hashCode()
    return result
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
