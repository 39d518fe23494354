/*
 * Exposes a payment entry point to an APICloud page through the UnifyPayPlugin. The constructor
 * initializes the plugin with an app id and registers this module as its result listener.
 * jsmethod_aliPay keeps the caller's context, copies the call parameters into an AliPayParamBean,
 * and then either runs GetPrepayIdTask or passes the prepared appPayRequest to PayUtil according
 * to payType. Payment results arrive in onResult and are sent back to the stored context.
 */
package com.example.modulequanminfu;

import android.content.Context;
import android.util.Log;

import com.chinaums.pppay.unify.UnifyPayListener;
import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.example.modulequanminfu.bean.AliPayParamBean;
import com.example.modulequanminfu.constant.Constant;
import com.example.modulequanminfu.request.GetPrepayIdTask;
import com.example.modulequanminfu.util.PayUtil;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONException;
import org.json.JSONObject;

public class APICloudQuanMinFu extends UZModule implements UnifyPayListener {

    private Context context;
    /**
     * Holds only the latest caller; a second payment call replaces it, so an earlier caller does
     * not receive a later result.
     */
    private UZModuleContext payContext;

    private static final String TAG="APICloudQuanMinFu";


    public APICloudQuanMinFu(UZWebView uzWebView) {
        super(uzWebView);
        context = uzWebView.getContext();
        // Initialization comes before setListener, and both run once per module instance, on the
        // instance obtained for this context.
        UnifyPayPlugin.getInstance(context).initialize(Constant.WeiXinAPPID);
        UnifyPayPlugin.getInstance(context).setListener(this);
    }




    public  void jsmethod_aliPay(final UZModuleContext moduleContext){
        payContext = moduleContext;
        AliPayParamBean aliPayParamBean = getParamBean(moduleContext);
        Log.d(TAG, "jsmethod_aliPay: payType="+aliPayParamBean.getPayType());
        // Constant.isSelfRequest chooses between building the request through GetPrepayIdTask and
        // using the appPayRequest the page supplied.
        if(Constant.isSelfRequest){
            new GetPrepayIdTask(context,2,aliPayParamBean).execute();
        }else{
            String appPayRequest = aliPayParamBean.getAppPayRequest();
            Log.d(TAG, "appPayRequest received");
            // payType 1 goes to WeChat, 2 to Alipay and 3 to cloud quick pay; any other value
            // starts no payment in this branch.
            if(aliPayParamBean.getPayType()==1){
                PayUtil.payWX(context,appPayRequest);
            }else if(aliPayParamBean.getPayType()==2){
                PayUtil.payAliPay(context,appPayRequest);
            }else if(aliPayParamBean.getPayType()==3){
                PayUtil.payCloudQuickPay(context,appPayRequest);
            }
        }

    }




    /**
     * Reads each order field from the call parameters by the same key name and copies it unchanged
     * into a new bean; nothing is validated here.
     */
    private AliPayParamBean getParamBean(UZModuleContext moduleContext){
        String tid = moduleContext.optString("tid");
        String msgSrc = moduleContext.optString("msgSrc");
        String requestTimestamp = moduleContext.optString("requestTimestamp");
        String merOrderId = moduleContext.optString("merOrderId");
        String totalAmount = moduleContext.optString("totalAmount");
        String mid = moduleContext.optString("mid");
        String msgType = moduleContext.optString("msgType");
        String instMid = moduleContext.optString("instMid");
        String msgId = moduleContext.optString("msgId");
        String orderSource = moduleContext.optString("orderSource");
        String mobile = moduleContext.optString("mobile");
        String merchantUserId = moduleContext.optString("merchantUserId");
        String secureTransaction = moduleContext.optString("secureTransaction");
        String srcReserve = moduleContext.optString("srcReserve");
        String sign = moduleContext.optString("sign");
        int payType = moduleContext.optInt("payType");
        String appPayRequest = moduleContext.optString("appPayRequest");
        AliPayParamBean aliPayParamBean = new AliPayParamBean();
        aliPayParamBean.setTid(tid);
        aliPayParamBean.setMsgSrc(msgSrc);
        aliPayParamBean.setRequestTimestamp(requestTimestamp);
        aliPayParamBean.setMerOrderId(merOrderId);
        aliPayParamBean.setTotalAmount(totalAmount);
        aliPayParamBean.setMid(mid);
        aliPayParamBean.setMsgType(msgType);
        aliPayParamBean.setInstMid(instMid);
        aliPayParamBean.setMobile(mobile);
        aliPayParamBean.setMsgId(msgId);
        aliPayParamBean.setOrderSource(orderSource);
        aliPayParamBean.setMerchantUserId(merchantUserId);
        aliPayParamBean.setSecureTransaction(secureTransaction);
        aliPayParamBean.setSrcReserve(srcReserve);
        aliPayParamBean.setSign(sign);
        aliPayParamBean.setPayType(payType);
        aliPayParamBean.setAppPayRequest(appPayRequest);
        return aliPayParamBean;
    }


    @Override
    protected void onClean() {
        super.onClean();
    }

    @Override
    public void onResult(String code, String msg) {
        Log.d(TAG, "onResult: "+code+"\n"+msg);
        if (payContext != null) {
            try {
                // Replies with a JSON object holding the plugin's code and msg; payContext is not
                // cleared afterwards, so a later result also goes to the same caller.
                payContext.success(new JSONObject().put("code", code).put("msg", msg), true);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
