package com.chinaums.pppay.unify;

/** Plain stand-in for the payment SDK's pay request: a channel and the pay data. */
public class UnifyPayRequest {

    public static final String CHANNEL_WEIXIN = "WEIXIN", CHANNEL_ALIPAY = "ALIPAY", CHANNEL_CLOUD_QUICK_PAY = "CLOUD_QUICK_PAY";
    public String payChannel;
    public String payData;
}
