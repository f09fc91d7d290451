/*
 * Evaluates sixteen voice chat room rules. Each rule describes a case in which the microphone
 * should already have been released, such as a muted speaker, a closed link, the live stream being
 * off, going to the background without notifications, or leaving the live activity for another
 * screen. Every rule requires isMicrophonePermissionUse, so no rule fires while that flag is
 * false. The messages of all true rules are joined into one text and passed to report. The verdict
 * then comes from the inherited checkResult and shouldSkipThisRoundCheck, which are read only
 * after report has run.
 */
package app.permission.base

import android.text.TextUtils
import android.util.Log

class VoiceChatRoomInterceptor: BasePermissionMonitor() {

    /**
     * Returns true only when the round is not skipped and checkResult is non-empty.
     * isCameraPermissionUse is logged here, but no rule in this room type reads it.
     */
    override fun shouldIntercept(): Boolean {
        Log.e("BasePermissionMonitor", "VoiceChatRoomInterceptor intercept, " +
                "isMicrophonePermissionUse = $isMicrophonePermissionUse " +
                "isCameraPermissionUse = $isCameraPermissionUse");

        //检查规则
        val shouldDowngrade1 = isAnchor() && isMuted() && isMicrophonePermissionUse
        // Rules 1 and 2 differ only in isAnchor, so a muted user with the microphone in use fires
        // exactly one of them whatever role they hold.
        val shouldDowngrade2 = !isAnchor() && isMuted() && isMicrophonePermissionUse
        val shouldDowngrade3 = !isAnchor() && isLinking() && isGuestMuted() && isMicrophonePermissionUse
        val shouldDowngrade4 = !isAnchor() && isLinkClosed() && isMicrophonePermissionUse
        val shouldDowngrade5 = !isAnchor() && isGuestLeaving() && isMicrophonePermissionUse
        // There is no role check here, so turning the live stream off applies to the anchor and to
        // guests alike.
        val shouldDowngrade6 = isLiveOff() && isMicrophonePermissionUse
        val shouldDowngrade7 = isAnchor() && !isNotificationEnabled() && isInBackground() && isMicrophonePermissionUse
        val shouldDowngrade8 = !isAnchor() && !isNotificationEnabled() && isInBackground() && isMicrophonePermissionUse
        // Unlike rule 8, this rule ignores notifications, so a linked guest in the background
        // fires it even with notifications enabled.
        val shouldDowngrade9 = !isAnchor() && isInBackground() && isLinking() && isMicrophonePermissionUse
        //原生页面：嘉宾打开个人主页，判断当前页面“UserProfileActivity“
        val shouldDowngrade10 = !isAnchor() && isMicrophonePermissionUse && isOnRoomPage() && currentActivityName().contains("UserProfileActivity")

        //原生页面：相册、相机activity
        val shouldDowngrade11 = isAnchor() && isOnRoomPage() && !currentActivityName().contains("LiveBroadcastActivity") && isAlbumSelected() && isMicrophonePermissionUse
        // Page checks are substring matches on currentActivityName. When rule 11 or 12 fires and
        // the app is not in the background, rule 15 fires as well, so one pass can append several
        // messages.
        val shouldDowngrade12 = isAnchor() && isOnRoomPage() && !currentActivityName().contains("LiveBroadcastActivity") && isPhotoSelected() && isMicrophonePermissionUse
        //原生页面：邀请连线面板邀请更多好友页面，判断当前页面“RelationSelectActivity”
        val shouldDowngrade13 = isAnchor() && isMicrophonePermissionUse && currentActivityName().contains("RelationSelectActivity") && isInviteSelectShown()
        val shouldDowngrade14 = !isAnchor() && isMicrophonePermissionUse && currentActivityName().contains("RelationSelectActivity") && isInviteSelectShown()
        //其他非直播页面：当前页面不是直播页面
        val shouldDowngrade15 = isAnchor() && !isInBackground() && isOnRoomPage() && !currentActivityName().contains("LiveBroadcastActivity")  && isMicrophonePermissionUse
        // Guests are compared against LivePlayActivity, while anchors are compared against
        // LiveBroadcastActivity.
        val shouldDowngrade16 = !isAnchor() && !isInBackground() && isOnRoomPage() && !currentActivityName().contains("LivePlayActivity") && isMicrophonePermissionUse


        // Messages are appended in rule order, each ending with a newline. If no rule is true, the
        // text stays empty.
        var sb = StringBuilder("")
        sb.append(if (shouldDowngrade1) "语音聊天室，主播静音自己，麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade2) "语音聊天室，嘉宾静音自己，麦克风权限释放  \n" else "")
        sb.append(if (shouldDowngrade3) "语音聊天室，主播&管理员静音嘉宾，嘉宾麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade4) "语音聊天室，主播&管理员断开嘉宾连线，嘉宾麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade5) "语音聊天室，嘉宾自己断开连线，嘉宾麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade6) "语音聊天室，主播关播。主播和嘉宾的麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade7) "语音聊天室，主播关闭通知功能，主播切换后台，麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade8) "语音聊天室，嘉宾关闭通知功能，嘉宾切换后台，麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade9) "语音聊天室，嘉宾被静音后切后台，主播解除静音。嘉宾麦克风权限仍然是释放状态 \n" else "")
        sb.append(if (shouldDowngrade10) "语音聊天室，嘉宾点击其他人头像进入主页，麦克风权限释放 \n" else "")

        sb.append(if (shouldDowngrade11) "语音聊天室，主播上传直播间主题，选择相册，相册页面麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade12) "语音聊天室，主播上传直播间主题，选择拍照，相机页面麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade13) "语音聊天室，主播邀请连线面板，邀请更多好友页面（全屏），麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade14) "语音聊天室，嘉宾邀请连线面板，邀请更多好友页面（全屏），麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade15) "语音聊天室，主播打开其他非直播页面，麦克风权限释放 \n" else "")
        sb.append(if (shouldDowngrade16) "语音聊天室，嘉宾打开其他非直播页面，麦克风权限释放 \n" else "")

        // report receives the combined text. checkResult, which is read below, is inherited state
        // and is never assigned in this method.
        report(sb.toString())
        Log.e("BasePermissionMonitor", "VoiceChatRoomInterceptor checkRules: shouldSkipThisRoundCheck = $shouldSkipThisRoundCheck, checkResult = $checkResult")
        // The skip flag works once: when set, it suppresses only this round's verdict and is
        // cleared, so the next call is decided by checkResult again.
        if (shouldSkipThisRoundCheck) {
            shouldSkipThisRoundCheck = false
            return false
        } else {
            return !TextUtils.isEmpty(checkResult)
        }
    }

}
