/*
 * Robolectric feature tests for the app shell. A local MockWebServer on a fixed port stands in for
 * the SDK backend, Host plays the user and the page, and StubCps and StubAppMarket record reports
 * or supply pay results. Each test drives MainActivity through bridge calls, sensor events or
 * dialog buttons, then checks server requests, scripts sent to the page, preferences and stub
 * reports. Background work is awaited by polling while the main looper runs.
 */
package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;

import com.blankj.utilcode.util.TimeUtils;
import com.torritor.stubs.cps.StubCps;
import com.torritor.sy.sdk.core.fun.pay.PayResult;
import com.torritor.sy.sdk.core.http.entity.AdSDKPayReportResp;
import com.torritor.sy.sdk.core.plugin.Cps;
import com.torritor.sy.sdk.core.plugin.cps.CpsPatchOrder;
import com.torritor.sy.sdk.core.plugin.cps.CpsPaySuccessInfo;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;
import com.torritor.stubs.market.StubAppMarket;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSensor;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class FeaturesTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Body returned for /report_check; each test sets it before paying, and volatile makes the
     * update visible to the server's dispatch thread.
     */
    private volatile String check;
    /**
     * Body for /patch_order_list: the first request gets two orders with interval 2, and the
     * dispatcher then swaps in an empty list so later polls add nothing.
     */
    private volatile String patch = "{\"data\":{\"interval\":2,\"list\":[{\"order_sn\":\"P1\"},{\"order_sn\":\"P2\"}]}}";

    @Before
    public void setUp() throws Exception {
        // The stub's report list is shared across tests, so reports from earlier tests are dropped
        // first.
        StubCps.reports().clear();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                String body = "{\"ret\":1,\"msg\":\"ok\"}";
                if (path.endsWith("/report_check")) {
                    body = check;
                } else if (path.endsWith("/patch_order_list")) {
                    body = patch;
                    patch = "{\"data\":{\"interval\":2,\"list\":[]}}";
                } else if (path.endsWith("/third_login")) {
                    body = "{\"ret\":1,\"data\":{\"user_id\":9,\"user_name\":\"m9\",\"access_token\":\"x\"}}";
                }
                return new MockResponse().setBody(body);
            }
        });
        // Bound to a fixed loopback port and shut down after each test, so the next test can bind
        // the same port again.
        server.start(InetAddress.getByName("127.0.0.1"), 8090);
    }

    @After
    public void tearDown() throws Exception {
        StubAppMarket.setPayResult(PayResult.FAILURE);
        server.shutdown();
    }

    /**
     * After the protocol is accepted, a loading dialog shows and READ_PHONE_STATE is requested. No
     * /sdk/active request may arrive within one second before a result comes in, and even a denial
     * then triggers the activation with the app key in its JSON body.
     */
    @Test
    public void agreeShowsLoadingAndActivatesOnceThePermissionIsAnswered() throws Exception {
        MainActivity activity = Host.start();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("努力加载中...", shadowOf(dialog).getMessage().toString());

        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(take("/sdk/active", 1));
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_PHONE_STATE},
                new int[]{PackageManager.PERMISSION_DENIED});
        RecordedRequest active = take("/sdk/active");
        assertEquals("POST", active.getMethod());
        assertTrue(active.getBody().readUtf8().contains("\"appkey\":\"10001\""));
    }

    /**
     * Declining the protocol opens an exit dialog, and its negative button keeps the app open: the
     * protocol screen starts again and MainActivity does not finish.
     */
    @Test
    public void declineThenStayShowsTheProtocolAgain() {
        MainActivity activity = Host.launch();
        Host.press(Host.next(UserProtocolActivity.class), "不同意");
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(exit.isShowing());
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Host.idle(Duration.ZERO);
        Host.next(UserProtocolActivity.class);
        assertFalse(activity.isFinishing());
    }

    /**
     * Each pay success is checked with the server. With canReport 1, the server's price is
     * reported to CPS and the check settings are stored. With canReport 0, the new time is still
     * stored but nothing is reported.
     */
    @Test
    public void paySuccessIsCheckedAndReportedOnlyWhenAllowed() throws Exception {
        MainActivity activity = Host.start();
        Host.call(activity, "registLoginVerifySuccessFunction", "{\"user_id\":\"7\",\"user_name\":\"u7\",\"access_token\":\"t\"}");
        SharedPreferences sp = prefs("ad_pay_again_key");

        check = "{\"data\":{\"autoReport\":false,\"autoReportTime\":5,\"canReport\":1,\"price\":1500}}";
        pay(activity, "A1");
        // pay sends pay_amount 19.9, and the check request must carry it as money=1990, that is
        // 19.9 × 100.
        assertTrue(take("/report_check").getBody().readUtf8().contains("money=1990"));
        await(() -> !paid().isEmpty());
        assertEquals(1500, paid().get(0).getPrice().intValue());
        assertFalse(sp.getBoolean("ad_auto_report", true));
        assertEquals(5, sp.getInt("ad_auto_adserver_time", 0));
        assertTrue(TimeUtils.isToday(sp.getLong("ad_now_mills", 0)));

        check = "{\"data\":{\"autoReportTime\":6,\"canReport\":0,\"price\":1500}}";
        pay(activity, "A2");
        take("/report_check");
        // Waiting for the stored time of 6 shows the second check was handled before the test
        // asserts that no second report appeared.
        await(() -> sp.getInt("ad_auto_adserver_time", 0) == 6);
        assertEquals(1, paid().size());
    }

    /**
     * After login, pending patch orders are fetched for the user, stored in preferences, and
     * reported to CPS one per interval.
     */
    @Test
    public void patchOrdersAreStoredAndReportedOneAnInterval() throws Exception {
        newPoller();
        SharedPreferences sp = prefs("ad_pay_again_key");
        sp.edit().putLong("ad_now_mills", System.currentTimeMillis()).putInt("ad_auto_adserver_time", 600).apply();
        MainActivity activity = Host.start();
        Host.call(activity, "registLoginVerifySuccessFunction", "{\"user_id\":\"7\",\"user_name\":\"u7\",\"access_token\":\"t\"}");

        assertTrue(take("/patch_order_list").getBody().readUtf8().contains("userId=7"));
        await(() -> patched().size() == 1);
        long first = System.currentTimeMillis();
        assertEquals("P1", patched().get(0));
        // Once P1 is reported, P2 must still be in the stored list; the stored string serves as
        // the failure message.
        assertTrue(sp.getString("ad_patch_order_list", ""), sp.getString("ad_patch_order_list", "").contains("P2"));
        await(() -> patched().size() == 2);
        // With interval 2 in the reply, the second report must arrive more than 1500 ms after the
        // first.
        assertTrue(System.currentTimeMillis() - first > 1500);
        assertEquals("P2", patched().get(1));
    }

    /**
     * A market login calls /sdk/third_login, and the account the server returns (user 9) reaches
     * the page through thirdPartyLogins.
     */
    @Test
    public void marketLoginSendsTheSyAccountToThePage() throws Exception {
        MainActivity activity = Host.start();
        Host.call(activity, "yybLogin", "1");
        assertTrue(take("/sdk/third_login").getBody().readUtf8().contains("login_type=YYB_QQ"));
        await(() -> Host.lastSent("thirdPartyLogins") != null);
        String sent = Host.lastSent("thirdPartyLogins");
        assertTrue(sent, sent.contains("\"user_id\":9") && sent.contains("\"user_name\":\"m9\""));
    }

    /**
     * A market purchase that does not succeed closes the page's pay frame exactly once and logs a
     * failure under the WebMethodGroup tag.
     */
    @Test
    public void unpaidMarketPayClosesThePayFrame() {
        MainActivity activity = Host.start();
        // Existing closeOrderFrame scripts are counted first, so only the one caused by the
        // purchase is measured.
        int closed = count("window.closeOrderFrame()");
        Host.call(activity, "registInnerPurchaseFunction", "{\"zf_amount\":6.0,\"order_sn\":\"M1\",\"product_name\":\"gem\"}");
        assertEquals(closed + 1, count("window.closeOrderFrame()"));
        assertTrue(ShadowLog.getLogsForTag(WebMethodGroup.TAG).stream().anyMatch(l -> l.msg.equals("union sdk pay fail")));
    }

    /**
     * Each turn to face down vibrates for 100 ms and sends deviceFlip. After MainActivity is
     * destroyed, no further deviceFlip is sent.
     */
    @Test
    public void faceDownFlipVibratesAndTellsThePageOncePerTurnUntilTheScreenIsDestroyed() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(sensor);
        Host.start();
        // The z readings -9.8, -9.8, 9.8, -9.8 contain two turns to face down; the repeated -9.8
        // is not a new turn, hence two calls.
        tilt(sensors, sensor, -9.8f, -9.8f, 9.8f, -9.8f);
        assertEquals(2, count("window.deviceFlip()"));
        assertEquals(100, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        Host.main.pause().stop().destroy();
        tilt(sensors, sensor, 9.8f, -9.8f);
        assertEquals(2, count("window.deviceFlip()"));
    }

    /** Sends one accelerometer reading per z value and lets the main thread run. */
    private static void tilt(SensorManager sensors, Sensor sensor, float... zs) {
        // Only z varies, with x and y at 0, so each reading is a device lying flat, either face up
        // or face down.
        for (float z : zs) {
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(sensor, new float[]{0, 0, z}).build());
        }
        Host.idle(Duration.ZERO);
    }

    /**
     * The box jump starts an activity with the box app's action and package, passing page main and
     * the game id from the payload.
     */
    @Test
    public void boxJumpOpensTheBoxApp() {
        MainActivity activity = Host.start();
        Host.call(activity, "boxMainPage2sdk", "{\"game_id\":\"g1\"}");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.torritor.sy.box.OPEN_PAGE", intent.getAction());
        assertEquals("com.torritor.sy.box", intent.getPackage());
        assertEquals("main", intent.getStringExtra("page"));
        assertEquals("g1", intent.getStringExtra("game_id"));
    }

    /**
     * Reports a pay success for the given order through the bridge, with pay_amount 19.9 and user
     * 7.
     */
    private static void pay(MainActivity activity, String order) {
        Host.call(activity, "registFunSuccessReportFunction", "{\"order_sn\":\"" + order
                + "\",\"pay_type\":\"1\",\"pay_amount\":19.9,\"user_id\":\"7\",\"product_name\":\"gem\",\"role_id\":\"r\",\"product_id\":\"p\"}");
    }

    private static List<CpsPaySuccessInfo> paid() {
        return StubCps.reports().stream().filter(r -> r instanceof CpsPaySuccessInfo)
                .map(r -> (CpsPaySuccessInfo) r).collect(Collectors.toList());
    }

    private static List<String> patched() {
        // Streams over an array copy of the reports and keeps the order numbers of patch orders,
        // in the order they were reported.
        return Arrays.stream(StubCps.reports().toArray()).filter(r -> r instanceof AdSDKPayReportResp.BaseOrderInfo)
                .map(r -> ((AdSDKPayReportResp.BaseOrderInfo) r).getOrder_sn()).collect(Collectors.toList());
    }

    private static int count(String script) {
        // Counts exact matches only, so the same function called with different arguments is not
        // counted.
        return (int) Host.sent().stream().filter(script::equals).count();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private RecordedRequest take(String path) throws InterruptedException {
        RecordedRequest request = take(path, 5);
        assertNotNull("no request " + path, request);
        return request;
    }

    /**
     * Takes requests off the server in arrival order and drops any whose path does not end with
     * the given one. It stops at a match or after one wait of the given seconds with nothing. Each
     * wait starts over, so the total time can exceed the given seconds.
     */
    private RecordedRequest take(String path, int seconds) throws InterruptedException {
        RecordedRequest r;
        do {
            r = server.takeRequest(seconds, TimeUnit.SECONDS);
        } while (r != null && !r.getPath().endsWith(path));
        return r;
    }

    /**
     * Checks up to 50 times, sleeping 100 ms and running due main-thread work between checks, so
     * it waits about five seconds before the final assertion fails.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 50 && !condition.getAsBoolean(); i++) {
            Thread.sleep(100);
            Host.idle(Duration.ZERO);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The poller is a static bound to the preferences of the test that made it: start a fresh one. */
    private static void newPoller() throws Exception {
        // Reads the static patchOrder field of Cps and cancels its scheduled future without
        // interrupting a task already running, then sets the field to null.
        Field field = Cps.class.getDeclaredField("patchOrder");
        field.setAccessible(true);
        Object poller = field.get(null);
        if (poller != null) {
            Field future = CpsPatchOrder.class.getDeclaredField("patchFuture");
            future.setAccessible(true);
            ((Future<?>) future.get(poller)).cancel(false);
        }
        field.set(null, null);
    }
}
