/*
 * Sends a digg request for one item, blocking until it answers, and returns the item id with the
 * action type when the status code is zero. A call takes two or three arguments: the id first,
 * then the integer type, which is recorded in actionType before the request is sent.
 */
package app.teen.digg

import androidx.core.util.Pair
import app.evravio.ClickListenerAdapter
import app.loading.ApiException
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.base.api.BaseResponse
import com.ss.android.ugc.aweme.teen.actionapi.TeenAwemeActionApi

class DiggAction : ClickListenerAdapter() {

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun checkParams(vararg params: Any?): Boolean {
        params.apply {
            if (size != 2 && size != 3) return false
        }
        return true
    }

    override fun execute(vararg params: Any?): Pair<String, Int> {
        val type = params[1] as Int
        actionType = type
        val aid = params[0] as String

        val response: BaseResponse? = TeenAwemeActionApi.api.diggAweme(aid, type, 0).get()
        // A null response also fails, with code 0 and an empty message.
        if (response == null || response.status_code != 0) {
            throw ApiException(response?.status_code ?: 0).setErrorMsg(response?.message ?: "").setErrorMsg(response?.status_msg ?: "").setPrompt(response?.prompts)
        }
        return Pair(aid, type)
    }
}
