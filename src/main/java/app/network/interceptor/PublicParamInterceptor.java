/*
 * Adds an encoded "pub" query parameter to requests whose host is in the config's public-parameter
 * host list. The constructor fills a map of twelve app and device values and starts
 * ParamInitializer on the main dispatcher, which keeps some entries current afterwards. Writers
 * set the dirty flag after each change. For each matching request, intercept blocks on
 * PubParamLoader to get the string. NetworkGlobals must have its context set before construction
 * and its config set before interception.
 */
package app.network.interceptor;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import app.ads.CoroutineUtils;
import app.network3.NetworkGlobals;
import app.network3.NetworkState;

import e0.v.c.j;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.GlobalScope;

import okhttp3.Response;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Pair;
import kotlinx.coroutines.Dispatchers;
import kotlin.collections.MapsKt;

public final class PublicParamInterceptor implements Interceptor {
    /**
     * Several values start as placeholders ("u" and "f" empty, "v" 0) and are replaced later by
     * the coroutines the constructor starts.
     */
    public final HashMap<String, Object> params;
    /**
     * Result of the last encoding; empty until the first encoding runs.
     */
    public String encodedParams = "";
    /**
     * Starts true, so the first encoding always runs even if no parameter has changed.
     */
    public final AtomicBoolean dirty = new AtomicBoolean(true);

    public PublicParamInterceptor() {
        Pair[] pairs = new Pair[12];
        pairs[0] = new Pair<>("u", "");
        Integer initialVersion = 0;
        pairs[1] = new Pair<>("v", initialVersion);
        NetworkGlobals networkGlobals = NetworkGlobals.INSTANCE;
        String packageName = NetworkGlobals.getContext().getPackageName();
        pairs[2] = new Pair<>("p", packageName);
        // The operator code is cached in NetworkState across instances, and TelephonyManager is
        // queried only while that cache is null.
        if (NetworkState.operator == null) {
            Object systemService = NetworkGlobals.getContext().getSystemService("phone");
            TelephonyManager manager = (TelephonyManager) (!(systemService instanceof TelephonyManager) ? null
                    : systemService);
            NetworkState.operator = manager != null ? manager.getNetworkOperator() : null;
        }
        String operator = NetworkState.operator;
        String emptyOperator = "100000";
        // A missing operator (no TelephonyManager, or a null answer) is replaced by "100000" and
        // cached, so later instances skip the lookup too.
        if (operator == null) {
            NetworkState.operator = "100000";
        }
        String currentOperator = NetworkState.operator;
        String str = currentOperator != null ? currentOperator : emptyOperator;
        pairs[3] = new Pair<>("s", str);
        Locale defaultLocale = Locale.getDefault();
        j.d(defaultLocale, "Locale.getDefault()");
        String country = defaultLocale.getCountry();
        pairs[4] = new Pair<>("c", country);
        String locale = Locale.getDefault().toString();
        pairs[5] = new Pair<>("l", locale);
        Integer sdkInt = Build.VERSION.SDK_INT;
        pairs[6] = new Pair<>("o", sdkInt);
        Context context = NetworkGlobals.getContext();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics;
        Integer width;
        if (resources != null && (displayMetrics = resources.getDisplayMetrics()) != null) {
            width = displayMetrics.widthPixels;
        } else {
            width = null;
        }
        Resources resources2 = context.getResources();
        DisplayMetrics displayMetrics2;
        Integer height;
        if (resources2 != null && (displayMetrics2 = resources2.getDisplayMetrics()) != null) {
            height = displayMetrics2.heightPixels;
        } else {
            height = null;
        }
        Resources resources3 = context.getResources();
        DisplayMetrics displayMetrics3;
        Integer density;
        if (resources3 != null && (displayMetrics3 = resources3.getDisplayMetrics()) != null) {
            density = displayMetrics3.densityDpi;
        } else {
            density = null;
        }
        // Gives something like "1080-2340-440"; any metric that is unavailable appears as the text
        // null.
        String display = width + "-" + height + "-" + density;
        pairs[7] = new Pair<>("d", display);
        String brand = Build.BRAND;
        pairs[8] = new Pair<>("b", brand);
        String model = Build.MODEL;
        pairs[9] = new Pair<>("m", model);
        Integer initialN = 100;
        pairs[10] = new Pair<>("n", initialN);
        pairs[11] = new Pair<>("f", "");
        this.params = MapsKt.hashMapOf(pairs);
        GlobalScope globalScope = GlobalScope.INSTANCE;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Launched on GlobalScope, so the initializer runs asynchronously on the main thread and
        // is not tied to this interceptor's lifetime.
        CoroutineUtils.launch(globalScope, Dispatchers.getMain(), 0, new ParamInitializer(this, null), 2, null);
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws java.io.IOException {
        j.e(chain, "chain");
        Request request = chain.request();
        // With no parameters there is nothing to add, so the request goes through untouched.
        if (this.params.isEmpty()) {
            return chain.proceed(request);
        }
        NetworkGlobals networkGlobals = NetworkGlobals.INSTANCE;
        List<String> pubParamHosts = NetworkGlobals.getConfig().getPubParamHosts();
        // the public params are only added for hosts listed in the config
        boolean skip = true;
        // An empty host list skips every request, and a match must equal the request host exactly.
        if (!(pubParamHosts instanceof Collection) || !pubParamHosts.isEmpty()) {
            Iterator<String> it = pubParamHosts.iterator();
            while (it.hasNext()) {
                if (j.a(request.url().host(), it.next())) {
                    skip = false;
                    break;
                }
            }
        }
        if (skip) {
            return chain.proceed(request);
        }
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        urlBuilder.scheme(request.url().scheme());
        urlBuilder.host(request.url().host());
        // runBlocking holds the calling OkHttp thread until the encoded string is ready.
        String pub = (String) CoroutineUtils.runBlocking(null, new PubParamLoader(this, null), 1, null);
        // If the string is empty, the request is still rebuilt but carries no pub parameter.
        if (!TextUtils.isEmpty(pub)) {
            urlBuilder.addQueryParameter("pub", pub);
        }
        Request.Builder requestBuilder = request.newBuilder();
        requestBuilder.method(request.method(), request.body());
        requestBuilder.url(urlBuilder.build());
        return chain.proceed(requestBuilder.build());
    }
}
