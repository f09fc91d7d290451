/*
 * Holds the message interceptors to use, keyed by message class.
 */
package app.gift.effect

import app.calnevio.MessageInterceptor

class GiftInterceptor {
    @JvmField
    var messageInterceptors: Map<Class<*>, MessageInterceptor> = emptyMap()
}
