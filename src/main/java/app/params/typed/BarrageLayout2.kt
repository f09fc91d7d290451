package app.params.typed

/**
 * What an [EventBus] converter turns an input into: the input type the parameters load from
 * ([key]) and the value itself.
 */
class BarrageLayout2<T>(@JvmField val key: Class<T>, @JvmField val value: T)
