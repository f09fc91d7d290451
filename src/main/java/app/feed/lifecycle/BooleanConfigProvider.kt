/*
 * Supplies a Boolean setting default: false normally, true for the monkey default.
 */
package app.feed.lifecycle

import app.settings.provider.DefaultValueProvider

class BooleanConfigProvider : DefaultValueProvider<Boolean>() {

    override fun provideDefaultValue(): Boolean = false

    override fun provideDefaultValueForMonkey(): Boolean = true
}
