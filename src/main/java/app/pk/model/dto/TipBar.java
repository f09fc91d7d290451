/*
 * Gson-mapped tip bar: an action, a content template, a scheme URL and a countdown. displayIndex
 * is transient, so Gson neither reads nor writes it.
 */
package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

public class TipBar {
    @SerializedName("action")
    public ActionInfo action; // 动作信息

    @SerializedName("info_content_tpl")
    public String infoContentTpl; // 文本模板

    @SerializedName("scheme_url")
    public String schemeUrl; // 点击跳转链接

    @SerializedName("countdown")
    public long countdown; // 倒计时

    // 客户端状态，不参与序列化
    public transient int displayIndex;
}
