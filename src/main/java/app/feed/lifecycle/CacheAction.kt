/*
 * Names the two cache actions, DELETE and UPDATE, as enum constants.
 */
package app.feed.lifecycle

enum class CacheAction { DELETE, UPDATE }
