/*
 * Wraps a proxy client and its config, creating each lazily on first use. fetchSecretKey and
 * startProxy create the client if needed and log through the caller's tag. startProxy also builds
 * the config on first call, while stopProxy acts only on a client that already exists.
 */
package app.cast.screen

import android.content.Context
import app.common.util.LocalTestUtils
import com.bytedance.common.utility.Logger
import cast.proxy.ProxyClient
import cast.proxy.ProxyConfig

/**
 * 包装 ProxyClient 与 ProxyConfig，二者均懒加载创建
 */
class CastProxyWrapper {

    val appId = "YOUR_APP_ID"
    val wrapperName = "cast_proxy_wrapper"

    val lazyProxy: Lazy<ProxyClient> = lazy(ProxyFactory)
    /**
     * Built once on the first startProxy call, so the debug flag is read only at that moment.
     */
    val lazyConfig: Lazy<ProxyConfig> = lazy {
        val builder: ProxyConfig.ProxyConfigBuilder = ProxyConfig.ProxyConfigBuilder()
        builder.setDebug(LocalTestUtils.isLocalTest2())
        builder.setAppId(appId)
        builder.build()
    }

    // 获取 ProxyClient 实例
    fun getProxy(): ProxyClient {
        return lazyProxy.value
    }

    fun fetchSecretKey(streamData: String?, tag: String): String? {
        val key = getProxy().fetchSecretKey(streamData)
        // Logs only whether a key came back, never the key itself.
        Logger.i(tag, "$wrapperName fetch secret key: ${!key.isNullOrEmpty()}")
        return key
    }

    fun startProxy(context: Context?, url: String, targetIp: String?, secretKey: String, tag: String): String? {
        val proxyUrl = getProxy().start(context, lazyConfig.value, url, targetIp, secretKey)
        Logger.i(tag, "$wrapperName start proxy: $proxyUrl")
        return proxyUrl
    }

    fun stopProxy() {
        // Checking first keeps a stop before any start from constructing a client just to stop it.
        if (lazyProxy.isInitialized()) {
            lazyProxy.value.stop()
        }
    }

    /**
     * Function object passed to lazy as the client initializer.
     */
    object ProxyFactory : () -> ProxyClient {

        override fun invoke(): ProxyClient {
            return ProxyClient() // 使用无参构造函数
        }
    }

}
