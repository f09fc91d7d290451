/*
 * Holds filters in insertion order and an optional listener; addInterceptor returns the chain so
 * calls can be chained.
 */
package app.vs.barrage.filter

class MessageFilterChain {
    var interceptors: MutableList<MessageFilter> = ArrayList()
    var listener: MessageListener? = null


    fun addInterceptor(interceptor: MessageFilter) : MessageFilterChain {
        interceptors.add(interceptor)
        return this
    }
}
