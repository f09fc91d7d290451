/*
 * SEI consumer contract: a default accept-all filter plus a handler that may throw.
 */
package app.ktv.sei

import java.io.IOException
import org.json.JSONException

interface SeiListener {

    fun shouldHandle(result: SeiEnvelope): Boolean = true

    @Throws(IOException::class, JSONException::class)
    fun handle2(sei: SeiEnvelope): Unit
}
