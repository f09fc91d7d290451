/*
 * Function object that puts its fixed type string under the "type" key of a ParamsBuilder and
 * returns the resulting map.
 */
package app.feed.lifecycle

import app.account.login.core.ParamsBuilder

class TypeParamsBuilder(private val type: String) : (ParamsBuilder) -> Map<String, String> {
    override fun invoke(params: ParamsBuilder): Map<String, String> =
        params.putString("type", type)
}
