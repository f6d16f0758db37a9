/*
 * Checks small SDK pieces one at a time against the Robolectric runtime, using SdkTestBase's local
 * backend where needed. The pieces are the return-back scheme activity, connectivity broadcasts to
 * NetStateChangeReceiver observers, LogInterceptor's request and response lines, HttpApi's generic
 * calls, RxUtils' error handling and ToastUtils. Tests that touch static state, such as the
 * observer list or RxJava's global error handler, restore it in a finally block. Later tests in
 * the same JVM are then not affected by a failed assertion.
 */
package com.ralbevel.ad.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbevel.ad.sdk.activity.SchemeReturnBackActivity;
import com.ralbevel.ad.sdk.api.HttpApi;
import com.ralbevel.ad.sdk.application.AdDesignSDK;
import com.ralbevel.ad.sdk.constant.UrlConstants;
import com.ralbevel.ad.sdk.net.netdector.NetStateChangeReceiver;
import com.ralbevel.ad.sdk.net.netdector.NetStateObserver;
import com.ralbevel.ad.sdk.net.netdector.NetworkType;
import com.ralbevel.ad.sdk.rx.RxUtils;
import com.ralbevel.ad.sdk.util.ToastUtils;

import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class SmallJobsTest extends SdkTestBase {

    @Test
    public void returnBackSchemeOpensTheActivityThatFinishesAtOnce() throws Exception {
        initApp();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(UrlConstants.RETURN_BACK_SCHEME));
        // Resolving through the package manager checks that the manifest's intent filter maps the
        // scheme to this activity, not merely that the class exists.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(SchemeReturnBackActivity.class.getName(), info.activityInfo.name);

        Activity activity = Robolectric.buildActivity(SchemeReturnBackActivity.class, intent).create().get();
        // Only create has run, so isFinishing being true means finish was called during onCreate.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void connectivityBroadcastReachesEachObserverOnceUntilRemovedOrUnregistered() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        List<String> seen = new ArrayList<>();
        NetStateObserver a = observer("a", seen), b = observer("b", seen);
        NetStateChangeReceiver.register(app);
        NetStateChangeReceiver.addObserver(a);
        // a is added twice, yet the broadcast below yields a single a entry, so duplicates must be
        // ignored.
        NetStateChangeReceiver.addObserver(a);
        NetStateChangeReceiver.addObserver(b);
        try {
            // A connected Wi-Fi network makes observers receive onNetworkChanged with
            // NETWORK_WIFI.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            broadcast(app);
            assertEquals(Arrays.asList("a:NETWORK_WIFI", "b:NETWORK_WIFI"), seen);

            seen.clear();
            // With no active network, observers get onNetworkLost; removing a first leaves only b
            // to report.
            shadowOf(cm).setActiveNetworkInfo(null);
            NetStateChangeReceiver.removeObserver(a);
            broadcast(app);
            assertEquals(Arrays.asList("b:lost"), seen);

            seen.clear();
            // After unregister, the broadcast reaches no one, even though b is still added.
            NetStateChangeReceiver.unregister(app);
            broadcast(app);
            assertEquals(Arrays.asList(), seen);
        } finally {
            // Observers are held statically, so they are removed even when an assertion above
            // fails.
            NetStateChangeReceiver.removeObserver(a);
            NetStateChangeReceiver.removeObserver(b);
        }
    }

    @Test
    public void backendCallIsLoggedAndItsWholeBodyStillRead() throws Exception {
        // The logging counts below assume DEBUG is on.
        assertTrue(SdkConstants.DEBUG);
        long appId = initApp();
        // Five platforms prove the whole response body still reached the parser after being
        // logged.
        assertEquals(5, AdDesignSDK.getAdApp().getList().size());

        List<String> lines = ShadowLog.getLogsForTag("LogInterceptor").stream().map(l -> l.msg).collect(Collectors.toList());
        // Exactly one request line and one response line for the single init call.
        assertEquals(2, lines.size());
        // The request line must name the adApp/get path and carry the app id as logged.
        assertTrue(lines.get(0), lines.get(0).contains("/adApp/get") && lines.get(0).contains("{\"\\\"id\\\"\":\"" + appId + "\"}"));
        assertTrue(lines.get(1), lines.get(1).startsWith("数据 : {\"code\":200,\"data\":{\"id\":" + appId));
    }

    @Test
    public void genericCallsGoToTheBaseUrlItself() {
        List<String> seen = new ArrayList<>();
        // The interceptor answers every call itself with code 200, so no network is touched and
        // each request's method and full URL are recorded.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
            seen.add(chain.request().method() + " " + chain.request().url());
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(MediaType.get("application/json"), "{\"code\":200}")).build();
        }).build();
        HttpApi api = new Retrofit.Builder().baseUrl("http://backend.test/api/").client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(HttpApi.class);
        assertEquals(200, api.getWithQuery("a").blockingFirst().getCode());
        assertEquals(200, api.postForEnvelope("b").blockingFirst().getCode());
        // Both calls hit the base URL path with nothing appended; the GET adds its argument as the
        // param query.
        assertEquals(Arrays.asList("GET http://backend.test/api/?param=a", "POST http://backend.test/api/"), seen);
    }

    @Test
    public void aFailingBackgroundJobDoesNotReachRxsGlobalErrorHandler() {
        List<Throwable> unhandled = new ArrayList<>();
        // Collects anything that reaches RxJava's global handler instead of letting it crash or
        // print.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        try {
            // The source throws a checked IOException as soon as it is subscribed, and the only
            // consumer given ignores values.
            Disposable job = RxUtils.subscribeObservable(emitter -> {
                throw new IOException("disk");
            }, value -> { });
            // The job ends disposed after the error, at which point nothing may have reached the
            // global handler.
            waitUntil(job::isDisposed);
            assertEquals(Collections.emptyList(), unhandled);
        } finally {
            // Reset so later tests use RxJava's default handler again.
            RxJavaPlugins.setErrorHandler(null);
        }
    }

    @Test
    @Config(shadows = LayoutToast.class)
    public void toastShowsItsTextOnTheSdkBackgroundAndNothingForEmptyText() {
        Context app = RuntimeEnvironment.getApplication();
        // Empty and null text must show no toast at all.
        ToastUtils.showToast(app, "");
        ToastUtils.showToast(app, null);
        assertEquals(0, ShadowToast.shownToastCount());

        ToastUtils.showToast(app, "hello");
        assertEquals(1, ShadowToast.shownToastCount());
        // The shadow below gives the toast a LinearLayout view, so the SDK's background and text
        // can be inspected.
        LinearLayout layout = (LinearLayout) ShadowToast.getLatestToast().getView();
        assertEquals(R.drawable.bg_toast, shadowOf(layout.getBackground()).getCreatedFromResId());
        assertEquals("hello", ((TextView) layout.getChildAt(0)).getText().toString());
    }

    /** A toast exposing the LinearLayout with a TextView that older systems give a text toast. */
    @Implements(Toast.class)
    public static class LayoutToast extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            // Replaces makeText so the toast holds a LinearLayout whose first child is an empty
            // TextView; the text must come from ToastUtils.
            Toast toast = new Toast(context);
            LinearLayout layout = new LinearLayout(context);
            layout.addView(new TextView(context));
            toast.setView(layout);
            toast.setDuration(duration);
            return toast;
        }
    }

    /**
     * Records each callback as name:type or name:lost in the shared list, so the order across
     * observers is checked as well.
     */
    private static NetStateObserver observer(String name, List<String> seen) {
        return new NetStateObserver() {
            @Override
            public void onNetworkLost() {
                seen.add(name + ":lost");
            }

            @Override
            public void onNetworkChanged(NetworkType networkType) {
                seen.add(name + ":" + networkType);
            }
        };
    }

    private static void broadcast(Context app) {
        // Sends the system connectivity action, then runs 10 ms of looper time so delivery
        // finishes before the caller asserts.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        advance(10);
    }
}
