/*
 * Wraps an OrderInfo in an immutable holder that exposes it as config.
 */
package app.live.ui

import app.live.message.OrderInfo

class ConfigHolder(val config: OrderInfo)
