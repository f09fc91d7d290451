package g.a.a.a.v1.p.feedback.base

/**
 * 由问题视图实现,用于读取或清除当前选中结果。
 */
interface SelectableQuestion {

  /**
   * 拼接当前选中结果
   */
  fun getSelectResult(): String

  /**
   * 获取当前选中选项的Toast, 并非每个选项可能都有Toast提示文本,
   * 所以最终方法有可能返回null
   */
  fun getSelectToast(): String?

  /**
   * 获取当前选中子问题的ID,
   * 并非每个选项可能都有子问题,
   * 所以最终方法有可能返回null
   */
  fun getSubQuestionId(): Long?

  /**
   * 取消当前选中
   *
   */
  fun reset()
}
