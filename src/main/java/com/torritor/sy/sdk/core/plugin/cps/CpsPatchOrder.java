/*
 * Keeps a local queue of orders that need re-reporting and drains it toward CPS on a timer.
 * startPatch schedules a one-second fixed-rate task that first asks the ad backend, through
 * reqAdPatchOrder, for pending orders and appends them to a JSON list in SharedPreferences. It
 * then lets startPatchOrder2CPS hand the oldest stored order to CpsFactory and write the shorter
 * list back. Both steps are throttled by intervals in seconds read from the same preferences,
 * which the backend response updates, and a stored day marker that is not today wipes the whole
 * store.
 */
package com.torritor.sy.sdk.core.plugin.cps;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.UtilFactory;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.entity.AdResp;
import com.torritor.sy.sdk.core.http.entity.AdSDKPayReportResp;
import com.torritor.sy.sdk.core.plugin.CpsFactory;

import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;

public class CpsPatchOrder {
    private final CpsFactory cpsFactory;
    private UtilFactory utilFactory;
    public static final String TAG = "sy-cps-PayAgain";
    private SharedPreferences sp;
    private boolean isAutoReport;
    private Integer adPatch2CPSIntervalTime = 0;
    private Integer adAutoReport2AdServerTime = 0;
    /**
     * Epoch seconds of the last backend query and the last CPS report; both start at 0, so the
     * first check of each one passes.
     */
    private long lastReqAdTime;
    private long last2CpsTime;
    private Integer userId;
    private String channel;
    private String appkey;
    private ScheduledExecutorService scheduled;
    private ScheduledFuture<?> patchFuture;
    private static final int adPatch2CpsDefaultTime = 300;
    private static final int adPatch2AdServerDefaultTime = 3;

    public CpsPatchOrder(CpsFactory cpsFactory, UtilFactory utilFactory) {
        this.cpsFactory = cpsFactory;
        this.utilFactory = utilFactory;
        sp = SyGlobalUtils.syUtil().activity().sp("ad_pay_again_key");
        Log.w(TAG, "CpsPayAgain: isAutoReport-->" + isAutoReport);
        if (scheduled == null) {
            scheduled = SyGlobalUtils.syUtil().async().getScheduled();
        }
    }


    /**
     * 先检测是否可以轮询，如果isAutoReport为true，则按SP中保存的间隔时间查询待补报订单，若isAutoReport为false，则不进行轮询
     */
    private void reqAdPatchOrder() {
        if (!utilFactory.config().isLogin()) {
            Log.e(TAG, "cpsPatchOrder: 未登录");
            return;
        }
        // A missing flag counts as on; only a backend reply carrying autoReport false turns
        // polling off.
        isAutoReport = sp.getBoolean("ad_auto_report", true);
        if (!isAutoReport) {
            Log.e(TAG, "adPatchOrder: 未收到开启轮询广告接口的请求");
            return;
        }
        long adNowMills = sp.getLong("ad_now_mills", 1689854400);
        boolean today = TimeUtils.isToday(adNowMills);
        // When the stored marker is not today, every preference key is cleared, including the
        // queue and the intervals, and this tick does nothing more.
        if (!today) {
            clearAdPatchSP();
            return;
        }
        long nowMills = TimeUtils.getNowMills() / 1000;
        adAutoReport2AdServerTime = sp.getInt("ad_auto_adserver_time", adPatch2AdServerDefaultTime);
        Log.i(TAG, "reqAdPatchOrder: adAutoReport2AdServerTime-->" + adAutoReport2AdServerTime);
        // Example: last query at 1000, now 1002 and a limit of 3 give 2 < 3, so the request is
        // skipped; a tick at 1003 or later goes through.
        if ((nowMills - lastReqAdTime) < adAutoReport2AdServerTime) {
            Log.w(TAG, "ad接口请求间隔时间为\n" + (nowMills - lastReqAdTime) + "秒，未到间隔，不予放行");
            return;
        }
        Log.i(TAG, "查询ad后台中需要补报的订单");
        // The time is recorded before the request is sent, so a slow or failed reply still counts
        // as a query for throttling.
        lastReqAdTime = nowMills;
        userId = SyGlobalUtils.config().getUserId();
        channel = SyGlobalUtils.syUtil().base().channelId();
        appkey = SyGlobalUtils.syUtil().appKey();
        Log.w(TAG, "reqAdPatchOrder: uid->" + userId + "--channel->" + channel + "->" + appkey);
        utilFactory.http().adPatch().patchOrderList(String.valueOf(userId), channel, appkey).enqueue(new EntityCallback<AdResp<AdSDKPayReportResp>>() {
            @Override
            public void onResponse(AdResp<AdSDKPayReportResp> resp) throws Exception {
                Log.i(TAG, "onResponse: " + GsonUtils.toJson(resp));
                Integer interval = resp.getData().getInterval();
                // The server's interval becomes the spacing that startPatchOrder2CPS uses between
                // CPS reports.
                sp.edit().putInt("ad_patch_cps_interval_time", interval).apply();
                List<AdSDKPayReportResp.BaseOrderInfo> list = resp.getData().getList();
                if (resp.getData().getAutoReport() != null) {
                    sp.edit().putBoolean("ad_auto_report", resp.getData().getAutoReport()).apply();
                }
                if (list.size() > 0) {
                    // This main-thread update and the scheduler's startPatchOrder2CPS each read and
                    // rewrite the stored list, so both hold the same lock.
                    synchronized (CpsPatchOrder.this) {
                        List<AdSDKPayReportResp.BaseOrderInfo> patchOrderListFromSp = getPatchOrderListFromSp();
                        // New orders go after the stored ones, keeping first-in order. When
                        // nothing is stored, the reply list is saved as is, so the immutable empty
                        // list from getPatchOrderListFromSp is never appended to.
                        if (patchOrderListFromSp.size() > 0) {
                            for (AdSDKPayReportResp.BaseOrderInfo baseOrderInfo : list) {
                                patchOrderListFromSp.add(baseOrderInfo);
                            }
                            updatePatchOrderList2Sp(patchOrderListFromSp);
                        } else {
                            updatePatchOrderList2Sp(list);
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<AdResp<AdSDKPayReportResp>> call, Throwable t) {
                super.onFailure(call, t);
                Log.e(TAG, "cpsPatchOrder onFailure: "+t);
            }
        });


    }

    /**
     * 将待补报列表存放至本地
     */
    private void updatePatchOrderList2Sp(List<AdSDKPayReportResp.BaseOrderInfo> list) {
        Log.i(TAG, "updatePatchOrderList2Sp: 更新Sp中存储的OrderList");
        String patchOrderListString = new Gson().toJson(list);
        sp.edit().putString("ad_patch_order_list", patchOrderListString).apply();
    }

    /**
     * 从本地获取LocalOrderList列表，返回List<BaseOrderInfo>
     */
    private List<AdSDKPayReportResp.BaseOrderInfo> getPatchOrderListFromSp() {
        String baseOrderInfoListString = sp.getString("ad_patch_order_list", "");
        // A missing key, empty text or JSON that fails to parse all yield an empty list, so
        // callers can test the size without catching anything.
        if (TextUtils.isEmpty(baseOrderInfoListString)) {
            return Collections.emptyList();
        } else {
            try {
                Type listType = new TypeToken<List<AdSDKPayReportResp.BaseOrderInfo>>() {
                }.getType();
                return new Gson().fromJson(baseOrderInfoListString, listType);
            } catch (Throwable e) {
                e.printStackTrace();
                return Collections.emptyList();
            }
        }
    }


    /**
     * 若SP中没有需要补报的订单，返回不执行任何操作。
     * 若间隔时间未到，返回不执行任何操作。
     * 否则从SP中取出第一条订单调用cps接口补报，删除该条数据后重新存储至SP
     */
    public synchronized void startPatchOrder2CPS() {
        // This cheap exit comes before the interval is read, so an empty queue never moves
        // last2CpsTime.
        if (getPatchOrderListFromSp().size() < 1){
            return;
        }
        adPatch2CPSIntervalTime = sp.getInt("ad_patch_cps_interval_time", adPatch2CpsDefaultTime);
        long nowMills = TimeUtils.getNowMills() / 1000;
        // Example with the default 300: a last report at 1000 and now 1200 give 200 < 300, so it
        // returns; at 1300 one order is sent.
        if ((nowMills - last2CpsTime) < adPatch2CPSIntervalTime) {
            Log.e(TAG, "Cps补报间隔时间为" + (nowMills - last2CpsTime) + "秒 \n间隔未到，不预放行");
            return;
        }
        last2CpsTime = nowMills;
        Log.w(TAG, "startPatchOrder2CPS");
        List<AdSDKPayReportResp.BaseOrderInfo> patchOrderListFromSp = getPatchOrderListFromSp();
        if (patchOrderListFromSp.size() > 0) {
            // Only the head order goes out per pass. It is dropped from the list right after
            // patchOrder2Cps returns, without looking at any result, and the remainder is written
            // back.
            AdSDKPayReportResp.BaseOrderInfo baseOrderInfo = patchOrderListFromSp.get(0);
            cpsFactory.patchOrder2Cps(baseOrderInfo);
            patchOrderListFromSp.remove(0);
        }
        updatePatchOrderList2Sp(patchOrderListFromSp);
        Log.i(TAG, "patch order one time " +
                "\n 还有->" + patchOrderListFromSp.size() + "->条订单待补报");

    }

    /**
     * 清除SharedPreferences的内容
     */
    private void clearAdPatchSP() {
        // Clearing drops every key, so later reads fall back to their defaults.
        sp.edit().clear().apply();
    }

    public void startPatch(){
        if (scheduled == null){
            scheduled = utilFactory.async().getScheduled();
        }
        // A new task is made only when none exists or the last one has ended, so repeated calls do
        // not stack timers.
        if (patchFuture == null || patchFuture.isDone()) {
            Log.d(TAG, "startReport: 创建patchFuture");
            // The task starts at once and ticks every second, with the real work gated by the
            // intervals. The query runs before the report, so newly stored orders can be sent in
            // the same tick.
            patchFuture = scheduled.scheduleAtFixedRate(new Runnable() {
                @Override
                public void run() {
                    //轮询Ad后台的补报订单接口
                    reqAdPatchOrder();
                    //进行待补报订单上报CPS
                    startPatchOrder2CPS();
                }
            }, 0, 1000, TimeUnit.MILLISECONDS);
        }
    }


}
