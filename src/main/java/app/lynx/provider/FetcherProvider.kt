/*
 * Supplies the DynamicComponentFetcher for Lynx, or null when none is offered.
 */
package app.lynx.provider

import com.lynx.tasm.component.DynamicComponentFetcher

interface FetcherProvider {
    fun getFetcher(): DynamicComponentFetcher?
}
