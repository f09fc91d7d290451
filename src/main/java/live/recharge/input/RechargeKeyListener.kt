/*
 * Callbacks for recharge input: text typed, delete, confirm and a vibrate request.
 */
package live.recharge.input

interface RechargeKeyListener {
    fun onInput(text: String)

    fun onDelete()

    fun onConfirm()

    fun vibrate()
}
