/*
 * Loads UserSettings synchronously as a Callable. Each call builds a new Retrofit client, creates
 * a UserSettingsApi from it and blocks on get() until the response arrives, unless the PatchProxy
 * check reports isSupported and its result is returned instead.
 */
package app.carplay.profile.viewmodel

import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.carplay.profile.util.UserSettings
import com.ss.android.ugc.aweme.carplay.profile.util.UserSettingsApi
import app.net.retrofit.ClientFactory
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException

public object UserSettingsFetcher : Callable<UserSettings> {
  @Throws(InterruptedException::class, ExecutionException::class)
  public override fun call(): UserSettings {
    val patchResult: PatchProxyResult = PatchProxy.proxy(
        emptyArray<Any>(),
        this, changeQuickRedirect, false, 130333
    )
    return if (patchResult.isSupported) {
      patchResult.result as UserSettings
    } else {
      val retrofit = ClientFactory.createRetrofit("https://api.example")
      val userSettingsApi: UserSettingsApi = retrofit.create(UserSettingsApi::class.java)
      // get() blocks the calling thread, and an InterruptedException or ExecutionException from it
      // reaches the caller as declared on call().
      userSettingsApi.getUserSettings().get() as UserSettings
    }
  }

  public var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
}
