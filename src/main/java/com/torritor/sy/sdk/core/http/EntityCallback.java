/*
 * Retrofit callback base that moves every outcome onto the main-thread handler and splits it into
 * a typed success hook or a logged failure. A response must pass the HTTP status check and then
 * tokenStatusCheck before it reaches the abstract onResponse(T); anything thrown there is rerouted
 * to onFailure. On the success path, eventRegister.finish and invokeFinally are called after
 * onResponse(T), and they are also called at the end of onFailure, so cleanup belongs in
 * invokeFinally rather than in onResponse. The static execute method feeds the same two entry
 * points for a synchronous call.
 */
package com.torritor.sy.sdk.core.http;

import android.util.Log;
import android.widget.Toast;

import com.blankj.utilcode.util.GsonUtils;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.core.config.InitRegister;
import com.torritor.sy.sdk.core.exception.SyException;
import com.torritor.sy.sdk.core.exception.SyHttpIoException;
import com.torritor.sy.sdk.core.http.converter.gson.RespJsonSyntaxException;
import com.torritor.sy.sdk.core.utils.sync.SyHandler;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 结果回调
 */
public abstract class EntityCallback<T> implements Callback<T> {

    private static final String TAG = "sy-http";
    /**
     * Both handlers point at the shared WebRequestFactoryImpl.MAIN_HANDLER, which the instance
     * initializer assigns before either constructor body runs. HANDLER refers to the same object,
     * so posting to either one goes through the same handler.
     */
    protected final SyHandler MAIN_HANDLER;
    protected final SyHandler HANDLER;
    /**
     * Null when the no-argument constructor is used. Both finish call sites check for null and
     * swallow any exception it throws, so invokeFinally is still reached.
     */
    private InitRegister.RegisterEventFinish eventRegister;

    {
        MAIN_HANDLER = WebRequestFactoryImpl.MAIN_HANDLER;
        //目前所有结果在主线程回调
        HANDLER = MAIN_HANDLER;
    }

    public EntityCallback() {
    }

    public EntityCallback(InitRegister.RegisterEventFinish eventRegister) {
        this.eventRegister = eventRegister;
    }


    /**
     * Runs the call synchronously on the calling thread, yet results still arrive on the main
     * handler because both callbacks post there. Only status 200 reaches onResponse; a 204 with
     * message No Content becomes onFailure with the SyHttpIoException text code:204 msg:No
     * Content. IOException goes to onFailure, while other runtime exceptions from execute()
     * propagate to the caller.
     */
    public static <T> void execute(Call<T> call, EntityCallback<T> callback) {
        try {
            Response<T> response = call.execute();
            if (200 == response.code()) {
                callback.onResponse(call, response);
            } else {
                callback.onFailure(call, new SyHttpIoException(String.format(Locale.CHINA, "code:%d msg:%s", response.code(), response.message())));
            }
        } catch (IOException e) {
            callback.onFailure(call, e);
        }
    }


    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        HttpUrl httpUrl = call.request().url();
        Log.w(TAG, "请求链接: " + httpUrl);
        MAIN_HANDLER.post("请求链接：" + httpUrl.toString(), () -> {
            //onResponse 在 主线程中 回调
            if (!response.isSuccessful()) {
                // Calls delivered by Retrofit directly skip execute's 200 filter, so the status is
                // checked again here. Wrapping HttpException in SyHttpIoException is what selects
                // onFailure's third log branch (method, code and URL).
                onFailure(call, new SyHttpIoException(new HttpException(response)));
                return;
            }
            try {
                T body = response.body();
                // A true result means the token branch has already called onFailure, so nothing
                // else runs here. Otherwise the body is logged as JSON and handed to the subclass.
                if (!tokenStatusCheck(call, body)) {
                    Log.w(TAG, "请求链接:" + GsonUtils.toJson(body));
                    onResponse(body);
                    if (eventRegister != null) {
                        try {
                            eventRegister.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    //成功时在这里执行，失败时由 onFailure 执行
                    invokeFinally();
                }
            } catch (Exception e) {
                //处理结果时抛出的异常回调给 onFailure()
                onFailure(call, e);
                return;
            }
        });

    }

    /**
     * Returns true when the body is an SyResp whose ret is 501, 502, 503 or 504 (the bounds are
     * exclusive). In that case it logs out, reports the failure and shows a toast. A null body or a
     * null ret counts as a normal result.
     */
    private boolean tokenStatusCheck(Call<T> call, T body) {
        if (body instanceof SyResp) {
            //检查鉴权是否异常
            SyResp syResp = (SyResp) body;
            Integer ret = syResp.getRet();
            if (ret != null) {
                if (ret > 500 && ret < 505) {
                    //说明 token 出现异常
                    SyGlobalUtils.event().logout(false, true);
                    onFailure(call, new SyException("token 异常，需要重新登录 " + syResp.getMsg()));
                    //吐司提示
                    SyHandler.getUi().post(() -> {
                        try {
                            Toast.makeText(SyGlobalUtils.syUtil().application(), "登录已过期，请重新登录", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * 在finally 中调用，无论回调是否成功，都会被调用
     */
    public void invokeFinally() {

    }


    /**
     * 成功的回调
     *
     * @param body 返回体
     */
    public abstract void onResponse(T body) throws Exception;

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        MAIN_HANDLER.post(() -> {
            if (eventRegister != null) {
                try {
                    eventRegister.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The branches only choose the log text, and every one falls through to invokeFinally.
            // The third branch matches the wrapper built in onResponse for a non-2xx status.
            if (t instanceof HttpException) {
                Response<?> resp = ((HttpException) t).response();
                String msg = "http异常:";
                if (resp != null) {
                    msg = msg + "[" + resp.code() + "]" + call.request().url();
                }
                Log.e(TAG, msg, t);
            } else if (t instanceof RespJsonSyntaxException) {
                String msg = "格式转换异常：";
                msg = msg + "\nurl:" + call.request().url();
                Log.e(TAG, msg + "\nresult body:" + ((RespJsonSyntaxException) t).getResponseBody(), t);
            } else if (t instanceof SyHttpIoException && t.getCause() instanceof HttpException) {
                HttpException exception = (HttpException) t.getCause();
                Response response = exception.response();
                Request request = call.request();
                // Retrofit's HttpException.response() can be null, and the format call would then
                // throw; the catch keeps invokeFinally reachable.
                try {
                    String msg = String.format(Locale.CHINA, "请求异常: [%s/%d]%s %s", request.method(), response.code(), request.url(), t.getMessage());
                    Log.e(TAG, msg, t);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Request request = call.request();
                String msg = String.format("请求异常: [%s]%s %s", request.method(), request.url(), t.getMessage());
                Log.e(TAG, msg, t);
            }
            //无论回调是否成功，最后都会执行这个
            invokeFinally();
        });
    }


}
