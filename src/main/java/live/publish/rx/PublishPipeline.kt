/*
 * Turns draft parameters into one Observable that downloads the video, checks the downloaded file
 * and then publishes it. Observable.concat subscribes to each step only after the previous one
 * completes, so an error in any step ends the chain and the later steps never run. The download
 * step emits progress values, and the check and publish steps each emit 100. Nothing runs until
 * the result is subscribed, and each new subscription runs all three steps again.
 */
package live.publish.rx

import android.content.Context
import android.net.Uri
import app.core.ServiceLocator
import app.live.jsbridge.SaveDraftMethod
import app.live.recordpreview.RecordFileUtils
import app.common.util.ResUtil
import app.common.util.CoroutineUtils
import app.user.model.UserService2
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.Observable

class PublishPipeline(
 private val rxDownloadApi: RxDownloadApi = RxDownloadApi()
 , private val rxSaveDraftApi: RxHostBusinessApi = RxHostBusinessApi()
 , private val userService: IUserService = ServiceLocator.getService(IUserService::class.java)
): PublishTaskFactory {

    override fun publish(
        context: Context,
     params: SaveDraftMethod.Params
    ): Observable<Int> {
        val videoUrl = params.videoUrl
        val localPath = videoUrl.localPath()
        // A missing local path fails the returned Observable at once instead of throwing.
        if (localPath == null) {
         return Observable.error(Throwable("localPath is null"))
        }
        // The same draft instance feeds both the check step and the publish step.
        val draft = RealDraft(
            localPath,
            params.videoId,
            params.title,
            params.type,
            params.roomId,
            params.roomTime,
            params.startTime,
            params.endTime,
            params.shootWay,
            params.fragmentId,
            params.shoppingExtras.type,
            params.shoppingExtras.content,
            params.shoppingExtras.title,
            params.shoppingExtras.source,
            params.room(),
            userService.user().user(),
         params.shoppingExtras
            , params.promotionId
            , params.trackExtras
        )
        val taskList = CoroutineUtils.listOf(
            // download the video to the local path
            Observable.create(
                DownloadOnSubscribe(
                    rxDownloadApi,
                    videoUrl,
                    localPath,
                )
            ),
            // check the downloaded file
            Observable.create(
                CheckVideoOnSubscribe(
                    rxSaveDraftApi,
                    draft,
                    context,
                )
            ),
            // publish the video
            Observable.create(
                PublishVideoOnSubscribe(
                    rxSaveDraftApi,
                    draft,
                    context,
                )
            )
        )
        return Observable.concat(taskList)
    }

    // local file for the last path segment of the url, "ts" when there is none
    private fun String.localPath(): String? {
        // lastPathSegment is decoded, so encoded separators such as %2F or %5C can appear in it;
        // the two substringAfterLast calls keep only the text after them, e.g. a segment decoding
        // to a/..\clip.mp4 gives clip.mp4.
        val uri = Uri.parse(this)
        val segment = uri.lastPathSegment
            ?.substringAfterLast('/')
            ?.substringAfterLast('\\')
        // Empty, "." and ".." names fall back to ts, so the name passed on is never a bare dot
        // path.
        val fileName = if (segment.isNullOrEmpty() || segment == "." || segment == "..") "ts" else segment
        return RecordFileUtils.getRecordFilePath(ResUtil.context, fileName)
    }

    /**
     * Builds a Room that holds only the id and creation time taken from the parameters.
     */
    private fun SaveDraftMethod.Params.room(): Room {
        val room = Room()
        room.setId(roomId.toLong())
        room.createTime = createTime
        return room
    }

    /**
     * Copies only the current user's id and nickname into a new User.
     */
    private fun UserService2.user(): User {
        val user = User()
        user.setId(currentUser.id)
        user.setNickName(currentUser.nickName)
        return user
    }
}
