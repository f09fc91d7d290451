/*
 * Resolves a shared message context from the room's interaction view model when the widget is
 * bound, and caches its display config, legacy text config and message repository in fields that
 * are cleared again on release. The getters return these cached values or, when one is missing,
 * build a fallback. Two of them record the miss through reportError, which throws in local tests
 * and only logs elsewhere. createPresenter and getTorlaRexModel choose the context-backed variant
 * whenever a context was resolved. Because of this, onBind must run before the getters for them to
 * return context values rather than fallbacks.
 */
package com.bytedance.android.livesdk.interactivity.torlarex.framework

import app.common.util.LocalTestUtils
import app.live.room.InteractionViewModel
import app.torlarex.widget.resolve
import app.torlarex.widget.LiveMessageViewModel
import app.card.CardBase
import app.room.item.AudienceListConfig
import app.text.dimen.TextMessageTracer
import live.message.config.TextMessageConfig
import live.message.config.TextMessageConfigFactory
import app.interactivity.torlarex.message.TorlaRexAdapter
import app.interactivity.torlarex.message.TorlaRexContextFactory
import app.live.adapter.MessageAdapter
import app.live.comment3.CommentView
import app.live.comment3.PatchHolder
import app.live.message.viewmodel.MessageSource
import app.live.message.viewmodel.MessageViewModel
import app.live.message.BaseMessage
import valvodor.model.RoomInfo
import com.bytedance.android.livesdk.chatroom.widget.RoomRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * TorlaRexBaseWidget 是 弹幕区 View 层的基类，提供 Presenter、配置和消息仓库的获取方式。
 */
abstract class TorlaRexBaseWidget : RoomRecyclableWidget() {
    /**
     * Set only in onBind and nulled in onReleaseData; whether it is null decides which adapter and
     * presenter variant is built.
     */
    @JvmField
    var torlaRexContext: LiveMessageViewModel? = null
    @JvmField
    var textStyle: AudienceListConfig? = null
    @JvmField
    var textMessageConfig: TextMessageConfig? = null
    @JvmField
    var repoManager: MessageSource? = null

    /**
     * If the first proxy reports the call as supported, binding stops here and none of the four
     * fields are touched.
     */
    override fun onBind(os: Array<Any?>) {
        if (PatchProxy.proxy(arrayOf<Any?>(os), this, changeQuickRedirect, false, 70320).isSupported) {
            return
        }
        // A supported second proxy supplies the context directly, skipping the lookup through the
        // room view model.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70327)
        torlaRexContext = if (result.isSupported) {
            result.result as LiveMessageViewModel?
        } else {
            (roomViewModel as? InteractionViewModel)?.let { resolve(it) }?.let { holder ->
                // 首次绑定时创建弹幕上下文
                if (holder.torlaRexContext.value == null) {
                    // A factory is installed only when the holder has no value yet, so a context
                    // from an earlier bind is reused; with no data center the error is reported
                    // and whatever value the holder has is read.
                    if (dataCenter != null) {
                        holder.torlaRexContext.setFactory(TorlaRexContextFactory(this))
                    } else {
                        reportError("init TorlaRexContext error, dataCenter is null")
                    }
                }
                // The safe cast yields null when the holder's value is of another type, leaving
                // the widget without a context.
                holder.torlaRexContext.value as? LiveMessageViewModel
            }
        }
        // Each of the three reads is null when the context is null, which makes the getters below
        // fall back.
        textStyle = torlaRexContext?.config?.value
        textMessageConfig = torlaRexContext?.oldConfig?.value
        repoManager = torlaRexContext?.messageRepoManager?.value
    }

    /**
     * Clearing all four fields makes every later getter call take its fallback path until the next
     * onBind.
     */
    override fun onReleaseData() {
        torlaRexContext = null
        textMessageConfig = null
        repoManager = null
        textStyle = null
    }

    /**
     * Wraps the context in a TorlaRexAdapter when one is bound, otherwise returns a plain
     * MessageAdapter.
     */
    fun getTorlaRexModel(): MessageAdapter {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70317)
        if (result.isSupported) {
            return result.result as MessageAdapter
        }
        val model = torlaRexContext
        return model?.let { TorlaRexAdapter(it) } ?: MessageAdapter()
    }

    /**
     * Both presenter variants receive the getters' results, so the repository and configs fall
     * back even when only some context values are null.
     */
    fun createPresenter(list: List<CardBase<BaseMessage>>?): CommentView {
        val result = PatchProxy.proxy(arrayOf<Any?>(list), this, changeQuickRedirect, false, 70322)
        if (result.isSupported) {
            return result.result as CommentView
        }
        val presenter = torlaRexContext
        val comment =
            presenter?.let {
                PatchHolder.createTorlaRexPresenter(
                    it, getRepoManager(),
                    getTextStyle(), getTextMessageConfig(), list
                )
            } ?: PatchHolder.createCommentPresenter(getRepoManager(), getTextStyle(), getTextMessageConfig(), list)
        return comment
    }

    /** Whether the room shows in landscape (the data center's portrait flag is false). */
    fun isLandscape(): Boolean = dataCenter?.get("data_is_portrait", true) == false

    /**
     * Unlike the other two getters, a missing style is replaced from the settings config without
     * reporting an error.
     */
    fun getTextStyle(): AudienceListConfig {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70319)
        if (result.isSupported) {
            return result.result as AudienceListConfig
        }
        return textStyle ?: run {
            AudienceListConfig.Companion.getSettingConfig()
        }
    }

    /**
     * Fallback example: with a data center that holds no "data_is_anchor" or "data_room" entries,
     * the config is created with false and null, the same as when there is no data center.
     */
    fun getTextMessageConfig(): TextMessageConfig {
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70325)
        if (result.isSupported) {
            return result.result as TextMessageConfig
        }
        return textMessageConfig ?: run {
            val defaultResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                70323
            )
            if (defaultResult.isSupported) {
                return defaultResult.result as TextMessageConfig
            }
            reportError("get config error")
            val data = dataCenter
            if (data != null) {
                TextMessageConfigFactory.createConfig(data.get("data_is_anchor", false),
                    data.get<RoomInfo?>("data_room"))
            } else {
                TextMessageConfigFactory.createConfig(false, null)
            }
        }
    }

    /**
     * 弹幕管理器
     */
    fun getRepoManager(): MessageSource {
        // Fallback first tries a second proxy, then reports the error and builds a repository from
        // the data center and getTextMessageConfig, which may report its own error when the config
        // is also missing.
        val result = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 70326)
        if (result.isSupported) {
            return result.result as MessageSource
        }
        return repoManager ?: run {
            val defaultResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                70328
            )
            if (defaultResult.isSupported) {
                return defaultResult.result as MessageSource
            }
            reportError("get repoManager error")
            dataCenter?.let {
                // Fully qualified because this class differs from the imported
                // LiveMessageViewModel used for the context.
                app.live.message.viewmodel.LiveMessageViewModel(it, getTextMessageConfig())
            } ?: MessageViewModel()
        }
    }

    /**
     * In local tests the error is thrown, so the calling getter never returns its fallback;
     * elsewhere it is logged and execution continues.
     */
    fun reportError(error: String) {
        if (PatchProxy.proxy(arrayOf<Any>(error), this, changeQuickRedirect, false, 70318).isSupported) {
            return
        }
        if (LocalTestUtils.isLocalTest()) {
            throw RuntimeException(error)
        } else {
            TextMessageTracer.logInfo(error)
        }
    }

    /**
     * Shared by every instance; each method checks it through PatchProxy before running its own
     * body.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
