package ui.countdown

import android.animation.Animator

/**
 * 动画基类
 */
abstract class AnimatorBase: Animator()
