/*
 * Gson-mapped switches, show types, texts and image for the install-permission reminder dialog.
 * Every field has a default, so Gson keeps those values for any key the JSON omits, and the dialog
 * texts fall back to the Chinese strings below.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

data class GameInstPermsSycConfig(
    //安装提醒展示类型
    @SerializedName("install_permission_show_type")
    val instPermsShowType: Int = 0,
    //是否开启安全进度优化
    @SerializedName("enable_security_progress_optimization")
    val enableSycProgOpt: Int = 0,
    //一设备展示类型
    @SerializedName("install_permission_show_type_one_device")
    val instPermsShowTypeOneDevice: String = "",
    //二设备展示类型
    @SerializedName("install_permission_show_type_two_device")
    val instPermsShowTypeTwoDevice: String = "",
    //安装提醒，标题 text
    @SerializedName("install_permission_dialog_title")
    val instPermsDialogTitle: String = "主播温馨提醒",
    //安装提醒，主体文案 text1
    @SerializedName("install_permission_dialog_content_type1")
    val instPermsDialogContentType1: String = "打开应用安装权限",
    //安装提醒，次级文案 text2
    @SerializedName("install_permission_dialog_content_type2")
    val instPermsDialogContentType2: String = "请打开抖音安装应用，以便顺利安装游戏",
    @SerializedName("install_permission_dialog_image")
    val instPermsDialogImg: String = "http" + "://" + "static-cdn.example" + "/obj/live-android/garvinia_game_promote_install_permisson.png"
) {}
