/*
 * Runs the mix-list request on an IO thread pool and turns the response into a MixResult.
 */
package app.profile.mix

import app.mix.model.MixResult
import com.ss.android.ugc.aweme.mix.api.MixApi
import app.thread2.AppExecutors2
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.withContext

object ProfileMixRepository {

    suspend fun fetchProfileMixList(uid: String, cursor: Long, isSelf: Boolean): MixResult = withContext(AppExecutors2.ioPool.asCoroutineDispatcher()) {
        try {
            MixApi.fetchMixList(uid, cursor, isSelf)
        }catch (e:Exception){
            null
        }.let {
            // A thrown call, a null response and an empty mixInfos all become Error, so an empty
            // page never gives Success.
            if (it == null || it.mixInfos.isNullOrEmpty()){
                MixResult.Error(Exception("mix request failed"))
            }else{
                MixResult.Success(it)
            }
        }
    }
}
