package com.torritor.sy.sdk.core.plugin;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.torritor.auto.service.Auto;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.entity.AdReportCheckMessage;
import com.torritor.sy.sdk.core.http.entity.AdResp;
import com.torritor.sy.sdk.core.plugin.cps.CpsPatchOrder;
import com.torritor.sy.sdk.core.plugin.cps.CpsPaySuccessInfo;

/**
 * 广告归因（CPS）插件槽，插件类名在 meta-data SY_CPS_PLUGIN。
 * 支付成功先经广告后台检查，允许时才以检查给出的价格报给插件。
 */
public final class Cps {
    public static final String TAG = "sy-cps";
    private static final PluginSlot SLOT = new PluginSlot("SY_CPS_PLUGIN");
    /**
     * Only a paySuccess on a live plugin is diverted to the ad-server check; void methods return
     * null. Everything else, including paySuccess with no plugin, goes through the slot.
     */
    private static final CpsFactory INSTANCE = Auto.proxy(CpsFactory.class, (proxy, method, args) -> {
        if ("paySuccess".equals(method.getName()) && SLOT.isLive()) {
            reportCheck((CpsPaySuccessInfo) args[0]);
            return null;
        }
        return SLOT.invoke(proxy, method, args);
    });
    /**
     * Created on the first active call with a live plugin; later calls only restart its polling.
     */
    private static CpsPatchOrder patchOrder;

    private Cps() {
    }

    public static CpsFactory singleInstance() {
        return INSTANCE;
    }

    /**
     * 激活广告平台，并开始补报订单的轮询
     */
    public static void active(Activity activity, UtilFactory utilFactory) {
        // Forwarded even with no plugin; the slot then does nothing.
        INSTANCE.active(activity);
        if (!SLOT.isLive()) {
            return;
        }
        if (patchOrder == null) {
            patchOrder = new CpsPatchOrder(INSTANCE, utilFactory);
        }
        patchOrder.startPatch();
    }

    /**
     * 向广告后台检查支付能否报送；保存补报轮询的设置（CpsPatchOrder 读取）
     */
    private static void reportCheck(CpsPaySuccessInfo info) {
        UtilFactory util = SyGlobalUtils.syUtil();
        // The price goes out as money, which AdApi describes as an amount in cents.
        util.http().ad().reportCheck(info.getUserId(), info.getOrderSn(), util.appKey(), util.base().channelId(), info.getPrice())
                .enqueue(new EntityCallback<AdResp<AdReportCheckMessage>>() {
                    @Override
                    public void onResponse(AdResp<AdReportCheckMessage> body) {
                        AdReportCheckMessage check = body.getData();
                        Log.i(TAG, "reportCheck: " + util.toJson(check));
                        // The check time is always written. The auto-report flag and time are
                        // written only when the server sent them, so earlier values otherwise
                        // remain.
                        SharedPreferences.Editor editor = util.activity().sp("ad_pay_again_key").edit()
                                .putLong("ad_now_mills", System.currentTimeMillis());
                        if (check.getAutoReport() != null) {
                            editor.putBoolean("ad_auto_report", check.getAutoReport());
                        }
                        if (check.getAutoReportTime() != null) {
                            editor.putInt("ad_auto_adserver_time", check.getAutoReportTime());
                        }
                        editor.apply();
                        // Reports only when canReport is exactly 1, using the server's price. The
                        // call uses SLOT.plugin() directly, because going through INSTANCE would
                        // divert it back into reportCheck.
                        if (Integer.valueOf(1).equals(check.getCanReport())) {
                            ((CpsFactory) SLOT.plugin()).paySuccess(info.setPrice(check.getPrice()));
                        }
                    }
                });
    }
}
