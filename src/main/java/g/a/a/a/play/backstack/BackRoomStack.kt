package g.a.a.a.play.backstack

import android.os.Bundle
import app.live.room.callback.BundleStore
import java.util.Stack

class BackRoomStack(filters: List<Any?>, transforms: List<Any?>)
    : BundleStore {

    private val backStack: Stack<Bundle> by lazy {
        Stack<Bundle>()
    }

    // Removes and returns the top bundle, or null when the stack is empty.
    override fun getSnapshot(): Bundle? {
        return getStack().takeIf { it.isNotEmpty() }?.pop()
    }

    // Returns the top bundle without removing it, or null when the stack is empty.
    override fun getExtras(): Bundle? {
        return getStack().takeIf { it.isNotEmpty() }?.peek()
    }

    override fun clear() {
        getStack().clear()
    }

    override fun size(): Int {
        return getStack().size
    }

    /**
     * Returns the live stack itself, so callers that push or pop through it change what
     * getSnapshot and getExtras see.
     */
    fun getStack(): Stack<Bundle> {
        return backStack
    }
}
