package app.chat.holder

/**
 * 坑位作用域的公共父接口
 *
 * 1.空坑位 [NormalGuestScope2]，由 [EmptyGuestViewHolder] 创建
 * 2.有嘉宾的坑位 [BattleScopeContract]，由 [GuestViewHolder] 创建
 */
interface ExtendedGuestScope : GuestScope
