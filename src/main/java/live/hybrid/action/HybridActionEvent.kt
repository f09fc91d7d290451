/*
 * Holds a hybrid action's name, URL, container id and extra JSON, all nullable. toString, equals
 * and hashCode compare and combine all four fields. Each of these can be replaced through
 * PatchProxy.
 */
package live.hybrid.action

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class HybridActionEvent(
  val actionName: String?,
  val url: String?,
  val containerId: String?,
  val extraJson: String? = ""
) {

  override fun toString(): String {
    val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 28367)
    return if (patchRedirect.isSupported) {
      patchRedirect.result as String
    } else {
      "HybridActionEvent(actionName=$actionName, url=$url, containerId=$containerId, extraJson=" + extraJson + ")"
    }
  }

  override fun equals(other: Any?): Boolean {
    val patchRedirect = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 28366)
    return if (patchRedirect.isSupported) {
      patchRedirect.result as Boolean
    } else {
      // The same instance is equal at once. A null or foreign-typed other fails the is check and
      // returns false.
      if (this !== other) {
        if (other is HybridActionEvent) {
          if (actionName != other.actionName || url != other.url || containerId != other.containerId || extraJson != other.extraJson) {
            return false
          }
        } else {
          return false
        }
      }
      true
    }
  }

  override fun hashCode(): Int {
    val patchRedirect = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 28365)
    return if (patchRedirect.isSupported) {
      patchRedirect.result as Int
    } else {
      // Fields are combined in a 31-multiplier chain, and a null field counts as 0. Example:
      // actionName "a" (hash 97), rest null, gives 97·31=3007, then 93217, then 2889727, plus 0.
      var result = (if (actionName != null) actionName.hashCode() else 0) * 31
      result = (result + if (url != null) url.hashCode() else 0) * 31
      result = (result + if (containerId != null) containerId.hashCode() else 0) * 31
      result + if (extraJson != null) extraJson.hashCode() else 0
    }
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
