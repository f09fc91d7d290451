// Stand-in for the hybrid-container SDK's int schema param: a key, its default, and a mode flag
// the SDK reads (kept, not interpreted here).
package bullet.schema.params.typed

import app.params.typed.Param

class IntParam(key: String, defaultValue: Int, val mode: Int) : Param<Int>(key, ParamTypes.INT, defaultValue)
