/*
 * Evaluates nineteen KTV room rules that cover releasing the microphone, the camera, or both. The
 * cases include muting, turning the camera off, a closed link, the live stream ending, photo or
 * album pages while not singing, video singing in the background, and a half-screen chat fragment.
 * When the LIVE_PERMISSION_SWITCH setting is on, both use flags are forced to true first, so every
 * permission term passes and only the room state decides. The messages of matching rules are
 * joined and passed to report. After that, the inherited shouldSkipThisRoundCheck and checkResult
 * give the verdict.
 */
package app.permission.base

import android.text.TextUtils
import android.util.Log
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

class VoiceKtvRoomInterceptor: BasePermissionMonitor() {

    override fun shouldIntercept(): Boolean {
        // This writes the shared inherited flags, not locals, so the log and every rule below read
        // the forced true values. Nothing in this method sets them back to false.
        if (LiveConfigSettingKeys.LIVE_PERMISSION_SWITCH.value) {
            isMicrophonePermissionUse = true
            isCameraPermissionUse = true
        }
        Log.e("BasePermissionMonitor", "VoiceKtvRoomInterceptor intercept, " +
                "isMicrophonePermissionUse = $isMicrophonePermissionUse " +
                "isCameraPermissionUse = $isCameraPermissionUse");

        //检查规则
        val shouldDowngrade1 = !isAnchor() && isMuted() && isMicrophonePermissionUse
        val shouldDowngrade2 = !isAnchor() && isLinking() && isGuestMuted() && isMicrophonePermissionUse
        val shouldDowngrade3 = isAnchor() && isMuted() && isMicrophonePermissionUse
        // Rules 4 to 6 check only isCameraPermissionUse, so they can fire while the microphone
        // flag is false.
        val shouldDowngrade4 = isAnchor() && isCameraLinkedOn() && isCameraPermissionUse
        val shouldDowngrade5 = !isAnchor() && isCameraLinkedOn() && isCameraPermissionUse
        val shouldDowngrade6 = !isAnchor() && isGuestCameraOn() && isCameraPermissionUse
        // Rules 7 to 10 and 19 accept either permission. For example, a guest with only the camera
        // in use still fires rule 7 when isLinkClosed is true.
        val shouldDowngrade7 = !isAnchor() && isLinkClosed() && (isMicrophonePermissionUse || isCameraPermissionUse)
        val shouldDowngrade8 = !isAnchor() && isGuestLeaving() && (isMicrophonePermissionUse || isCameraPermissionUse)
        val shouldDowngrade9 = isLiveOff() && (isMicrophonePermissionUse || isCameraPermissionUse)
        //原生页面：嘉宾打开个人主页，判断当前页面“UserProfileActivity“
        val shouldDowngrade10 = !isAnchor() && isOnRoomPage() && currentActivityName().contains("UserProfileActivity") && (isMicrophonePermissionUse || isCameraPermissionUse)

        //原生页面：嘉宾进入拍照识别页
        val shouldDowngrade11 = !isAnchor() && !isSinging() && !isMuted() && isPhotoSelected() && isMicrophonePermissionUse
        //原生页面：嘉宾进入选择图片相册页
        val shouldDowngrade12 = !isAnchor() && !isSinging() && !isMuted() && isAlbumSelected() && isMicrophonePermissionUse
        //原生页面：主播进入拍照识别页
        val shouldDowngrade13 = isAnchor() && !isSinging() && !isMuted() && isPhotoSelected() && isMicrophonePermissionUse
        //原生页面：主播进入选择图片相册页
        val shouldDowngrade14 = isAnchor() && !isSinging() && !isMuted() && isAlbumSelected() && isMicrophonePermissionUse


        // Rules 11 to 14 above require not singing and not muted, which makes them mutually
        // exclusive with rules 1 and 3. Rule 15 fires for a linked guest in the background while
        // isGuestMuted still holds.
        val shouldDowngrade15 = !isAnchor() && isLinking() && isInBackground() && isMicrophonePermissionUse && isGuestMuted()
        // Rules 16 to 18 need singing with video song enabled and check only the camera flag, so
        // the microphone may remain in use.
        val shouldDowngrade16 = isAnchor() && isSinging() && isVideoSongEnabled() && isInBackground() && isCameraPermissionUse
        val shouldDowngrade17 = !isAnchor() && isSinging() && isVideoSongEnabled() && isInBackground() && isCameraPermissionUse
        // Unlike the chat room invite rules, this one also requires isSinging and
        // isVideoSongEnabled, and it exists only for the anchor.
        val shouldDowngrade18 = isAnchor() && isSinging() && isVideoSongEnabled() && isInviteSelectShown() && (currentActivityName().contains("RelationSelectActivity") && isCameraPermissionUse)
        //私信会话页：判断当前 Fragment 是否为 HalfChatDialogFragment
        val shouldDowngrade19 = !isAnchor() && (currentFragmentName().contains("HalfChatDialogFragment") && (isMicrophonePermissionUse || isCameraPermissionUse))

        // Rule 19 matches on currentFragmentName rather than the activity name. Messages are
        // appended in rule order, and false rules add an empty string.
        var sb = StringBuilder("")
        sb.append(if (shouldDowngrade1) "语音ktv，嘉宾静音自己，麦克风权限释放" else "")
        sb.append(if (shouldDowngrade2) "语音ktv，主播&管理员静音嘉宾，嘉宾麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade3) "语音ktv，主播静音自己，麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade4) "语音ktv，主播关闭自己摄像头，摄像头权限释放 \n" else "")
        sb.append(if (shouldDowngrade5) "语音ktv，嘉宾关闭自己摄像头，摄像头权限释放 \n" else "")
        sb.append(if (shouldDowngrade6) "语音ktv，主播&管理员关闭嘉宾摄像头，摄像头权限释放 \n" else "")
        sb.append(if (shouldDowngrade7) "语音ktv，主播&管理员断开嘉宾连线，嘉宾摄像头和麦克风权限都释放 \n" else "")
        sb.append(if (shouldDowngrade8) "语音ktv，嘉宾自己断开连线，嘉宾摄像头和麦克风权限都释放 \n" else "")
        sb.append(if (shouldDowngrade9) "语音ktv，主播关播。主播和嘉宾的摄像头，麦克风权限都释放 \n" else "")
        sb.append(if (shouldDowngrade10) "语音ktv，嘉宾点击其他人头像进入主页，麦克风和摄像头权限都释放 \n" else "")

        sb.append(if (shouldDowngrade11) "语音ktv，嘉宾未静音，未演唱时，选择虚拟形象选择拍照识别，相机页面麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade12) "语音ktv，嘉宾未静音，未演唱时，选择虚拟形象选择照片识别，相册页面麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade13) "语音ktv，主播未静音，未演唱时，选择虚拟形象选择拍照识别，相机页面麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade14) "语音ktv，主播未静音，未演唱时，选择虚拟形象选择照片识别，相册页面麦克风权限释放 \n" else "")


        sb.append(if (shouldDowngrade15) "语音ktv，嘉宾被静音后切后台，主播解除静音。嘉宾麦克风权限仍然是释放状态 \n" else "")
        sb.append(if (shouldDowngrade16) "语音ktv，主播开启视频演唱，演唱时，主播切换后台，摄像头权限释放 ，麦克风权限不释放 \n" else "")
        sb.append(if (shouldDowngrade17) "语音ktv，嘉宾开启视频演唱，演唱时，嘉宾切换后台，摄像头权限释放 ，麦克风权限不释放 \n" else "")
        sb.append(if (shouldDowngrade18) "语音ktv，主播开启视频演唱，演唱时，点击邀请好友，点击邀请更多，拉起（全屏）邀请好友页面，摄像头权限释放 \n" else "")
        sb.append(if (shouldDowngrade19) "语音ktv，双端嘉宾接收到私信，点开私信push进入会话页，直播间麦克风和摄像头权限都释放 \n" else "")


        // The combined text goes to report. checkResult, which decides the return value, is
        // inherited and never set here.
        report(sb.toString())
        Log.e("BasePermissionMonitor", "VoiceKtvRoomInterceptor checkRules: shouldSkipThisRoundCheck = $shouldSkipThisRoundCheck, checkResult = $checkResult")
        // A pending skip discards this round's verdict once and clears itself, so the following
        // call is decided by checkResult.
        if (shouldSkipThisRoundCheck) {
            shouldSkipThisRoundCheck = false
            return false
        } else {
            return !TextUtils.isEmpty(checkResult)
        }
    }

}
