/*
 * Creates a recharge request that passes its callback and the fixed business name
 * client_recharge_select to the base.
 */
package app.recharge.api.select

import app.recharge.api2.BaseRechargeRequest
import app.recharge.api2.ResultCallback
import org.json.JSONObject

class SelectRechargeRequest(json: JSONObject?, callback: ResultCallback) :
    BaseRechargeRequest(callback, "client_recharge_select")
