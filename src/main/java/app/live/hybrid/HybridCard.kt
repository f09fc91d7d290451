package app.live.hybrid

import android.app.Activity
import android.view.View
import app.live.hybrid3.BrowserListener
import app.live.hybrid3.LynxThreadStrategy
import com.bytedance.android.live.browser.IBrowserService

/**
 * 混合卡片抽象接口
 * 有两种实现
 */
interface HybridCard {

    /**
     * 打开卡片
     * @param activity 当前 Activity
     * @param type WebView 类型
     * @param url 卡片 URL
     * @param isTransparent 是否透明
     * @param threadStrategy Lynx 线程策略
     * @param browserListener 回调监听器
     */
    fun open(
        activity: Activity,
        type: Int,
        url: String,
        isTransparent: Boolean,
        threadStrategy: LynxThreadStrategy,
        browserListener: BrowserListener?
    )

    /**
     * 使用回调方式打开卡片
     * @param activity 当前 Activity
     * @param url 卡片 URL
     * @param pageCallback 页面导航回调
     * @param loadCallback 加载状态回调
     * @param sourceSpm 来源 SPM
     */
    fun openWithCallbacks(
        activity: Activity,
        url: String,
        pageCallback: IBrowserService.PageFinishedListener?,
        loadCallback: IBrowserService.ReceivedErrorListener?,
        sourceSpm: String
    )

    /**
     * 获取卡片视图
     */
    fun getView(): View?

    /**
     * 获取混合视图
     */
    fun getHybridView(): View?

    /**
     * 是否已准备好
     */
    fun isReady(): Boolean

    /**
     * 在卡片中加载 URL
     */
    fun loadUrl(url: String)

    /**
     * 发送 JS 事件
     */
    fun <T : Any> sendJsEvent(event: String, params: T)

    /**
     * 释放资源
     */
    fun release()
}
