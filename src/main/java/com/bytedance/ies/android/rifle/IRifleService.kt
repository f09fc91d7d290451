package com.bytedance.ies.android.rifle

import androidx.annotation.Keep

import com.bytedance.ies.android.rifle.initializer.depend.business.IResourceLoadDepend
import com.bytedance.ies.android.rifle.initializer.depend.global.OnUpdateListener
import com.bytedance.ies.android.rifle.loader.IRifleContainerHandler
import com.bytedance.ies.android.rifle.loader.IRiflePreRenderHandler

import bullet.rifle.init.BundleConfig
import rifle.bridge.event.BridgeEventType
import rifle.bridge.event.Payload
import rifle.bridge.event.PayloadHandler
import bullet.model.FlowContract
import rifle.container.RifleContainer
import rifle.container.ContainerListener

/**
 * Entry point of the container SDK. Call init before load, preRender or preload, since they rely
 * on the config it receives.
 */
@Keep
interface IRifleService {
    /**
     * rifle的初始化接口
     * @param config 具体的配置
     */
    fun init(config: BundleConfig)

    /**
     * 在指定的容器中加载Rifle
     * @param container 容器
     * @return IRifleContainerHandler 容器操作handler
     */
    fun load(container: RifleContainer): IRifleContainerHandler?

    /**
     * 预热某个预渲染容器
     * @param container 容器
     * @return IRiflePreRenderHandler
     */
    fun preRender(
        container: RifleContainer,
        contract: FlowContract?,
        openListener: ContainerListener?
    ): IRiflePreRenderHandler?

    /**
     * rifle的资源预下载接口
     * @param urls 资源地址列表
     * @param resourceLoadDepend 资源加载实现
     * @param onUpdateListener 资源下载回调
     */
    fun preload(
        urls: List<String>,
        resourceLoadDepend: IResourceLoadDepend,
        onUpdateListener: OnUpdateListener?
    )

    /**
     * 注册bridge事件监听者
     * @param bridgeEventType 事件类型
     * @param handler 事件回调
     */
    fun registerBridgeEventObserver(
        bridgeEventType: BridgeEventType,
        handler: PayloadHandler<Payload>
    )

    /**
     * 取消注册bridge事件监听者
     * @param bridgeEventType 事件类型
     * @param handler 事件回调
     */
    fun unRegisterBridgeEventObserver(
        bridgeEventType: BridgeEventType,
        handler: PayloadHandler<Payload>
    )

    /**
     * 发送bridge事件
     * @param bridgeEventType 事件类型
     * @param payload 事件负载
     */
    fun dispatchEvent(bridgeEventType: BridgeEventType, payload: Payload)
}
