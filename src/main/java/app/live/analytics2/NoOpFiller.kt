/*
 * Ignores setData and fills parameters only through the base filler, adding nothing of its own.
 */
package app.live.analytics2

import live.search.params.SearchPlaceholder

/**
 * 仅交由父类填充参数的 filter。
 */
class NoOpFiller : BaseFiller<SearchPlaceholder>() {
    override fun setData(log: SearchPlaceholder?) {
        // 实现为空
    }

    override fun fill(map: MutableMap<String, String>, log: SearchPlaceholder?) {
        super.fill(map, log)
    }
}
