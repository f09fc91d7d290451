/*
 * Holds the state of the public message screen and passes item changes on to a message dispatcher.
 * Additions, updates and removals arriving through ItemPresenter are forwarded to the dispatcher
 * in repository, which fans them out to its registered listeners, while getItemsByType asks only
 * the first of those listeners. Config, data source and binder stores sit in constant holders. Hot
 * state, display delay, waiting count and the empty flag sit in mutable holders. Plugins passed to
 * setListener are registered with a TorlaRexViewModel built around this object, keyed by the
 * plugin's class.
 */
package app.torlarex.widget

import app.event3.CompletableViewModel
import com.bytedance.live.datacontext.IConstantNonNull
import com.bytedance.live.datacontext.IConstantNullable
import com.bytedance.live.datacontext.IMutableNonNull
import com.bytedance.live.datacontext.constantNonNull
import com.bytedance.live.datacontext.constantNullable
import com.bytedance.live.datacontext.createMutableNonNull
import app.room.item.AudienceListConfig
import app.room.item.BaseItem
import app.room.item.ItemAdapter
import app.room.item.ItemPresenter
import app.room.item.TextMessageType
import app.room.item.TextViewHolder
import app.room.item.TextViewType
import app.room.item.ViewTypeRegistrar
import app.live.hotmessage.provider.MessageProvider
import app.room.item.TorlaRexTextAdapter
import app.live.message.viewmodel.MessageSource
import live.message.config.TextMessageConfig
import message.type.MessageType

/**
 * 公屏的状态类
 */
class LiveMessageViewModel : CompletableViewModel(), ItemPresenter {

    /**
     * 页面配置
     */
    val oldConfig: IConstantNullable<TextMessageConfig> by constantNullable()

    /**
     * 数据拉取
     */
    val messageRepoManager: IConstantNullable<MessageSource> by constantNullable()

    /**
     * 支持动态类型的 viewModel工厂
     */
    val modelFactoryStore: IConstantNonNull<BinderStore> by constantNonNull(
        BinderStore()
    )

    /**
     * view渲染器
     */
    val viewBinderStore: IConstantNonNull<BinderStore> by constantNonNull(
        BinderStore().apply {
            // The common text type is the only binder this renderer store starts with.
            putBinder(TextViewType.COMMON_TEXT, TorlaRexTextAdapter)
        }
    )


    /**
     * 公屏消息更新拦截器
     */
    val interceptorStore: IConstantNonNull<BinderStore> by constantNonNull(
        BinderStore()
    )

    override val config: IConstantNullable<AudienceListConfig> by constantNullable()

    /**
     * Every item call below goes through this one dispatcher, so once it has been cleared, adds,
     * updates and removals are dropped and lookups return null.
     */
    val repository: IConstantNonNull<MessageDispatcher> by constantNonNull(MessageDispatcher())


    /**
     * 是否开启热度模型
     */
    override val isHotState: IMutableNonNull<Boolean> by createMutableNonNull(false)

    /**
     * 消息轮播计时变量
     */
    override val messageShowDelay: IMutableNonNull<Long>  by createMutableNonNull(0L)

    /**
     * 等待展示的消息数量
     */
    override val waitMessageCount: IMutableNonNull<Int> by createMutableNonNull(0)

    /**
     * 对外通知
     */
    override val callbacks: MessageProvider?
        get() = oldConfig.value as MessageProvider?

    /**
     * 公屏维护数据是否为空
     */
    val isMessageListEmpty: IMutableNonNull<Boolean> by createMutableNonNull(true)

    /**
     * Whether the presenter keeps its hot state, empty flag and stats to itself instead of writing
     * them here; off unless a host sets it.
     */
    @JvmField
    var syncDisabled = false

    fun isSyncDisabled(): Boolean = syncDisabled


    /**
     * Forwarded as sendMessage, so every listener registered with the dispatcher receives the new
     * item.
     */
    override fun onItemAdded(messageModel: BaseItem) {
        repository.value.sendMessage(messageModel)
    }

    override fun onItemUpdated(messageModel: BaseItem) {
        repository.value.updateMessage(messageModel)
    }

    override fun onItemRemoved(messageModel: BaseItem) {
        repository.value.removeMessage(messageModel)
    }

    /**
     * Only the dispatcher's first registered listener answers, so the result is null when there
     * are no listeners or the dispatcher has been cleared.
     */
    override fun getItemsByType(type: TextMessageType): List<BaseItem>? {
        return repository.value.getMessages(type)
    }


   /**
    * Created eagerly with a reference to this view model, and setListener stores plugins in it.
    */
   private val pluginStore: IConstantNonNull<TorlaRexViewModel> by constantNonNull(TorlaRexViewModel(this))

    /**
     * The plugin's runtime class is the key, so two plugins of the same class share one key.
     */
    override fun setListener(plugin: ViewTypeRegistrar) {
        pluginStore.value.registerWidgetBinder(plugin.javaClass, plugin)
    }
}
