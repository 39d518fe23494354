/*
 * doInBackground posts the bean's order fields as JSON to Constant.ORDER_URL and parses the reply.
 * onPostExecute, on the main thread, hands the reply's appPayRequest to PayUtil on the channel
 * picked by payType. An exception while sending or reading becomes null, and only an errCode of
 * SUCCESS starts a payment.
 */
package com.example.modulequanminfu.request

import android.content.Context
import android.os.AsyncTask
import android.util.Log

import com.example.modulequanminfu.bean.AliPayParamBean
import com.example.modulequanminfu.constant.Constant
import com.example.modulequanminfu.util.PayUtil

import java.net.URL

import org.json.JSONObject

private const val TAG = "GetPrepayIdTask"

/**
 * @description: 向下单网关提交订单, 成功后在 payType 的渠道上支付返回的 appPayRequest
 **/

class GetPrepayIdTask(private val context: Context, private val payType: Int, private val bean: AliPayParamBean) :
    AsyncTask<Void, Void, JSONObject?>() {

    override fun doInBackground(vararg params: Void?): JSONObject? = try {
        // JSONObject.put drops a name whose value is null, so bean fields left null are not sent.
        val order = JSONObject().put("tid", bean.tid).put("msgSrc", bean.msgSrc)
            .put("requestTimestamp", bean.requestTimestamp).put("merOrderId", bean.merOrderId)
            .put("totalAmount", bean.totalAmount).put("mid", bean.mid).put("msgType", bean.msgType)
            .put("instMid", bean.instMid).put("msgId", bean.msgId).put("orderSource", bean.orderSource)
            .put("mobile", bean.mobile).put("merchantUserId", bean.merchantUserId)
            .put("secureTransaction", bean.secureTransaction).put("srcReserve", bean.srcReserve).put("sign", bean.sign)
        val connection = URL(Constant.ORDER_URL).openConnection()
        // Needed before getOutputStream; with a body, an HTTP connection sends a POST.
        connection.doOutput = true
        connection.getOutputStream().use { it.write(order.toString().toByteArray()) }
        JSONObject(connection.getInputStream().use { it.readBytes().decodeToString() })
    } catch (e: Exception) {
        Log.e(TAG, "order request failed", e)
        null
    }

    override fun onPostExecute(answer: JSONObject?) {
        // A null answer fails here too, since null?.optString gives null; past this check answer
        // is non-null.
        if (answer?.optString("errCode") != "SUCCESS") {
            Log.e(TAG, "no order to pay: $answer")
            return
        }
        val appPayRequest = answer.optString("appPayRequest")
        // A payType other than 1, 2 or 3 pays nothing.
        when (payType) {
            1 -> PayUtil.payWX(context, appPayRequest)
            2 -> PayUtil.payAliPay(context, appPayRequest)
            3 -> PayUtil.payCloudQuickPay(context, appPayRequest)
        }
    }
}
