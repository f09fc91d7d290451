/*
 * Holder that shows the text of an EmptyPresenter card in its tv_tip view; any other card type
 * leaves the view as it was.
 */
package app.live.textmessage.viewholder

import android.view.View
import android.widget.TextView
import app.card.CardBase
import app.chat.message.span.EmptyPresenter
import app.live.list.holder.BaseHolder
import app.live.list.holder.TextConfig
import com.bytedance.android.live.interactivity.R

/**
 * For EmptyPresenter
 */
class TipMessageHolder(itemView: View) : BaseHolder(itemView) {
    val tipView: TextView = itemView.findViewById(R.id.tv_tip)

    override fun bindData(data: CardBase<*>, position: Int, textMessageConfig: TextConfig?) {
        if (data is EmptyPresenter) {
            // Throws if the presenter carries anything other than an EmptyMessage.
            val message = data.message as EmptyPresenter.EmptyMessage
            tipView.text = message.text
        }
    }
}
