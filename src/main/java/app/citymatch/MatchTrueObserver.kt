package app.citymatch

import androidx.lifecycle.Observer

/**
 * CityMatchFragment 的 Boolean LiveData 观察者
 *
 * 当值为 true 时调用 CityMatchFragment.onMatchStopped()；
 * 其他值不执行任何操作。
 *
 * 实现 androidx.lifecycle.Observer，泛型为 Boolean。
 *
 * @param dialog 对 CityMatchFragment 的引用
 */
class MatchTrueObserver(
    private val dialog: CityMatchFragment
) : Observer<Boolean> {

    /**
     * LiveData 数据变化回调。
     *
     * @param complete 新的值
     */
    override fun onChanged(complete: Boolean?) {
        // Both false and null are ignored, so only an explicit true stops the match.
        if (complete == true) {
            dialog.showErrorState()
        }
    }
}
