/*
 * Supplies true as this setting's default, both normally and for the monkey case.
 */
package discovery.channels

import app.settings.provider.DefaultValueProvider

//开关默认true
class BooleanDefaultValue : DefaultValueProvider<Boolean>() {

    override fun provideDefaultValue(): Boolean {
        return true
    }

    override fun provideDefaultValueForMonkey(): Boolean {
        return true
    }
}
