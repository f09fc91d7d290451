/*
 * Loads another user's profile from a single String id parameter and turns a nonzero status code
 * into an ApiException.
 */
package app.teen.userprofile

import app.log2.BaseModel
import app.loading.ApiException
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.teen.profile.api.TeenProfileApi

class OtherUserTask : BaseModel<User>() {

    override fun fetchData(vararg params: Any?): User? {
        val response = TeenProfileApi.api().getUserOther(params[0] as String).get()
        // Only status 0 counts as success; any other code throws before the user is read.
        if (response.status_code != 0) {
            throw ApiException(response.status_code).setErrorMsg(response.message)
                .setErrorMsg(response.status_msg).setPrompt(response.prompts)
        }
        return response.getUser()
    }

    override fun checkParams(vararg params: Any?): Boolean {
        // Accepts exactly one parameter, the id that fetchData casts to String.
        return params.size == 1
    }
}
