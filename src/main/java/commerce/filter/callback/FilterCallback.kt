/*
 * Receives results of applying a filter with its new, old and default intensities, intensity
 * updates that are marked final or not, and clear notices.
 */
package commerce.filter.callback

interface FilterCallback {
    fun onFilterApplied(
        filterId: String,
        filterName: String,
        newIntensity: Float,
        oldIntensity: Float,
        defaultIntensity: Float,
        isReset: Boolean
    )

    fun onIntensityChanged(filterId: String, intensity: Float, isFinal: Boolean)
    
    fun onFilterCleared()
}
