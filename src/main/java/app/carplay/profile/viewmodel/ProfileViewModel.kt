/*
 * Holds profile screen state as LiveData: loadState carries a numeric status and settings the
 * loaded UserSettings, both set by the load and error continuations in this package.
 */
package app.carplay.profile.viewmodel

import com.ss.android.ugc.aweme.carplay.profile.util.UserSettings
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

public class ProfileViewModel : ViewModel() {
  public val loadState: MutableLiveData<Int> = MutableLiveData<Int>()

  public val settings: MutableLiveData<UserSettings> = MutableLiveData<UserSettings>()

  public companion object {
    public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
  }
}
