/*
 * Contract for producing an optional View from a creation callback and an error callback.
 */
package bullet.model

import android.view.View

interface ViewFactory {

    /**
     * 这个方法的作用是创建一个View，需要使用到第一个传参Block，以及第二个传参Block中的错误处理
     */
    fun createView(createView: () -> Unit, onError: () -> Unit): View?
}
