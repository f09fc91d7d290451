package app.params.typed

/**
 * The readers and writers of one value type T, each kept per container class R (a Uri, a Map, a
 * Bundle ...): a parser reads the value under a key from an R, a builder writes it into one.
 */
interface ParamTypeRegistry<T> {
    fun <R> getParser(inputType: Class<R>): Function2<R, String, T>?

    fun <R> getBuilder(inputType: Class<R>): Function3<R, String, T, R>?

    fun <R> registerParser(inputType: Class<R>, parser: Function2<*, String, *>)

    fun <R> registerBuilder(inputType: Class<R>, builder: Function3<*, String, *, *>)
}
