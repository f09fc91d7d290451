// Stand-in for the hybrid-container SDK's boolean schema param: a key and its default.
package bullet.schema.params.typed

import app.params.typed.Param

class BooleanParam(key: String, defaultValue: Boolean) : Param<Boolean>(key, ParamTypes.BOOLEAN, defaultValue)
