package app.rifle.util

import rifle.container.LoaderCallback

/**
 * The packages (bundles) a Rifle container loads with. Its callers
 * (RifleContainerHelper.buildUrl, RiflePopUpHandler: the urls/packages list; RifleContainerView:
 * the key of the kit entry to take, else the default one; ActivityContainerLoader: buildParams).
 * A container names no business bundle of its own (its loader callback carries no members), so it
 * loads with the default package only.
 */
object ParamRegistry {
    /** Name of the package every Rifle container loads (the bid RifleService registers under). */
    const val DEFAULT_PACKAGE = "Rifle"

    /** The business package [bundleName] if given, then the default package. */
    fun collectParams(bundleName: String?, callback: LoaderCallback?): List<String> {
        val list = ArrayList<String>()
        if (!bundleName.isNullOrEmpty()) list.add(bundleName)
        list.add(DEFAULT_PACKAGE)
        return list
    }

    fun buildParams(bundleName: String?, callback: LoaderCallback?): List<String> =
        collectParams(bundleName, callback)

    /** The kit entry to load with: the business package, or null for the default entry. */
    fun getLoaderKey(bundleName: String?, callback: LoaderCallback?): String? =
        if (bundleName.isNullOrEmpty()) null else bundleName
}
