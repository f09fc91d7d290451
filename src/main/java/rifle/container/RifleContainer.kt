package rifle.container

import android.os.Bundle
import com.bytedance.ies.android.rifle.container.ILoadContainerStrategy
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import kit.core.bridge.model.BridgeContext
import rifle.host.Rifle
import rifle.bridge.event.BridgeEventType
import rifle.bridge.event.Payload
import rifle.bridge.event.PayloadHandler

/**
 * Holds the URL, load strategy and per-page settings that Rifle.load reads when building a
 * handler.
 */
class RifleContainer(
    var url: String,
    var containerStrategy: ILoadContainerStrategy
) {

    var extras: Bundle? = null

    var loaderCallback: LoaderCallback? = null

    var isDestroyed = false

    /**
     * 存储自定义的http头部
     */
    val extraHttpHeaders: Map<String, String> by lazy {
        mutableMapOf<String, String>()
    }

    /**
     * 该属性定义当前页面容纳的数据
     */
    var pageState = BridgeContext()

    /**
     * 该属性标记是否支持容器缓存
     */
    var isCacheEnabled: Boolean = true

    /**
     * 该属性标记是否支持容器预渲染
     */
    var isPreloadEnabled: Boolean = true

    /**
     * 定义此容器关联的事件监听
     */
    val observeEvents: Map<BridgeEventType, PayloadHandler<Payload>> by lazy {
        mutableMapOf<BridgeEventType, PayloadHandler<Payload>>()
    }

    /**
     * Each call goes through the Rifle singleton, passing this container; may return null.
     */
    fun loadHandler(): IRifleContainerHandler? {
        return Rifle.getInstance().load(this)
    }

    var isReady = true

    /** Whether a pre-rendered container shows a touch-blocking loading view until its page loads. */
    var showLoading: Boolean = false

    /** Whether the page is shown without the container's title bar. */
    var isHideTitleBar: Boolean = false

    /** Whether the container is destroyed together with the activity that shows it. */
    @JvmField
    var destroyContainerWhenActivityDestroy: Boolean = false

    /** The loader options of this container. */
    @JvmField
    var loaderConfig: RifleLoaderConfig = RifleLoaderConfig.DEFAULT
}
