/*
 * Runtime-visible annotation that tags a function with a single string key.
 */
package app.net.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class MethodKey(val key: String)
