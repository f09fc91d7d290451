/*
 * Keeps the calculator's formula text, answer text, attempt count and expected integer result,
 * loading a formula and its result as soon as it is constructed.
 */
package app.timelock.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import app.timelock.repository.FormulaRepository

/**
 * ViewModel for the calculator lock screen.
 */
class CalculatorViewModel : ViewModel() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


    @JvmField
    val _formula = MutableLiveData<String>()

    @JvmField
    val _answer = MutableLiveData<String>()

    /**
     * Starts at 0 so observers of the counter see a value right away.
     */
    @JvmField
    val attemptCount = MutableLiveData<Int>(0)

    /**
     * Stays -1 if a patch causes loadFormula to skip its body.
     */
    @JvmField
    var correctAnswer: Int = -1

    init {
        loadFormula()
    }

    /**
     * Picks a new formula and stores its expected result.
     */
    fun loadFormula() {
        if (PatchProxy.proxy(emptyArray(), this, changeQuickRedirect, false, 142129).isSupported) {
            return
        }
        val result = FormulaRepository.generatePair()
        _formula.value = result.first as String
        // A numeric second value is truncated to Int, e.g. 12.9 becomes 12; a non-Number throws.
        correctAnswer = (result.second as Number).toInt()
    }


}
