/*
 * Adds an encoded bundle of device and app parameters, as the "pub" query parameter, to requests
 * bound for the app's own hosts. The constructor fills a twelve-entry map from app, locale, build
 * and display data, marks it dirty, and launches ParamsInitCoroutine to keep "n", "f" and "u"
 * current. Each matching request blocks on CommonParametersJob for the encoded string. The map,
 * the dirty flag and the cached encodedParams are shared with the observers and with
 * EncodeParametersCoroutine.
 */
package app.net.params;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.ads.CoroutineUtils;
import app.datasource.AdStateStore;
import app.network.ApiUrlsKt;
import app.vpn.service.BaseApplication;

import e0.v.c.j;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;

import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Pair;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

public final class ParamsInterceptor implements Interceptor {
    /**
     * Single-letter keys with string or integer values, serialized whole by
     * EncodeParametersCoroutine and updated by the observers.
     */
    public final HashMap<String, Object> params;
    /**
     * Set whenever a value changes and cleared when the map is encoded; starting at true makes the
     * first encoding run.
     */
    public final AtomicBoolean dirty;
    /**
     * Cached result of the last encoding; empty until the first one runs.
     */
    public String encodedParams;

    public ParamsInterceptor() {
        Pair[] pairs = new Pair[12];
        pairs[0] = new Pair<>("u", "");
        pairs[1] = new Pair<>("v", 18558);
        Context context = BaseApplication.Companion.getAppContext();
        Context applicationContext;
        String packageName;
        if (context == null || (applicationContext = context.getApplicationContext()) == null
                || (packageName = applicationContext.getPackageName()) == null) {
            // Falls back when the app context, its application context or the package name is
            // null.
            packageName = "unknown package";
        }
        pairs[2] = new Pair<>("p", packageName);
        AdStateStore store = AdStateStore.INSTANCE;
        String operator = store.getOperator();
        pairs[3] = new Pair<>("s", operator);
        String country = Locale.getDefault().getCountry();
        j.d(country, "getDefault().country");
        pairs[4] = new Pair<>("c", country);
        String locale = store.getLocale();
        pairs[5] = new Pair<>("l", locale);
        // "o" holds the platform API level, e.g. 30.
        Integer sdkInt = Build.VERSION.SDK_INT;
        pairs[6] = new Pair<>("o", sdkInt);
        Context displayContext = BaseApplication.Companion.getAppContext();
        Resources widthResources;
        DisplayMetrics widthMetrics;
        Integer width;
        if (displayContext != null && (widthResources = displayContext.getResources()) != null
                && (widthMetrics = widthResources.getDisplayMetrics()) != null) {
            width = widthMetrics.widthPixels;
        } else {
            width = null;
        }
        Resources heightResources;
        DisplayMetrics heightMetrics;
        Integer height;
        if (displayContext != null && (heightResources = displayContext.getResources()) != null
                && (heightMetrics = heightResources.getDisplayMetrics()) != null) {
            height = heightMetrics.heightPixels;
        } else {
            height = null;
        }
        Resources densityResources;
        DisplayMetrics densityMetrics;
        Integer density;
        if (displayContext != null && (densityResources = displayContext.getResources()) != null
                && (densityMetrics = densityResources.getDisplayMetrics()) != null) {
            density = densityMetrics.densityDpi;
        } else {
            density = null;
        }
        // Display as "width-height-dpi".
        pairs[7] = new Pair<>("d", width + "-" + height + "-" + density);
        pairs[8] = new Pair<>("b", Build.BRAND);
        pairs[9] = new Pair<>("m", Build.MODEL);
        // "n" starts at 100 until the transport observer supplies a value.
        Integer defaultCount = 100;
        pairs[10] = new Pair<>("n", defaultCount);
        pairs[11] = new Pair<>("f", "");
        // The twelve keys are distinct, so no pair overrides another.
        this.params = MapsKt.hashMapOf(pairs);
        this.encodedParams = "";
        this.dirty = new AtomicBoolean(true);
        GlobalScope globalScope = GlobalScope.INSTANCE;
        CoroutineDispatcher dispatchers = Dispatchers.getDefault();
        // The main dispatcher is needed for observeForever. The constructor returns before the
        // observers are registered, so early encodings may use the initial "n", "f" and "u"
        // values.
        CoroutineUtils.launch(globalScope, Dispatchers.getMain(), 0, new ParamsInitCoroutine(this, null), 2, null);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        j.e(chain, "chain");
        Request request = chain.request();
        // Only API hosts get the encoded parameters, as the "pub" query parameter.
        if (!this.params.isEmpty() && (j.a(Uri.parse(ApiUrlsKt.getBasePath()).getHost(), request.url().host()) || j.a(Uri.parse(ApiUrlsKt.getLogUrl()).getHost(), request.url().host()) || j.a(Uri.parse(ApiUrlsKt.getFeedbackUrl()).getHost(), request.url().host()) || j.a(request.url().host(), "params-api.example"))) {
            // Paths containing "/pa/v3/dist" pass through unchanged, even on matching hosts. The
            // host set is rebuilt from ApiUrlsKt on every request.
            if (!StringsKt.contains(request.url().encodedPath(), "/pa/v3/dist", false)) {
                HttpUrl.Builder f = request.url().newBuilder();
                // Scheme and host are set to their current values, so the only change to the URL
                // is the added parameter.
                f.scheme(request.url().scheme());
                f.host(request.url().host());
                // runBlocking holds the OkHttp calling thread until CommonParametersJob returns. A
                // null or empty result adds no parameter.
                String str = (String) CoroutineUtils.runBlocking(null, (scope, continuation) -> new CommonParametersJob(this, request).run(continuation), 1, null);
                if (!TextUtils.isEmpty(str)) {
                    // addQueryParameter appends, so a request that already has a pub parameter
                    // ends up with two.
                    f.addQueryParameter("pub", str);
                }
                Request.Builder requestBuilder = request.newBuilder();
                // Method and body are carried over explicitly; headers come along through
                // newBuilder.
                requestBuilder.method(request.method(), request.body());
                requestBuilder.url(f.build());
                return chain.proceed(requestBuilder.build());
            }
        }
        return chain.proceed(request);
    }
}
