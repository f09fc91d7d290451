/*
 * Swaps two views by alpha: showView fades in while hideView fades out over 150 ms, the pair holds
 * for duration ms, then the fade reverses; the returned Disposable cancels the animator.
 */
package live.widget.fade

import android.view.View
import app.ui.util.AnimationDsl
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

fun <T : View, R : View> crossFade(
    showView: T,
    hideView: R,
    duration: Long,
    onEndOrCancel: (T, R) -> Unit
): Disposable {
    val animator = AnimationDsl.build {
        // Forces showView transparent and hideView opaque so the first phase starts from those
        // values.
        onStart = {
            showView.alpha = 0f
            hideView.alpha = 1f
        }
        // Restores the same resting alphas before handing both views to the callback.
        onEnd = {
            showView.alpha = 0f
            hideView.alpha = 1f
            onEndOrCancel(showView, hideView)
        }
        // For example, a duration of 2000 gives about 150 + 2000 + 150 = 2300 ms in total.
        sequence {
            // 快速隐藏当前 VIEW
            together {
                animate {
                    target = listOf(showView)
                    this.duration = 150
                    alpha(floatArrayOf(0f, 1f))
                }
                animate {
                    target = listOf(hideView)
                    this.duration = 150
                    alpha(floatArrayOf(1f, 0f))
                }
            }

            // 停留 duration 毫秒后再切换回来
            delay(duration)

            together {
                animate {
                    target = listOf(showView)
                    this.duration = 150
                    alpha(floatArrayOf(1f, 0f))
                }
                animate {
                    target = listOf(hideView)
                    this.duration = 150
                    alpha(floatArrayOf(0f, 1f))
                }
            }
        }
    }
    animator.restart()
    return Disposables.fromAction {
        animator.cancel()
    }
}
