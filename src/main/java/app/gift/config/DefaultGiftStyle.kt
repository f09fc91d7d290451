/*
 * Gives the registry an empty MarkerConfig, bound as its MarkerConfig strategy.
 */
package app.gift.config

class DefaultGiftStyle : MarkerConfig
