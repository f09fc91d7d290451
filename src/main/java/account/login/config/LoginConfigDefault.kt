package account.login.config

import app.settings.provider.DefaultValueProvider

/** The login guide setting when none was sent: guide off, shown again after 3 days. */
class LoginConfigDefault : DefaultValueProvider<LoginConfig>() {
    override fun provideDefaultValue(): LoginConfig = LoginConfig()

    override fun provideDefaultValueForMonkey(): LoginConfig = LoginConfig()
}
