package scope

/**
 * 创建作用域
 */
fun Scope2.enter(): Boolean = ScopeManager.createScope(this)

/**
 * 销毁作用域及其子作用域
 */
fun Scope2.leave(): Boolean = ScopeManager.findNode(this)?.let { it.dispose(); true } ?: false
