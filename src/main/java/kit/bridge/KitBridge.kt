package kit.bridge

/**
 * 封装服务提供者以及上下文提供者接口
 *
 */
interface KitBridge : BridgeSource, ContextResolver, KitInfoProvider
