/*
 * Shows a bottom-anchored dialog with pin, reply and cancel actions for a clicked chat message.
 * onCreate inflates the layout and makes the dialog itself the click listener for all three views.
 * onClick turns the stored event into an event-bus post and then dismisses. Pin posts a
 * CountdownComment built from the message. Reply posts a MessageInfo whose payload records whether
 * the message's user owns the current room. When dialogData is null, any click only dismisses.
 */
package interactivity.requestpin

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import app.core.ServiceManager
import app.live.click.ClickMessageContentEvent
import app.live.events.MessageInfo
import app.live.model3.CountdownComment
import app.events.EventBus
import com.bytedance.android.live.interactivity.R
import com.bytedance.android.live.room.IRoomService
import androidx.appcompat.app.AppCompatDialog

class RequestPinDialog(
    context: Context,
    var pinEnabled: Boolean,
    var dialogData: ClickMessageContentEvent?
): AppCompatDialog(context,R.style.garvinia_common_bottom_dialog_normal), View.OnClickListener {

    /**
     * These lazy lookups run on first access, so they must not be read before setContentView in
     * onCreate, or the lookup runs before the layout exists.
     */
    private val pinView by lazy { findViewById<TextView>(R.id.tv_pin) }

    private val replyView by lazy { findViewById<TextView>(R.id.tv_reply) }

    private val cancelView by lazy { findViewById<TextView>(R.id.tv_cancel) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(R.layout.garvinia_dialog_request_pin)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width sheet sized to its
        // content.
        window?.setLayout(-1, -2)
        pinView?.let {
            // pinEnabled is read only here, so changing it after onCreate does not update the pin
            // view.
            it.isEnabled = pinEnabled
            it.setOnClickListener(this)
        }
        replyView?.setOnClickListener(this)
        cancelView?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.tv_pin -> dialogData?.let {
                EventBus.getInstance().post(CountdownComment().also { cc ->
                    cc.content =  it.clickMessage.messageId3
                    cc.commentMsgId =  it.clickMessage.timestamp
                    cc.commenterNickname =  it.clickMessage.user.realNickName
                    cc.commenterId =  it.clickMessage.user.id
                })
            }
            R.id.tv_reply -> dialogData?.let {
                val nickname = it.clickMessage.user.nickName
                EventBus.getInstance().post(MessageInfo(1, nickname).also { mi ->
                    val userId = it.clickMessage.user.id
                    // 消息用户id等于直播间主播id，本会话为主播
                    // 不等于，则为管理员执行的操作
                    val isAnchor = userId == (ServiceManager.getService(IRoomService::class.java).currentRoom?.ownerUserId ?: 0L)
                    mi.info = MessageInfo.RequestPayload(
                        "anchor_reply",
                        isAnchor,
                        userId,
                        4,
                        nickname,
                        it.clickMessage.timestamp
                    ).also { rp ->
                        rp.addHeader(
                            "user_type",
                            if(isAnchor) "anchor" else "admin"
                        )
                    }
                })
            }
        }
        // Runs after every branch, including cancel and a null dialogData, so each click closes
        // the dialog.
        dismiss()
    }

}
