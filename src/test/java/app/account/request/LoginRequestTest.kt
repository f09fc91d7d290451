/*
 * Tests LoginRequest without a network. Responses are fed to handleResponse as JSON objects, and
 * buildResult turns the request's state plus a RequestContext into a JsonResult. Collecting
 * records what reaches each callback, so the routing done by handleResult can be checked.
 */
package app.account.request

import app.account.api.model.ApiCall
import app.account.passport.ApiCallbackAdapter
import app.request.RequestContext
import app.result.JsonResult
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

class LoginRequestTest {

    /**
     * Stores the last result and code given to onSuccess or onFailure; they stay null or zero
     * until called.
     */
    private class Collecting : ApiCallbackAdapter<JsonResult>() {
        var success: JsonResult? = null
        var failure: JsonResult? = null
        var failureCode = 0

        override fun onSuccess(t: JsonResult) {
            success = t
        }

        override fun onFailure(t: JsonResult, i: Int) {
            failure = t
            failureCode = i
        }
    }

    private fun request(callback: ApiCall<*>) =
        LoginRequest(null, LoginRequest.buildRequest("https://host/passport/user/info/", null, null, true), callback)

    @Test
    fun answerWithUserIdCarriesTheUserAndOneWithoutCarriesNone() {
        val withUser = request(Collecting())
        val answer = JSONObject("""{"data":{"user_id":42,"screen_name":"someone","avatar_url":"a"}}""")
        // The whole answer and its data object are passed separately, and the whole answer comes
        // back as the result's extra.
        withUser.handleResponse(answer, answer.getJSONObject("data"))
        val result = withUser.buildResult(true, RequestContext(withUser.request)) as JsonResult
        assertTrue(result.success)
        assertEquals(42L, result.user.userId)
        assertEquals("someone", result.user.screenName)
        assertSame(answer, result.extra)

        val noUser = request(Collecting())
        // An empty user_id yields a result with no user.
        val empty = JSONObject("""{"data":{"user_id":""}}""")
        noUser.handleResponse(empty, empty.getJSONObject("data"))
        assertNull((noUser.buildResult(true, RequestContext(noUser.request)) as JsonResult).user)
    }

    @Test
    fun failedResultTakesTheErrorOfTheContextAndReachesOnFailure() {
        val callback = Collecting()
        val request = request(callback)
        // The failure code is read from the context's retryCount and the description from its
        // sessionId, as the asserts below show.
        val context = RequestContext(request.request).apply {
            retryCount = 1105
            sessionId = "session expired"
        }
        val result = request.buildResult(false, context) as JsonResult
        assertFalse(result.success)
        assertNull(result.user)
        // handleResult sends a failed result to onFailure only, together with that code.
        callback.handleResult(result)
        assertNull(callback.success)
        assertSame(result, callback.failure)
        assertEquals(1105, callback.failureCode)
        assertEquals("session expired", callback.failure!!.description)
    }

    @Test
    fun buildRequestPicksTheMethodAndAddsParamsOnlyWhenGiven() {
        // true gives a get request; the second map becomes the headers and the third the params.
        val get = LoginRequest.buildRequest("u", mapOf("a" to "1"), mapOf("h" to "v"), true)
        assertEquals("get", get.method)
        assertEquals(listOf("a" to "1"), get.headers.map { it.key to it.value })
        assertEquals("v", get.params["h"])
        // An empty header map gives null headers rather than an empty list.
        val post = LoginRequest.buildRequest("u", emptyMap(), null, false)
        assertEquals("post", post.method)
        assertNull(post.headers)
    }
}
