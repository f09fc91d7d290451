package app.prefetch

import java.util.SortedMap

/**
 * 可排序的 Map 包装类
 */
class SortedMapValue(value: SortedMap<String, ValueHolder<*>>) : ValueHolder<SortedMap<String, ValueHolder<*>>>(value)
