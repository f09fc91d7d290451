/*
 * A ConfigStrategy subtype with no members of its own, usable as a distinct class key in
 * ConfigRegistry.
 */
package app.gift.config

interface MarkerConfig : ConfigStrategy
