package app.client.core.car.main.common.util

import app.common.util.NumberFormatter

/** A count as the profile page shows it (see NumberFormatter.formatCount), followed by the suffix. */
fun formatCount(count: Int, suffix: String?): String = NumberFormatter.formatCount(count.toLong()) + (suffix ?: "")
