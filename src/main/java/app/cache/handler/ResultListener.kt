/*
 * Callback that receives a finished task's result and can be written as a lambda.
 */
package app.cache.handler

fun interface ResultListener {

    fun onResult(result: TaskResult)

}
