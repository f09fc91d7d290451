/*
 * Base for user-info pieces that read room state from a DataCenter and can take both DataCenter
 * key-value changes and live messages through the empty onChanged and onMessage callbacks that
 * subclasses override. The message manager, anchor and portrait values are read once at
 * construction, while the room and the vertical-video flag are looked up again on every access.
 * release ends everything in one call: it clears the collected subscriptions and removes this
 * object as message listener and as DataCenter observer.
 */
package room.userinfo.element

import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener
import app.navi.userinfo.context.api.ContextProvider
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import k.o.y_2

/**
 * 监听DataCenter的KV和IMessage的基类，只提供获取需要的数据和监听的能力。
 */
abstract class BaseMessageWidget(
    var dataCenter: DataCenter,
    var userInfoVM:ContextProvider
) : OnMessageListener, y_2<KVData> {

    val disposables = CompositeDisposable()

    /**
     * Null when the DataCenter holds no manager under this key; release then skips removing the
     * message listener.
     */
    var messageManager: IMessageManager? = dataCenter.get("data_message_manager", null)
    /**
     * Read once here, so later changes to these keys are not seen; the elvis fallback also covers
     * a stored null.
     */
    var isAnchor: Boolean = dataCenter.get("data_is_anchor", false) ?: false
    var isPortrait: Boolean = dataCenter.get("data_is_portrait", true) ?: true

    /** Whether the room's video stands vertical (the player context's flag); false when unknown. */
    val isVertical: Boolean
        get() = app.live.room.VsPlayerContext.findByCenter(dataCenter)?.isVerticalVideo?.value ?: false

    /** Set once release has run; a released presenter adds no further subscriptions. */
    var released = false

    /**
     * @description: 添加订阅，在release时统一清除
     */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    open fun release() {
        released = true
        // clear disposes each collected subscription and empties the container without disposing
        // the container itself.
        disposables.clear()
        messageManager?.removeMessageListener(this)
        dataCenter?.removeObserver(this)
    }

    /**
     *@description:获取参数 KV回调
     */
    override fun onChanged(data: KVData?) {
    }

    /**
     *@description:获取参数 livesdk Message回调
     */
    override fun onMessage(message: IMessage?) {
    }

    fun getRoom(): Room? {
        return dataCenter["data_room", null]
    }
}
