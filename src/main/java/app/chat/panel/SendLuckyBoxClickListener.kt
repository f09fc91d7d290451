/*
 * On click, parses a fixed lucky-box rich-text JSON message and adds it to the item pool as a
 * custom-view text item.
 */
package app.chat.panel

import android.view.View
import app.live.room.chat.RichText
import app.room.item.BaseTextItem
import app.room.item.ItemPresenter
import app.room.item.TextMessageType
import app.live.uplink.GsonHolder
import io.reactivex.disposables.CompositeDisposable

/**
 * 发送礼物红包类型消息
 */
class SendLuckyBoxClickListener(
    presenter: ItemPresenter,
    disposable: CompositeDisposable,
    private val viewModel: ChatPanelController
) : Function1<View, Unit> {

    override fun invoke(it: View) {
        // Returns before any parsing when there is no pool.
        val itemPool = viewModel.pool ?: return
        // Each {n:kind} slot in default_pattern is filled by the n-th entry of pieces, ordered
        // user, string, image, string, so reordering pieces changes the rendered sentence.
        val content =
            "{\"key\":\"webcast_luckybox_cmtmsg\",\"default_pattern\":\"{0:user} 送出{1:string}{2:image}x1，价值{3:string}\",\"default_format\":{\"color\":\"#ef9a9a\",\"weight\":400,\"use_remote_clor\":true},\"pieces\":[{\"type\":11,\"user_value\":{\"user\":{\"id\":\"1000000000000001\",\"nickname\":\"测试用户\"}},\"format\":{\"color\":\"#9e9e9e\",\"weight\":400,\"use_remote_clor\":true}},{\"type\":1,\"string_value\":\"礼物红包\"},{\"type\":15,\"image_value\":{\"image\":{\"url_list\":[\"http://images.example/img/gift.image\"]}}},{\"type\":1,\"string_value\":\"20抖币\"}]}"
        // The non-null assertion throws NullPointerException if GsonHolder has no Gson instance,
        // and malformed content makes fromJson throw.
        val richText = GsonHolder.getGson()!!.fromJson(content, RichText::class.java)
        val item = BaseTextItem.createWithUser(TextMessageType.TEST_CUSTOM_VIEW, richText)
        itemPool.onItemAdded(item)
    }

}
