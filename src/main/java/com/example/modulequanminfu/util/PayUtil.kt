/*
 * Each public method fills a UnifyPayRequest with its fixed channel (WeChat, Alipay or cloud quick
 * pay) and the caller's appPayRequest as pay data, then sends it through the plugin instance got
 * for the context; none returns a result. @JvmStatic makes them static methods for Java callers.
 */
package com.example.modulequanminfu.util

import android.content.Context

import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest

/**
 * @description: 把 appPayRequest 作为支付数据在一个渠道上交给支付 SDK
 **/

object PayUtil {

    @JvmStatic
    fun payWX(context: Context, appPayRequest: String?) = pay(context, UnifyPayRequest.CHANNEL_WEIXIN, appPayRequest)

    @JvmStatic
    fun payAliPay(context: Context, appPayRequest: String?) = pay(context, UnifyPayRequest.CHANNEL_ALIPAY, appPayRequest)

    @JvmStatic
    fun payCloudQuickPay(context: Context, appPayRequest: String?) = pay(context, UnifyPayRequest.CHANNEL_CLOUD_QUICK_PAY, appPayRequest)

    private fun pay(context: Context, channel: String, appPayRequest: String?) {
        val request = UnifyPayRequest()
        request.payChannel = channel
        request.payData = appPayRequest
        UnifyPayPlugin.getInstance(context).sendPayRequest(request)
    }
}
