/*
 * Each time a lottery context arrives, adds an interceptor to its close events that reads the user
 * service's login state and, when logged out, starts loading the current user with results
 * observed on the main thread.
 */
package lottery.control

import android.content.Context
import app.core.ServiceLocator
import app.lottery.state.LotteryContext
import app.lottery.state.LotteryListener
import app.user.model.GiftViewModelManager
import com.bytedance.android.live.user.IUserService
import io.reactivex.android.schedulers.AndroidSchedulers

class LoginCheckHandler(private val context: Context) : LotteryListener {
    override fun onReset() {}

    /**
     * Every call adds another interceptor, and onReset removes none.
     */
    override fun onContext(lotteryContext: LotteryContext) {
        // Opens the login flow when the user is not logged in; returns whether that was needed
        lotteryContext.closeEvents.interceptors
            .addInterceptor {
                // The login state is read each time the interceptor runs, not once at
                // registration.
                val loginNeeded =
                    !ServiceLocator.getService(IUserService::class.java).user().isLogin
                if (loginNeeded) {
                    ServiceLocator.getService(IUserService::class.java)
                        .user()
                        .loadCurrentUser(context, GiftViewModelManager.newBuilder().build())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ }, { })
                }
                loginNeeded
            }
    }

}
