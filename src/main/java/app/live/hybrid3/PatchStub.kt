/*
 * Declares an empty ProviderService implementation that adds no members of its own.
 */
package app.live.hybrid3

import card.provider.ProviderService

class PatchStub : ProviderService
