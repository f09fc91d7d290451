package app.player

import app.settings.provider.DefaultValueProvider

/** Default of the "dash_config" setting: DASH off, for monkey runs too. */
class DashConfigProvider : DefaultValueProvider<DashConfig>() {
    override fun provideDefaultValue(): Any? = DashConfig()

    override fun provideDefaultValueForMonkey(): Any? = DashConfig()
}
