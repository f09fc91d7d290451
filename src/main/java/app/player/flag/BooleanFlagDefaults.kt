/*
 * Supplies a Boolean setting default: false from provideDefaultValue and true from
 * provideDefaultValueForMonkey.
 */
package app.player.flag

import app.settings.provider.DefaultValueProvider

class BooleanFlagDefaults : DefaultValueProvider<Boolean>() {
    override fun provideDefaultValue(): Boolean {
        return false
    }

    override fun provideDefaultValueForMonkey(): Boolean {
        return true
    }
}
