/*
 * Base for default values that differ under a monkey test; callers use create, and subclasses
 * supply both values.
 */
package app.settings.provider

import android.app.ActivityManager

/** App配置项返回的默认值提供器. 可能需要根据是不是Monkey运行而返回不同的值. 没有特殊需求可继承BooleanDefaultProvider(默认是False,Monkey是true) */
abstract class DefaultValueProvider<T> {
  fun create(): Any? {
    // Checked on every call, so the result follows the current run and is not cached.
    return if (ActivityManager.isUserAMonkey()) {
      provideDefaultValueForMonkey()
    } else {
      provideDefaultValue()
    }
  }

  /** 提供默认值 */
  abstract fun provideDefaultValue(): Any?

  /** 获取MonkeyTest时的默认值 */
  abstract fun provideDefaultValueForMonkey(): Any?
}
