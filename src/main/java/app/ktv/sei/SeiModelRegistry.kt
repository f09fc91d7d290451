/*
 * Keeps tag-to-model-class pairs in registration order and iterates them in that order; duplicate
 * tags are kept, not replaced.
 */
package app.ktv.sei

internal class SeiModelRegistry : Iterable<Pair<String, Class<out SeiModel>>> {

    val entries = mutableListOf<Pair<String, Class<out SeiModel>>>()

    fun <T : SeiModel> register(tag: String, model: Class<T>) {
        entries.add(Pair(tag, model))
    }

    override fun iterator(): Iterator<Pair<String, Class<out SeiModel>>> = RegistryIterator()

    private inner class RegistryIterator : Iterator<Pair<String, Class<out SeiModel>>> {

        private var index = 0

        // Checks the live list size, so entries registered mid-iteration are also visited.
        override fun hasNext(): Boolean = index < entries.size

        override fun next(): Pair<String, Class<out SeiModel>> = entries[index++]
    }
}
