/*
 * Boolean defaults through create: false in normal runs and true under a monkey test.
 */
package app.settings.provider

/** 获取默认值, 返回Boolean */
open class BooleanDefaultProvider : DefaultValueProvider<Any?>() {
  override fun provideDefaultValue(): Any? {
    return false
  }

  override fun provideDefaultValueForMonkey(): Any? {
    return true
  }
}
