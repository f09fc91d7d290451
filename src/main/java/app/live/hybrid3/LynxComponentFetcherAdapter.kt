/*
 * Exposes lynxService's component fetcher as a FetcherProvider, asking the service again on every
 * call.
 */
package app.live.hybrid3

import app.lynx.provider.FetcherProvider
import com.lynx.tasm.component.DynamicComponentFetcher

internal class LynxComponentFetcherAdapter(
  private val lynxService: LynxService
) : FetcherProvider {

  override fun getFetcher(): DynamicComponentFetcher {
    return lynxService.getComponentFetcher()
  }
}
