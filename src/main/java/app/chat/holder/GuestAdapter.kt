package app.chat.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.sytato.platform.model.LinkPlayerInfo
import scope.enter
import scope.leave

/**
 * 嘉宾adapter基类，持有一个懒创建的作用域
 * @param T 作用域类型（泛型约束为 GuestScope）
 */
@Suppress("UNCHECKED_CAST")
abstract class GuestAdapter<T : GuestScope> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 创建作用域（由子类实现）
     */
    abstract fun createScope(): T

    /**
     * 懒创建的作用域对象，创建后立即进入
     */
    protected val scopeLazy = lazy(LazyThreadSafetyMode.NONE) {
        // The scope is entered on first access through getScope, and again by attachListener on
        // reattach after a leave.
        createScope().also { 
            // Entering here pairs with the leave call when the RecyclerView detaches from its
            // window.
            it.enter()
        }
    }
    
    /**
     * 获取区域控制作用域
     */
    fun getScope(): T = scopeLazy.value

    /**
     * 获取槽位列表
     */
    abstract fun getGuests(): List<LinkPlayerInfo?>

    private var scopeLeft = false

    /**
     * RecyclerView 从窗口分离时离开作用域，重新附着时再进入
     */
    private val attachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            if (scopeLeft) {
                scopeLeft = false
                getScope().enter()
            }
        }
        override fun onViewDetachedFromWindow(v: View) {
            // Calling getScope here forces scope creation if it never happened, entering it
            // just before leaving.
            if (!scopeLeft) {
                scopeLeft = true
                getScope().leave()
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The listener is added on every attach and removed again when the adapter detaches.
        super.onAttachedToRecyclerView(recyclerView)
        recyclerView.addOnAttachStateChangeListener(attachListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.removeOnAttachStateChangeListener(attachListener)
    }

}
