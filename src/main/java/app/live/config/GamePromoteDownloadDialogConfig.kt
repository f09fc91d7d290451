/*
 * Text and a package limit for the game download prompt, with default strings used when keys are
 * missing.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class GamePromoteDownloadDialogConfig {
    @SerializedName("game_promote_download_tips_style")
    var tipsStyle = 1

    @SerializedName("game_promote_download_pkg_limit")
    var pkgLimit = 1024F

    @SerializedName("game_promote_download_toast_content")
    var toastContent = ""

    /**
     * Holds one %s placeholder, so callers must format it with the package size in MB.
     */
    @SerializedName("game_promote_download_dialog_content")
    var dialogContent = "游戏安装包大小为 %s MB，是否继续使用流量下载？"

    @SerializedName("game_promote_download_dialog_btn1_text")
    var dialogBtn1Text = "稍后使用Wi-Fi网络"

    @SerializedName("game_promote_download_dialog_btn2_text")
    var dialogBtn2Text = "下载"
}
