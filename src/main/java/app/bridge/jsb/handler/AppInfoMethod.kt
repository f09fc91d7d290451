package app.bridge.jsb.handler

import android.app.Activity
import app.common.util.ScreenUtils2
import app.common.util.ScreenUtils3
import app.core.ServiceLocator
import app.hybrid.model.AbstractAppInfoMethod
import app.hybrid.model.AppInfoParams
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.common.utility.NetworkUtils
import com.ss.android.common.applog.AppLog
import jsbridge.permission.BridgeContext
import live.util2.LiveUtils
import org.json.JSONObject

/**
 * The browser bridge's "appInfo" method: answers the page at once with the app, device, user,
 * screen and room details, read from the same host sources as the live bridge's app-info method.
 * There is no page blacklist here, so the orientation is the activity's actual one.
 */
class AppInfoMethod : AbstractAppInfoMethod<JSONObject, AppInfoParams>() {

    override fun handle(params: JSONObject, context: BridgeContext) {
        val info = AppInfoParams()
        val hostContext = ServiceLocator.getService(IHostContext::class.java)
        info.appName = hostContext.appName()
        info.appId = hostContext.appId().toString()
        // The version name, or the version code when the name is empty.
        var versionName = hostContext.getVersionName()
        if (versionName.isNullOrEmpty()) {
            versionName = hostContext.getVersionCode()
        }
        info.appVersion = versionName
        info.versionCodeText = hostContext.getVersionCode()
        info.versionCode = versionName
        info.netType = NetworkUtils.getNetworkAccessType(hostContext.context())
        val pageContext = context.context
        // A context that is not an activity reports "vertical".
        info.orientation = if (pageContext is Activity && ScreenUtils3.isLandscape(pageContext)) "horizontal" else "vertical"
        info.deviceId = AppLog.r()
        val userService = ServiceLocator.getService(IUserService::class.java)
        info.userId = LiveUtils.currentUserIdString(userService)
        info.secUserId = userService.user().getCurrentUser().getSecUid()
        info.screenWidth = ScreenUtils2.pxToDp(ScreenUtils2.getSystemScreenWidth())
        info.screenHeight = ScreenUtils2.pxToDp(ScreenUtils2.getSystemScreenHeight())
        info.updateVersionCode = hostContext.getUpdateVersionCode().toString()
        info.webcastSdkVersion = 2380.toString()
        // start_time is left out when the user is in no room.
        val currentRoom = ServiceLocator.getService(IRoomService::class.java).getCurrentRoom()
        if (currentRoom != null) {
            info.startTime = currentRoom.getCreateTime()
        }
        info.status = AppInfoParams.Status.Success
        finishWithResult(info)
    }
}
