/*
 * Supplies the ViewModelProvider with ProfileViewModel instances. create ignores modelClass and
 * returns a new ProfileViewModel cast to T, unless the PatchProxy check reports isSupported, in
 * which case that result is returned instead.
 */
package app.carplay.profile.viewmodel

import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

public class ProfileViewModelFactory : ViewModelProvider.Factory {
  public override fun <T : ViewModel> create(modelClass: Class<T>): T {
    val PatchProxyResult: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(modelClass), this,
        changeQuickRedirect, false, 130331
    )
    if (PatchProxyResult.isSupported) {
      return PatchProxyResult.result as T
    } else {
      return ProfileViewModel() as T
    }
  }

  public companion object {
    public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }
}
