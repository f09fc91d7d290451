package app.event.value

/**
 * Create Option from a nullable value
 * null value produces None, a non-null value produces Some.
 */
fun <T : Any> T?.fromNullable() = if (this != null) Some(this) else None

/**
 * Get value from Option or null if None
 */
fun <T> Option<T>.getOrNull(): T? = if (this is Some<*>) this.value as T else null
