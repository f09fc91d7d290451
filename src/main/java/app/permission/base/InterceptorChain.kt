/*
 * Each proceed gives the interceptor at index a chain for index + 1; past the end of the list it
 * does nothing.
 */
package app.permission.base

class InterceptorChain(private val index: Int, private val interceptors: List<Interceptor>) : Interceptor.Chain {
    override fun proceed() {
        if (index >= interceptors.size) {
            return
        }
        interceptors[index].intercept(InterceptorChain(index + 1, interceptors))
    }
}
