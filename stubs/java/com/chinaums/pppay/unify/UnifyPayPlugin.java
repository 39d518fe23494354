package com.chinaums.pppay.unify;

import android.content.Context;

/** Plain stand-in for the payment SDK (billing): it pays nothing and answers each request as not paid. */
public class UnifyPayPlugin {

    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();
    private UnifyPayListener listener;

    public static UnifyPayPlugin getInstance(Context context) { return INSTANCE; }
    public void initialize(String appId) {}
    public void setListener(UnifyPayListener listener) { this.listener = listener; }

    public void sendPayRequest(UnifyPayRequest request) {
        listener.onResult("NOT_PAID", "stand-in: nothing paid on " + request.payChannel + " with " + request.payData);
    }
}
