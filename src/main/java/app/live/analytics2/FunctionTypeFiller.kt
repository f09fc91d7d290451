/*
 * Turns a source type code into a function_type label kept in the filler, and writes that label on
 * every fill.
 */
package app.live.analytics2

class FunctionTypeFiller : BaseFiller<FunctionTypeFiller.SourceInfo>() {

    class SourceInfo(
        val type: Int,
    )

    var functionType: String = ""

    /**
     * Other type codes leave the previous label unchanged, and a null log throws.
     */
    override fun setData(log: SourceInfo?) {
        // 根据来源类型记录 function_type
        when (log!!.type) {
            5 -> {
                functionType = "fm"
            }

            9 -> {
                functionType = "multi_ktv"
            }
        }
    }

    override fun fill(map: MutableMap<String, String>?) {
        super.fill(map)
        map?.put("function_type", functionType)
    }
}
