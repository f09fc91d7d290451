/*
 * Holds a possibly null plugin iterator and a pipeline index as one value: equality and hash
 * combine both fields, a null iterator hashes to 0, and toString labels the index
 * currentPluginPipeline.
 */
package app.gift.send

import app.gift.info.PluginExecutor

/**
 * 管理迭代器与插件管道索引，表示当前执行的插件对象
 */
class PluginCursor(val iterator: Iterator<PluginExecutor>?, val pluginIndex: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginCursor) return false
        return iterator == other.iterator && pluginIndex == other.pluginIndex
    }

    override fun hashCode(): Int {
        var result = iterator?.hashCode() ?: 0
        result = 31 * result + pluginIndex
        return result
    }

    override fun toString(): String {
        return "CurrentPlugin(iterator=$iterator, currentPluginPipeline=$pluginIndex)"
    }
}
