/*
 * Supplies fallback one-key login settings with login and double check both off and empty
 * check-self text. Both default methods build identical values.
 */
package app.login.onekey.ab

import app.settings.provider.DefaultValueProvider

class OneKeyLoginABProvider : DefaultValueProvider<OneKeyLoginAB>() {

    override fun provideDefaultValue(): OneKeyLoginAB {
        return OneKeyLoginAB(
            enable = false,
            needDoubleCheck = false,
            checkSelfContent = ""

        )
    }

    override fun provideDefaultValueForMonkey(): OneKeyLoginAB {
        return OneKeyLoginAB(
            enable = false,
            needDoubleCheck = false,
            checkSelfContent = ""
        )
    }
}
