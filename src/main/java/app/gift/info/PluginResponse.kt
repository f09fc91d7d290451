/*
 * Sealed outcomes of plugin handling, so a `when` over them can be exhaustive. Pass and Hold are
 * singletons, and Intercept groups SkipToIdle with the Failure cases. The base toString prints
 * "PluginResponse <name>" unless a subclass overrides it, which every Failure class does.
 */
package app.gift.info

import app.loading.ApiException

sealed class PluginResponse {

    open val name: String = "default"

    override fun toString(): String = "PluginResponse $name"

    object Pass : PluginResponse() {
        override val name: String
            get() = "Pass"
    }

    object Hold : PluginResponse() {
        override val name: String
            get() = "Hold"
    }

    sealed class Intercept : PluginResponse() {

        /**
         * Subclasses that don't override name inherit "Intercept", and that includes every
         * Failure.
         */
        override val name: String = "Intercept"

        object SkipToIdle : Intercept() {
            override val name: String
                get() = "SkipToIdle"
        }

        sealed class Failure : Intercept() {

            class InvalidParam(val errMsg: String) : Failure() {
                override fun toString(): String = "InvalidParam, errMessage is $errMsg"
            }

            class InvalidEnv(val errMsg: String) : Failure() {
                override fun toString(): String = "InvalidEnv, errMessage is $errMsg"
            }

            object TimeOut : Failure() {
                override fun toString(): String = "TimeOut"
            }

            object BuffCardAccountFailed : Failure() {
                override fun toString(): String = "BuffCardAccountFailed"
            }

            /**
             * toHandled builds a new plain ApiFailed with isHandler true, so calling it on an
             * ApiFailedWithExtra drops extra.
             */
            open class ApiFailed(val originException: ApiException, val isHandler: Boolean = false) : Failure() {

                // Same failure, marked as already handled
                fun toHandled(): ApiFailed = ApiFailed(originException, true)

                override fun toString(): String =
                    "ApiFailed , code is ${originException.errorCode}, message is : ${originException.message}, isHandler is : $isHandler"
            }

            /**
             * isHandler is always false at construction, and the inherited toString does not print
             * extra.
             */
            class ApiFailedWithExtra(originException: ApiException, val extra: Int) : ApiFailed(originException)
        }
    }
}
