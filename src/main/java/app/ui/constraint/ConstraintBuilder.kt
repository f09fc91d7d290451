/*
 * Collects layout constraints as an ordered list of Rule entries, along with size, bias and other
 * layout fields. Each add method appends one Rule and returns the same builder, so calls chain,
 * and the companion factories return preset builders. Width and height start at -2f unless they
 * are given.
 */
package app.ui.constraint

import app.layer.core.CustomParentKind
import app.layer.core.ParentKind

class ConstraintBuilder(
    var width: Float = -2f,
    var height: Float = -2f
) {
    var biasX: Float = 0f
    var biasY: Float = 0f
    var offset: Float = 0f
    var ratio: Float = 0f
    var matchConstraint: Boolean = false
    var dirty: Boolean = false
    var priority: Int = 0
    /**
     * Rules keep the order they were added in, and nothing here dedupes them, so adding the same
     * side twice gives two entries.
     */
    val rules: MutableList<Rule> = ArrayList()
    var lastIndex: Int = -1
    var flags: Int = 0
    var sideIndex: Int = 0

    /**
     * Unlike addRule, the margin goes into marginPx, and marginDp stays 0f.
     */
    fun addParentRule(startSide: Side, parentSide: Side, marginPx: Int = 0): ConstraintBuilder {
        val anchor = Anchor(ParentKind.getDefault())
        val rule = Rule(startSide.value, anchor, parentSide.value, marginPx = marginPx)
        rules.add(rule)
        return this
    }

    data class Anchor(val anchorType: ParentKind) {
        /**
         * Set once when the Anchor is built, by comparing for equality with the default
         * ParentKind.
         */
        val isParent: Boolean = anchorType == ParentKind.getDefault()
    }

    data class Rule(
        val startSide: Int,
        val anchor: Anchor,
        val endSide: Int,
        var marginDp: Float = 0f,
        var marginPx: Int = 0
    ) {
        /**
         * Tests for CustomParentKind, not for equality with ParentKind.getDefault(), so it can
         * differ from anchor.isParent.
         */
        fun isParentAnchored(): Boolean = anchor.anchorType is CustomParentKind

        /**
         * The copy keeps both sides and both margins and swaps only the anchor for the default
         * parent, leaving the original Rule unchanged.
         */
        fun toParentRule(): Rule = copy(anchor = Anchor(ParentKind.getDefault()))
    }

    companion object {
        /**
         * One instance is shared by every caller, so any change to its fields or rules is seen by
         * all of them.
         */
        val wrapContent = ConstraintBuilder(-2f, -2f)

        /**
         * Gives four rules, each tying a side to the same side of the default parent with a 0f
         * margin, for example LEFT to LEFT.
         */
        fun createFullParent(): ConstraintBuilder {
            return ConstraintBuilder()
                .constrainToParent(Side.LEFT, Side.LEFT)
                .constrainToParent(Side.RIGHT, Side.RIGHT)
                .constrainToParent(Side.TOP, Side.TOP)
                .constrainToParent(Side.BOTTOM, Side.BOTTOM)
        }

        fun createMatchParent(): ConstraintBuilder {
            return ConstraintBuilder(-1f, -1f)
        }

        /**
         * The default -2f width and height with no rules.
         */
        fun createDefault(): ConstraintBuilder {
            return ConstraintBuilder()
        }
    }

    /**
     * A Rule stores only these Int values, 1 to 4, in startSide and endSide.
     */
    enum class Side(val value: Int) {
        LEFT(1),
        RIGHT(2),
        TOP(3),
        BOTTOM(4)
    }

    fun addRule(startSide: Side, anchorType: ParentKind, endSide: Side, marginDp: Float = 0f): ConstraintBuilder {
        val anchor = Anchor(anchorType)
        val rule = Rule(startSide.value, anchor, endSide.value, marginDp)
        rules.add(rule)
        return this
    }

    fun constrainToParent(startSide: Side, parentSide: Side, marginDp: Float = 0f): ConstraintBuilder {
        addRule(startSide, ParentKind.getDefault(), parentSide, marginDp)
        return this
    }
}
