/*
 * Gson-bound auto page-turn settings. The switch is off by default, the two optional string lists
 * stay null when their keys are missing, and the count defaults to 3.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class AutoPageConfig {

    /**
     * 是否自动翻页
     * 默认关闭
     */
    @SerializedName("enable_auto_page")
    var enableAutoPage = false

    @SerializedName("source_list")
    var sourceList: List<String>? = null

    @SerializedName("first_skip_list")
    var firstSkipList: List<String>? = null

    /**
     * 次数
     * 默认三次
     */
    @SerializedName("times")
    var times = 3
}
