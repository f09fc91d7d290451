/*
 * Gson-bound rectangle with a top-left x and y plus a width and height as Floats, all starting at
 * 0. LayoutConfig uses it as its content frame.
 */
package app.live.config

import com.google.gson.annotations.SerializedName

class RectConfig {

    /**
     * 窗口左上角x坐标
     */
    @SerializedName("x")
    var x = 0f

    /**
     * 窗口左上角y坐标
     */
    @SerializedName("y")
    var y = 0f

    /**
     * 窗口宽
     */
    @SerializedName("w")
    var w = 0f

    /**
     * 窗口高
     */
    @SerializedName("h")
    var h = 0f
}
