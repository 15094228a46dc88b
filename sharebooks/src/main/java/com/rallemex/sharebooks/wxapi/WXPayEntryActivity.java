/*
 * Receives WeChat's payment callback. The IWXAPI built in onCreate parses the launching intent, or
 * a later one delivered to onNewIntent. It then calls back onResp, which posts the result on RxBus
 * and closes the screen whatever the response was.
 */
package com.rallemex.sharebooks.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rallemex.sharebooks.rx.RxMessageObject;
import com.rallemex.sharebooks.util.rx.RxBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果：微信支付后由微信打开，把结果交给支付详情页（RxBus 21 成功 / 22 失败或取消）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() matching the intent that is handled next.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // ERR_OK posts 21; any other code, failure or cancel, posts 22. Responses of other
            // types post nothing.
            RxBus.getDefault().post(new RxMessageObject(resp.errCode == BaseResp.ErrCode.ERR_OK ? 21 : 22));
        }
        finish();
    }
}
