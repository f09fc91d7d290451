package app.chat.holder

import scope.Scope2

/**
 * 嘉宾标记层级作用域管理器
 *
 * 1.适配器 GuestAdapter
 * 2.嘉宾holder [GuestViewHolder]
 * 3.坑位作用域 [ExtendedGuestScope]
 * 4.插件injector [ViewInjector]
 */
interface GuestScope : Scope2
