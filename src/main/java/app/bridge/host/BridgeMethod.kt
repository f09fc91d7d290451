/*
 * Adapts a Bridge to the host's handler interface so the host can call it and learn its name and
 * visibility. Construction registers an event listener and a container-id provider in the shared
 * ServiceContainer, attaches the bridge to that container, then fixes the visibility from the
 * bridge's access ordinal. On handle, the platform comes from the host's kit type. The JSON params
 * are converted by a supporting PlatformHandler. The bridge is then called with a
 * BridgeResponseCallback that relays the result back to the host callback.
 */
package app.bridge.host

import app.sdk.jsbridge.core.Bridge
import app.sdk.jsbridge.core.BridgeParams
import app.sdk.jsbridge.core.PlatformKind
import jsbridge.core.params.EventParamsJsonConverter
import app.bridge.depend.LogDependService
import app.sdk.jsbridge.core.service.ContainerIdProvider
import app.bridge.service.PlatformHandler
import app.cache.provider.ServiceContainer
import app.params.typed.KitType
import com.bytedance.ies.xbridge.base.runtime.depend.IHostLogDepend
import kit.process.HostContext
import kit.process.bridge.BaseBridgeHandler
import kit.process.bridge.BridgeHandler
import kit.process.bridge.EventPayload
import kit.runtime.context.BridgeContext
import org.json.JSONObject

class BridgeMethod(
    internal val context: ServiceContainer,
    private val preferPlatform: Boolean,
    private val fallbackHandlers: List<PlatformHandler>,
    private val bridge: Bridge,
    bridgeContext: BridgeContext,
    baseContext: BridgeContext
) : BaseBridgeHandler(baseContext) {

    class BridgeEvent(
        override val name: String,
        params: BridgeParams?
    ) : EventPayload {
        override val params: JSONObject =
            params?.let { EventParamsJsonConverter.toJson(it) } ?: JSONObject()
    }

    private val accessLevel: BridgeHandler.Visibility

    init {
        // Both registrations come before bridge.attach(context), so they are already in the
        // container when the bridge is attached to it.
        context.registerInstance(
            Bridge.BridgeEventListener::class.java,
            object : Bridge.BridgeEventListener {
                override fun onEvent(name: String, params: BridgeParams?) {
                    // Events are dropped silently when no HostContext can be resolved.
                    resolveHost(this@BridgeMethod)?.onEvent(BridgeEvent(name, params))
                }
            }
        )

        context.registerInstance(
            ContainerIdProvider::class.java,
            object : ContainerIdProvider {
                // Returns an empty string when there is no host or no container info.
                override fun getContainerId(): String =
                    resolveHost(this@BridgeMethod)?.getContainerInfo()?.containerId ?: ""
            }
        )

        bridge.attach(context)

        // Map the bridge's access level (by ordinal) onto the handler visibility
        val access = bridge.getAccess()
        // Only ordinal 0 gives PUBLIC and only 2 gives PROTECT; ordinal 1 or any ordinal above 2
        // falls through to PRIVATE.
        accessLevel = when (access.ordinal) {
            0 -> BridgeHandler.Visibility.PUBLIC
            2 -> BridgeHandler.Visibility.PROTECT
            else -> BridgeHandler.Visibility.PRIVATE
        }
    }

    override fun getName(): String = bridge.getName()

    override fun getVisibility(): BridgeHandler.Visibility = accessLevel

    override fun release() {
        bridge.release()
    }

    override fun isRetainable(): Boolean = false

    override fun handle(params: JSONObject, callback: BridgeHandler.Callback) {
        val platform = resolvePlatform()

        val preferredHandler = if (preferPlatform) {
            PlatformRegistry.getHandler(platform)
        } else {
            null
        }

        // The registry handler is used only if preferPlatform is set and it also reports support
        // for the platform. Otherwise fallbackHandlers are scanned in order and the first that
        // supports the platform converts the params.
        val converted = if (preferredHandler?.supports(platform) == true) {
            preferredHandler.convert(params)
        } else {
            fallbackHandlers.firstOrNull { it.supports(platform) }?.convert(params)
        }

        // The early return stops the error callback from also firing after a successful dispatch.
        converted?.let { bridgeParams ->
            bridge.call(bridgeParams, BridgeResponseCallback(this, callback), platform)
            return
        }

        // Reached when no handler supports the platform or the chosen handler's convert returned
        // null.
        callback.onError(-3, "Unsupported platform type")
    }

    // Map the host's kit type (by ordinal) onto the bridge platform
    internal fun resolvePlatform(): PlatformKind = when ((getBridgeHost()?.kitType ?: KitType.RN).ordinal) {
        // With no host, KitType.RN's ordinal is used; every ordinal except 1 and 3 maps to RN.
        1 -> PlatformKind.WEB
        3 -> PlatformKind.LYNX
        else -> PlatformKind.RN
    }

    internal fun getBridgeHost(): HostContext? =
        contextProviderFactory.provideInstance(HostContext::class.java)

    companion object {
        private fun resolveHost(ctx: BridgeMethod): HostContext? = ctx.getBridgeHost()

        // A LogDependService registered in the container takes precedence; getDefault() is used
        // only when none is registered.
        fun resolveLogDepend(ctx: BridgeMethod): IHostLogDepend? =
            ctx.context.get(LogDependService::class.java) ?: LogDependService.getDefault()
    }
}
