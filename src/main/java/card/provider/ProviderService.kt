/*
 * Marker interface with no members, used as the type of what CardService.bindProvider accepts.
 */
package card.provider

interface ProviderService
