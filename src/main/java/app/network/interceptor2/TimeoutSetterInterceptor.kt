/*
 * Gives each request that arrives without a request context a new one holding the connection, read
 * and write timeouts from the settings, then passes the request on down the chain. Requests that
 * already carry a context keep it unchanged. The timeouts are read once when the interceptor is
 * built, so a later settings change reaches only new instances.
 */
package app.network.interceptor2

import g.a.f0.d0.a as Interceptor
import g.a.f0.d0.b as RealChain
import g.a.f0.w_2 as NetworkResponse
import app.settings.core.SettingsCenter
import app.settings.model.NetworkTimeout
import com.bytedance.common.utility.Logger
import com.bytedance.ttnet.http.RequestContext
import com.ss.android.ugc.aweme.setting.settings.AwemeSettingsIncSDK
import java.util.concurrent.TimeUnit

class TimeoutSetterInterceptor : Interceptor {
    private val tag = "TimeoutSetterInterceptor"
    private val networkTimeout: NetworkTimeout

    init {
        networkTimeout = SettingsCenter.obtain(AwemeSettingsIncSDK::class.java).getNetworkTimeout()
    }

    override fun b(chain: Interceptor.a_2): NetworkResponse<*> {
        val request = (chain as RealChain).request
        if (request?.getRequestContext() == null) {
            request?.requestContext = RequestContext()
            (request?.getRequestContext() as RequestContext).apply {
                // The settings hold seconds and these take milliseconds, so a timeout of 15
                // becomes 15000.
                c = TimeUnit.SECONDS.toMillis(networkTimeout.timeoutConnection.toLong())
                d = TimeUnit.SECONDS.toMillis(networkTimeout.timeoutRead.toLong())
                e = TimeUnit.SECONDS.toMillis(networkTimeout.timeoutWrite.toLong())

                // Logs the values in seconds, as configured, not the converted milliseconds.
                Logger.d(tag, buildString {
                    append("set network timeout_connection ")
                    append(networkTimeout.timeoutConnection).append("s, ")
                    append("set network timeout_read ")
                    append(networkTimeout.timeoutRead).append("s, ")
                    append("set network timeout_write ")
                    append(networkTimeout.timeoutWrite).append('s')
                })
                Logger.d(tag, "extraInfo == null , set new Timeout : ${networkTimeout}")
            }
        }

        return chain.proceed(request)
    }

}
