/*
 * Gson-bound questionnaire entry links. One sslocal scheme opens a Lynx template full screen and
 * the other opens an H5 page full screen in a webview. Each carries its page address
 * percent-encoded in the url parameter.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class QuestionnaireUrls {

    /**
     * Lynx 问卷链接
     */
    @SerializedName("lynx_url")
    var lynxUrl = "sslocal://webcast_lynxview?type=fullscreen&url=https%3A%2F%2Finternal-storage.example%2Fobj%2Fgecko-internal%2Fwebcast%2Fmono%2Flynx%2Flynx_community%2Ftemplate%2Fpages%2Fquestion_naire%2Ftemplate.js"

    /**
     * H5问卷链接
     */
    @SerializedName("web_url")
    var webUrl = "sslocal://webcast_webview?type=fullscreen&url=https%3A%2F%2Finternal-storage.example%2Fobj%2Fgecko-internal%2Fwebcast%2Fmono%2Flynx%2Flynx_community%2Ftemplate%2Fpages%2Fquestion_naire%2Findex.html"
}
