package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.torritor.sy.auto.SyAutoInstance;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.factory.AbstractSDKFactory;
import com.torritor.sy.sdk.core.fun.auth.LoginEvent;
import com.torritor.sy.sdk.core.fun.cloudapp.CloudAppEvent;
import com.torritor.sy.sdk.core.http.EntityCallback;
import com.torritor.sy.sdk.core.http.ReqServer;
import com.torritor.sy.sdk.core.http.SyResp;
import com.torritor.sy.sdk.core.http.converter.gson.RespJsonSyntaxException;
import com.torritor.sy.sdk.core.utils.lifecycle.Lifecycle;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifeType;
import com.torritor.sy.sdk.core.utils.lifecycle.SyLifecycle;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

@RunWith(RobolectricTestRunner.class)
public class SdkCoreTest {

    /**
     * Retrofit API whose single path variable chooses the dispatcher branch: get("500") requests
     * /t/500, get("bad") requests /t/bad.
     */
    interface Api {
        @GET("/t/{c}")
        Call<SyResp<String>> get(@Path("c") String c);
    }

    /** Records what the callback saw, in order. */
    static class Rec extends EntityCallback<SyResp<String>> {
        /**
         * Copy-on-write, so await can read the size while a callback appends from whichever thread
         * delivers it.
         */
        final List<String> log = new CopyOnWriteArrayList<>();

        @Override
        public void onResponse(SyResp<String> body) {
            // Records ret and whether delivery happened on the main looper; the test expects
            // main=true for every reply that reaches onResponse.
            log.add("ok " + body.getRet() + " main=" + (Looper.myLooper() == Looper.getMainLooper()));
        }

        @Override
        public void onFailure(Call<SyResp<String>> call, Throwable t) {
            // Calls the base class first so its own failure handling still runs before the entry
            // is recorded.
            super.onFailure(call, t);
            // A RespJsonSyntaxException is recorded by the body that failed to parse (e.g. "fail
            // not json"), which proves the raw text reached the callback; any other error is
            // recorded by its simple class name.
            log.add("fail " + (t instanceof RespJsonSyntaxException
                    ? ((RespJsonSyntaxException) t).getResponseBody() : t.getClass().getSimpleName()));
        }

        @Override
        public void invokeFinally() {
            // Expected as the last entry after either branch, so every case in this file waits for
            // two entries.
            log.add("finally");
        }
    }

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getPath();
                if (path.equals("/t/404")) return new MockResponse().setResponseCode(404);
                if (path.equals("/t/bad")) return new MockResponse().setBody("not json");
                String ret = path.startsWith("/t/") ? path.substring(3) : "1";
                return new MockResponse().setBody("{\"ret\":" + ret + ",\"msg\":\"m\",\"data\":\"203.0.113.5\"}");
            }
        });
        // The fixed address must be where ReqServer.SY_SERVER points, because send builds its
        // client for that server.
        server.start(InetAddress.getByName("127.0.0.1"), 8090);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Polls up to 50 times with a 100 ms sleep each, about 5 s in all, and returns quietly on
     * timeout so the assertion after it reports the failure. Host.idle between sleeps lets work
     * handed back to the main thread run.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            Host.idle(Duration.ZERO);
        }
    }

    /**
     * Enqueues asynchronously and returns the live log once it holds the given number of entries.
     */
    private static List<String> send(String c, int entries) throws InterruptedException {
        Rec rec = new Rec();
        SyGlobalUtils.syUtil().http().create(ReqServer.SY_SERVER, Api.class).get(c).enqueue(rec);
        await(() -> rec.log.size() >= entries);
        return rec.log;
    }

    /**
     * Replies with ret 500 and 505 reach onResponse. A 404 fails as SyHttpIoException and a
     * non-JSON body as RespJsonSyntaxException. Ret 501 and 504 fail as SyException and also log
     * the user out.
     */
    @Test
    public void entityCallbackSortsRepliesAndExpiredTokenLogsOut() throws Exception {
        MainActivity activity = Host.start();
        for (String ret : new String[]{"500", "505"}) {
            assertEquals(Arrays.asList("ok " + ret + " main=true", "finally"), send(ret, 2));
        }
        assertEquals(Arrays.asList("fail SyHttpIoException", "finally"), send("404", 2));
        assertEquals(Arrays.asList("fail not json", "finally"), send("bad", 2));

        ShadowWebView web = shadowOf(Host.webView(activity));
        for (String ret : new String[]{"501", "504"}) {
            // Logs in again at the start of each round, because the previous round ended the
            // login.
            Host.call(activity, "registLoginVerifySuccessFunction",
                    "{\"user_id\":\"7\",\"user_name\":\"u\",\"access_token\":\"t\"}");
            assertTrue(SyGlobalUtils.config().isLogin());
            // Reload count taken before the request, so the +1 below proves exactly one reload per
            // expired token.
            int reloads = web.getReloadInvocations();
            assertEquals(Arrays.asList("fail SyException", "finally"), send(ret, 2));
            // send returns as soon as both entries are logged, so the test idles once more before
            // reading the login state.
            Host.idle(Duration.ZERO);
            assertFalse(ret, SyGlobalUtils.config().isLogin());
            assertEquals(ret, reloads + 1, web.getReloadInvocations());
            assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Appends its name each time isCloudEnv is asked and always answers true, so a false result
     * from the proxy proves an earlier handler answered.
     */
    static class Cloud implements CloudAppEvent {
        final String name;
        final List<String> calls;

        Cloud(String name, List<String> calls) {
            this.name = name;
            this.calls = calls;
        }

        @Override
        public void cloudAppRegisterWeb(WebView webView, Activity activity) {
        }

        @Override
        public void cloudAppOnLoginSuccess() {
        }

        @Override
        public boolean isCloudEnv() {
            calls.add(name);
            return true;
        }
    }

    /**
     * LoginEvent, with no extra registration, maps straight to its implementation. CloudAppEvent,
     * with two extra registrations, maps to a proxy that is cached (the same object on a second
     * lookup). The proxy calls every registration in order, a then b, but returns the answer of
     * the first one.
     */
    @Test
    public void eventsGoToEveryRegistrationFirstAnswers() throws Exception {
        // The factory's autoInstance field is not accessible, so it is read by reflection.
        Field field = AbstractSDKFactory.class.getDeclaredField("autoInstance");
        field.setAccessible(true);
        SyAutoInstance auto = (SyAutoInstance) field.get(SyGlobalUtils.syUtil());
        assertSame(auto.loginAuthImpl, auto.mapGetForProxy(LoginEvent.class));

        List<String> calls = new ArrayList<>();
        Cloud a = new Cloud("a", calls);
        Cloud b = new Cloud("b", calls);
        SyGlobalUtils.instance().registerEvent(CloudAppEvent.class, a);
        SyGlobalUtils.instance().registerEvent(CloudAppEvent.class, b);
        try {
            CloudAppEvent proxy = auto.mapGetForProxy(CloudAppEvent.class);
            assertNotSame(auto.tencentCloudAppImpl, proxy);
            assertSame(proxy, auto.mapGetForProxy(CloudAppEvent.class));
            // the SDK's own handler is first: not a cloud environment
            assertFalse(SyGlobalUtils.event().isCloudEnv());
            assertEquals(Arrays.asList("a", "b"), calls);
        } finally {
            // Removes both test handlers from the shared map so later tests see only the SDK's
            // own.
            auto.getMap().get(CloudAppEvent.class).removeAll(Arrays.asList(a, b));
        }
    }

    /**
     * paused takes the Activity and resumed takes no argument, so both method shapes are covered;
     * no other lifecycle type is annotated.
     */
    public static class Listener {
        final List<Object> seen = new ArrayList<>();

        @SyLifecycle(SyLifeType.onPause)
        public void paused(Activity activity) {
            seen.add(activity);
        }

        @SyLifecycle(SyLifeType.onResume)
        public void resumed() {
            seen.add("resumed");
        }
    }

    @Test
    public void lifecycleListenerGetsOnlyItsTypes() {
        // setup brings the activity to resumed before the listener is registered, so create, start
        // and resume are never seen.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Collection<Lifecycle> lifecycles = SyGlobalUtils.instance().getLifecycleList();
        // Snapshot of the live collection, so finally can drop the listener's entries with
        // retainAll.
        List<Lifecycle> before = new ArrayList<>(lifecycles);
        Listener listener = new Listener();
        SyGlobalUtils.instance().registerLifecycle(listener);
        try {
            controller.pause();
            assertEquals(Arrays.asList(controller.get()), listener.seen);
            controller.resume();
            assertEquals(Arrays.asList(controller.get(), "resumed"), listener.seen);
        } finally {
            lifecycles.retainAll(before);
        }
    }

    /**
     * syGetAppKey matches the jh_app_id of 10001, and syGetOaid is empty here. syGetLocalUuid
     * returns the 36-character UUID text and the same value on a second call. getOutNetIp may not
     * have its reply yet on the first ask, so await polls until the mock server's address arrives.
     */
    @Test
    public void valueHandlersAnswerThePage() throws Exception {
        MainActivity activity = Host.start();
        assertEquals("10001", Host.call(activity, "syGetAppKey", ""));
        assertEquals("", Host.call(activity, "syGetOaid", ""));
        String uuid = Host.call(activity, "syGetLocalUuid", "");
        assertEquals(36, uuid.length());
        assertEquals(uuid, Host.call(activity, "syGetLocalUuid", ""));
        await(() -> "203.0.113.5".equals(Host.call(activity, "getOutNetIp", "")));
        assertEquals("203.0.113.5", Host.call(activity, "getOutNetIp", ""));
    }
}
