package app.prefetch

/** Gives a prefetch cache its configuration texts (see PrefetchCache for their form). */
interface UrlListProvider {
    fun provideConfigs(): List<String>
}
