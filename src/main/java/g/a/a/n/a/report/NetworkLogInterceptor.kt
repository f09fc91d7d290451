/*
 * Wraps a call on the chain's c: the result of the chain's a is returned unchanged once a log
 * entry has been built from it, and any exception is logged with the request's d() as path and
 * then rethrown. An entry for a result is built only when its b() list holds an element whose a is
 * "x-tt-logid" with a non-empty b.
 */
package g.a.a.n.a.report

import com.bytedance.android.logsdk.format.Spm
import g.a.a.n.util.report
import g.a.f0.b0.c
import g.a.f0.d0.a
import g.a.f0.d0.b
import g.a.f0.w_2

class NetworkLogInterceptor :a{

    private val category: String = "network"

    private val logTag = "network"

    override fun b(chain: a.a_2): w_2<*> {
        val realChain = chain as b
        val oldRequest = realChain.c

        return try {
            val response = realChain.a(oldRequest)
            logHeaders(oldRequest, response)
            response
        } catch (e: Exception) {
            logException(oldRequest, e)
            // Rethrowing after logging means the caller still sees the failure.
            throw e
        }
    }

    private fun logHeaders(request: c, response: w_2<*>) {

        var logid: String? = null
        val responseDTO = response
        // A null b() counts as an empty list, so no entry is built; if several elements match, the
        // last one wins.
        for (header in responseDTO.b() ?: emptyList()) {
            if (header.a == "x-tt-logid") {
                logid = header.b
            }
        }
        if (!logid.isNullOrEmpty()) {
            val spm = Spm.obtain("a100.b4000")
                .result(response.a())
                .addArg("logid", logid)
                .addArg("path", request.d())
            spm.apply(logTag)
        }
    }

    private fun logException(oldRequest: c, e: Exception) {
        // A failure always logs a fixed result of 100, with an empty reason when the exception has
        // no message.
        val spm = Spm.obtain("a100.b4000")
            .result(100)
            .reason(e.message ?: "")
            .addArg("path", oldRequest.d())
        spm.apply(logTag)
    }
}
