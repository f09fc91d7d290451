/*
 * Pairs a group version with its card configs, keyed by string.
 */
package app.resource.card

internal class GroupConfig(val version: String, val cardConfigs: Map<String, CardConfig>)
