/*
 * Lets subclasses write a throwing execute step, while process reports any exception as a failed
 * result.
 */
package app.task.dispatch

import app.cache.handler.Result
import java.io.IOException
import org.json.JSONException

internal abstract class AbstractTask<INPUT, OUTPUT>(taskId: RequestKind) :
    TaskBase<INPUT, OUTPUT>(taskId) {


    @Throws(IOException::class, JSONException::class)
    abstract fun execute(input: INPUT)


    final override fun process(input: INPUT) {
        try {
            this.execute(input)

        } catch (e: Exception) {
            val ex = e as Exception


            // Reported through complete, so the state machine finishes exactly as it would with a
            // normal result.
            this.complete(Result.Failure(ex))

        }
    }
}
