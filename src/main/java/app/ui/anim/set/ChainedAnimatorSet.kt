/*
 * Groups child animators into one Animator that either starts them all at once or starts each one
 * after the previous one ends. start() applies the set's duration and interpolator to the children
 * and then attaches end listeners to them. In Together mode the listener goes on the longest
 * child. In Sequentially mode every child gets one, so each end starts the next child and the last
 * end is reported as the set's end. Attached listeners are recorded so the next start() can remove
 * them first, and those listeners read the canceled flag to stop the chain.
 */
package app.ui.anim.set

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.os.Build
import ui.countdown.AnimatorBase

/**
 * 自定义的动画集合，可以一起播放，也可以按顺序排队播放
 */
class ChainedAnimatorSet: AnimatorBase() {

	/*
	播放动画的顺序
	*/
	enum class PlayOrder {
		Together,
		Sequentially
	}

	/**
	 * -1 means unset; start() only passes a value above zero on to the children.
	 */
	private var duration: Long = -1L

	private var interpolator: TimeInterpolator? = null

	private var canceled = false

	/**
	 * Every listener that start() attaches to a child, kept so a later start() can remove it
	 * instead of stacking a second chain.
	 */
	private val chainListeners = mutableListOf<Pair<Animator, Animator.AnimatorListener>>()

	private fun chain(animator: Animator, listener: Animator.AnimatorListener) {
	    animator.addListener(listener)
	    chainListeners.add(animator to listener)
	}

	/*设置播放顺序*/
	var playOrder = PlayOrder.Sequentially

	/*动画列表*/
	val animators = mutableListOf<Animator>()

	/*自定义实际的动画时间耗时，api 24之前是返回duration，不能真实反应出当前动画耗时*/
	fun durationOf(animator: Animator): Long {
	    // Nested sets report their computed total, so a set inside a set is measured by its own
	    // children. Before API 24 only the plain duration is available, which leaves out start
	    // delay and repeats.
	    return if (animator is ChainedAnimatorSet) {
	        animator.computeTotalDuration()
	    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
	        animator.totalDuration
	    } else {
	        animator.duration
	    }
	}

	/*
    一起播放
    */
	fun playTogether(animator: Collection<Animator>) {
	    playOrder = PlayOrder.Together
	    this.animators.clear()
	    this.animators.addAll(animator)
	}
	
	/*
	按顺序播放
	*/
	fun playSequentially(animator: List<Animator>) {
	    playOrder = PlayOrder.Sequentially
	    this.animators.clear()
	    this.animators.addAll(animator)
	}
	
	/*
	获取持续时间，有无法获取时长的动画时返回-1
	*/
	fun computeTotalDuration(): Long {
	    return when (playOrder) {
	        // Any child of unknown length (-1) makes the whole sum unknown. Otherwise lengths add
	        // up: children of 200 and 300 give 500.
	        PlayOrder.Sequentially -> if (animators.any { durationOf(it) == -1L }) {
	            -1L
	        } else {
	            animators.fold(0L) { sum, element ->
	                sum + durationOf(element)
	            }
	        }

	        PlayOrder.Together -> if (animators.any { durationOf(it) == -1L }) {
	            -1L
	        } else {
	            // Together length is the longest child, so 200 and 300 give 300; an empty list
	            // gives 0.
	            animators.maxByOrNull { animator ->
	                durationOf(animator)
	            }?.let {
	                durationOf(it)
	            } ?: 0L
	        }
	    }
	}
	
	/*
	获取设置的时长
	*/
	override fun getDuration(): Long {
	    return duration
	}
	
	/*
	获取补间器
	*/
	override fun getInterpolator(): TimeInterpolator? {
	    return interpolator
	}
	
	/*
	获取总时长
	*/
	override fun getTotalDuration(): Long {
	    return computeTotalDuration()
	}
	
	/*
	是否已暂停，这个是无论是顺序和一起播放都只需要有一个暂停了，那么就会返回true
	*/
	override fun isPaused(): Boolean {
	    // True as soon as any single child is paused, in either mode.
	    return animators.any {
	        it.isPaused
	    }
	}
	
	/*
	暂停
	*/
	override fun pause() {
	    when (playOrder) {
	        //如果是一起播放的，那么就暂停所有的，如果是一个一个播放，那么只暂停正在播放的那一个
	        PlayOrder.Together -> animators.forEach {
	            it.pause()
	        }

	        // In sequence, only the first running child is paused; later children are started by
	        // the chain and not here.
	        PlayOrder.Sequentially -> animators.firstOrNull {
	            it.isRunning
	        }?.pause()
	    }
	}
	
	/*
	取消所有动画
	*/
	override fun cancel() {
	    // Set before the children are cancelled. Android fires end callbacks after a cancel, and
	    // the chain listeners check this flag so they report the set's end instead of starting the
	    // next child.
	    canceled = true
	    listeners?.forEach {
	        it.onAnimationCancel(this)
	    }
	    animators.forEach {
	        it.cancel()
	    }
	}
	
	/*
	是否正在播放
	*/
	override fun isRunning(): Boolean {
	    return false
	}

	/*
	恢复播放
	*/
	override fun resume() {
	    when (playOrder) {
	        PlayOrder.Together -> animators.forEach {
	            it.resume()
	        }

	        PlayOrder.Sequentially -> animators.firstOrNull {
	            it.isPaused
	        }?.resume()
	    }
	}

	override fun getStartDelay(): Long = 0

	override fun setStartDelay(startDelay: Long) {

	}

	/*设置时长*/
	override fun setDuration(duration: Long): Animator {
	    this.duration = duration
	    return this
	}

	/*设置补间器*/
	override fun setInterpolator(interpolator: TimeInterpolator?) {
	    this.interpolator = interpolator
	}

	/*
	开始播放
	*/
	override fun start() {
	    canceled = false
	    // Removes hooks from a previous start() so each child carries only this run's listener.
	    chainListeners.forEach { (animator, listener) -> animator.removeListener(listener) }
	    chainListeners.clear()
	    // Zero or a negative value leaves each child's own duration in place.
	    if (duration > 0) {
	        animators.forEach {
	            it.setDuration(duration)
	        }
	    }


	    interpolator?.let { value ->
	        animators.forEach {
	            it.interpolator = value
	        }
	    }

	    listeners?.forEach {
	        it.onAnimationStart(this)
	    }
	
	    //播放策略按播放的顺序增加监听器，用于播放下一个动画
	    when (playOrder) {
	        //一起播放就在最长的动画结束时通知整体结束，然后全部开始播放
	        PlayOrder.Together -> {
	            // The child with the longest duration stands for the whole set, and its end is
	            // reported as the set's end.
	            animators.maxByOrNull { animator ->
	                durationOf(animator)
	            }?.let { longest -> chain(longest, object : AnimatorListenerAdapter() {
	
	                override fun onAnimationEnd(animation: Animator) {
	                    listeners?.forEach {
	                        it.onAnimationEnd(this@ChainedAnimatorSet)
	                    }
	                }
	            }) }
	            animators.forEach {
	                it.start()
	            }
	        }

	        //顺序播放就每播放完一个动画就播放下一个
	        PlayOrder.Sequentially -> {
	            // With fewer than two children there is nothing to link; a single child only gets
	            // the end hook below.
	            animators.size.takeIf {
	                it >= 2
	            }?.let {
	                val last = it - 1
	                for (i in 0 until last) {
	                    chain(animators[i], object : AnimatorListenerAdapter() {
	
	                        override fun onAnimationEnd(animation: Animator) {
	                            // Child i's end starts child i+1: with three children, 0 starts 1
	                            // and 1 starts 2. After a cancel, the chain stops here and the
	                            // set's end is reported instead.
	                            if (!canceled) animators[i + 1].start()
	                            else listeners?.forEach { it.onAnimationEnd(this@ChainedAnimatorSet) }
	                        }
	                    })
	                }
	            }
	            //最后一个动画结束时通知整体结束
	            animators.lastOrNull()?.let { lastChild -> chain(lastChild, object : AnimatorListenerAdapter() {
	
	                override fun onAnimationEnd(animation: Animator) {
	                    listeners?.forEach {
	                        it.onAnimationEnd(this@ChainedAnimatorSet)
	                    }
	                }
	            }) }
	            //开始播放第一个
	            animators.firstOrNull()?.start()
	        }
	    }
	}
}
