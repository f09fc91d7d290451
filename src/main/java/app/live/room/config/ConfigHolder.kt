/*
 * Wraps a nullable OrderInfo and exposes it read-only as source.
 */
package app.live.room.config

import app.live.message.OrderInfo

class ConfigHolder(val source: OrderInfo?)
