package app.live.sdk.core.commerce.cart.state.context

import androidx.lifecycle.MutableLiveData

/**
 * The commerce (shopping cart) state of the current room: the cart panel's state, which pages read
 * to keep the screen from rotating under an open cart. The room that shows a cart makes its context
 * current with [bind]; none is current otherwise.
 */
class CommerceContext {
    private val cartState = MutableLiveData<CartState>()

    fun cartState(): MutableLiveData<CartState> = cartState

    /** The cart panel's state: whether it is showing. */
    class CartState(private val showing: Boolean) {
        fun isShowing(): Boolean = showing
    }

    companion object {
        private var currentContext: CommerceContext? = null

        @JvmStatic
        fun current(): CommerceContext? = currentContext

        @JvmStatic
        fun bind(context: CommerceContext?) {
            currentContext = context
        }
    }
}
