package com.chinaums.pppay.unify;

/** Plain stand-in for the payment SDK's result listener. */
public interface UnifyPayListener {

    void onResult(String code, String msg);
}
