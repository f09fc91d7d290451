/*
 * A step that is handed a chain whose proceed passes control onward.
 */
package app.permission.base

interface Interceptor {
    fun intercept(chain: Chain?)

    fun shouldIntercept(): Boolean

    interface Chain {
        fun proceed()
    }
}
