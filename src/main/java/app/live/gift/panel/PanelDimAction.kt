/*
 * Action that dims the holder's container to 32% opacity and switches its operations flag off.
 */
package app.live.gift.panel

/** 将面板置灰并禁用操作。 */
class PanelDimAction(val holder: GiftItemViewHolder) : Function0<Unit> {
    override fun invoke(): Unit {
        holder.containerView.setAlpha(0.32f)
        holder.operationEnabled = false
    }
}
