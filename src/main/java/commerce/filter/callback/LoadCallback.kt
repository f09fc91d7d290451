/*
 * Reports how a load ended: success carries no data, and failure carries the exception.
 */
package commerce.filter.callback

interface LoadCallback {
    fun onSuccess()
    
    fun onError(error: Exception)
}
