/*
 * Global holder for a StreamTypeHelper; reading it before assignment throws.
 */
package app.services

import app.live.stats.StreamTypeHelper

object AppServices {

    @JvmStatic
    lateinit var service: StreamTypeHelper
}
