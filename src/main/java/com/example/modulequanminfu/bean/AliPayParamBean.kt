/*
 * Mutable holder for one pay call: every field starts null except payType, which starts at 0, and
 * GetPrepayIdTask sends the order fields to the gateway under these same names.
 */
package com.example.modulequanminfu.bean

/**
 * @description: 脚本传入的支付参数: 订单字段, 支付渠道 payType 与现成的 appPayRequest
 **/

class AliPayParamBean {
    var tid: String? = null
    var msgSrc: String? = null
    var requestTimestamp: String? = null
    var merOrderId: String? = null
    var totalAmount: String? = null
    var mid: String? = null
    var msgType: String? = null
    var instMid: String? = null
    var msgId: String? = null
    var orderSource: String? = null
    var mobile: String? = null
    var merchantUserId: String? = null
    var secureTransaction: String? = null
    var srcReserve: String? = null
    var sign: String? = null
    var payType: Int = 0
    var appPayRequest: String? = null
}
