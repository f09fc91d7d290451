package app.filter.rule

/**
 * 过滤条件链
 * <pre>
 *      val rules = RuleChain<Rank>()
 *          .addRule(Rule1())
 *          .addRule(Rule2())
 *          .addRule(Rule3())
 * </pre>
 */
class RuleChain<T> {
    /**
     * Rules are kept in the order they were added, and duplicates are not filtered out.
     */
    private val rules = ArrayList<Rule<T>>()
    /**
     * Returns this same chain, so calls can be chained as in the example above.
     */
    fun addRule(rule: Rule<T>): RuleChain<T> {
        rules.add(rule)
        return this
    }


}
