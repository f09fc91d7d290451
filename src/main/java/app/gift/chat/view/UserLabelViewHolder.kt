/*
 * Shows a text message with an optional user label icon in front of it, building on
 * AudioTextMessageViewHolder. The base class gets its click listeners through the
 * get*ClickListener overrides. Message, play and long clicks go to inner listeners. Each reads the
 * current message from messageGetter and passes it to actionListener as a
 * GiftActionDispatcher.ActionAdapter. Copy clicks get a listener that does nothing, and bindData
 * shows or hides the label depending on whether the message has an icon.
 */
package app.gift.chat.view

import android.view.View
import app.card.CardBase
import app.chat.message.span.UserNameMessageViewModel
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.live.list.holder.TextConfig
import audio.message.viewholder.AudioTextMessageViewHolder
import chat.text.link.RoomProvider
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.interactivity.R
import live.message.widget.gift.GiftActionDispatcher
import app.common.util.dpToPxInt

/**
 * A text message view holder that also shows a user label icon
 * in front of the message
 */
internal class UserLabelViewHolder(itemView: View, roomGetter: RoomProvider) :
    AudioTextMessageViewHolder(itemView, roomGetter, true, false) {

    /**
     * Label icon in front of the text. bindData sets whether it is visible, and
     * measureContentWidth reads that.
     */
    private val userLabelView = itemView.findViewById<HSImageView>(R.id.userLabel)

    /**
     * Receives click actions. While it is null, every listener here does nothing and long clicks
     * return false.
     */
    @JvmField
    var actionListener: MessageActionListener? = null

    private val clickListener = MessageClickListener()
    private val longClickListener2 = MessageLongClickListener()
    private val secondaryClickListener = MessageSecondaryClickListener()
    /**
     * A shared singleton, so every holder hands out the same no-op listener for copy clicks.
     */
    private val nullClickListener = NoOpClickListener

    override fun measureContentWidth(): Float {
        // The label adds width only when it is visible and has a drawable with positive intrinsic
        // width. Then 8dp of spacing is added. For example, a 40px icon adds 8.dpToPxInt() + 40.
        val labelWidth = if (userLabelView.visibility == View.VISIBLE
            && userLabelView.drawable != null && userLabelView.drawable.intrinsicWidth > 0
        ) {
            ScreenUtils2.dpToPxInt(8f) + userLabelView.drawable.intrinsicWidth
        } else 0
        return labelWidth + super.measureContentWidth()
    }

    /**
     * Play clicks go to the secondary-click listener, which calls handleSecondaryClick.
     */
    override fun getPlayClickListener(): View.OnClickListener {
        return secondaryClickListener
    }

    override fun getCopyClickListener(): View.OnClickListener {
        return nullClickListener
    }

    override fun getLongClickListener(): View.OnLongClickListener {
        return longClickListener2
    }

    override fun getMessageClickListener(): View.OnClickListener {
        return clickListener
    }

    override fun bindData(message: CardBase<*>, position: Int, textConfig: TextConfig?) {
        // The textConfig argument is not passed on, so the base bind always gets null.
        super.bindData(message, position, null)
        // evaluated lazily: whether this holder still shows the bound message
        val sticky = { message == messageGetter.invoke() }
        val icon = message.icon
        // A message without an icon sets the label to GONE, so the label adds no width in
        // measureContentWidth.
        if (icon == null) {
            userLabelView.setVisibilityGone()
        } else {
            userLabelView.setVisibilityVisible()
            loadImageInto(userLabelView, icon, sticky)
        }
    }

    /**
     * An empty override, so the base background step does not run for this holder.
     */
    override fun applyBackground(message: UserNameMessageViewModel) {
    }

    inner class MessageClickListener() : View.OnClickListener {

        override fun onClick(v: View) {
            // The listener is read at click time, so a listener set after binding still gets the
            // click. It is cast to GiftActionDispatcher.ActionAdapter, so it must be of that type.
            if (actionListener != null) {
                val message = messageGetter.invoke()
                (actionListener!! as GiftActionDispatcher.ActionAdapter).handleMessageClick(message)
            }
        }
    }

    inner class MessageLongClickListener() :
        View.OnLongClickListener {

        override fun onLongClick(v: View): Boolean {
            if (actionListener != null) {
                val message = messageGetter.invoke()
                // Returning true consumes the long click. With no listener, false is returned and
                // the event is not consumed.
                val haveLongClicked = (actionListener!! as GiftActionDispatcher.ActionAdapter).handleLongClick(message)
                return haveLongClicked
            }
            return false
        }
    }

    inner class MessageSecondaryClickListener() :
        View.OnClickListener {

        override fun onClick(v: View) {
            if (actionListener != null) {
                val message = messageGetter.invoke()
                (actionListener!! as GiftActionDispatcher.ActionAdapter).handleSecondaryClick(message)
            }
        }
    }

    object NoOpClickListener : View.OnClickListener {

        override fun onClick(v: View?) {
        }
    }
}
