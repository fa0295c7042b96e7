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

import f0.a.g0_2;
import f0.a.g3.s;
import f0.a.k1;
import f0.a.u0;

import i0.e1;
import i0.i0_2;
import i0.l0_2;
import i0.m1.h.h;
import i0.x0;
import i0.y0;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A "pub" query parameter carrying the encoded params is added only to requests whose host is in
 * the config's pub-param host list.
 */
public final class PublicParamInterceptor implements l0_2 {
    public final HashMap<String, Object> params;
    public String encodedParams = "";
    /**
     * This starts true so the first encoding builds the string from the initial params.
     */
    public final AtomicBoolean dirty = new AtomicBoolean(true);

    /**
     * The constructor needs NetworkGlobals' context to be set already. Until the initializer and
     * collectors run, "u" and "f" are empty, "v" is 0 and "n" is 100.
     */
    public PublicParamInterceptor() {
        e0.g[] pairs = new e0.g[12];
        pairs[0] = new e0.g<>("u", "");
        Integer initialVersion = 0;
        pairs[1] = new e0.g<>("v", initialVersion);
        NetworkGlobals networkGlobals = NetworkGlobals.INSTANCE;
        String packageName = NetworkGlobals.getContext().getPackageName();
        pairs[2] = new e0.g<>("p", packageName);
        // The operator is read once per process and cached in NetworkState. A missing telephony
        // service or a null operator falls back to "100000".
        if (NetworkState.operator == null) {
            Object systemService = NetworkGlobals.getContext().getSystemService("phone");
            TelephonyManager manager = (TelephonyManager) (!(systemService instanceof TelephonyManager) ? null
                    : systemService);
            NetworkState.operator = manager != null ? manager.getNetworkOperator() : null;
        }
        String operator = NetworkState.operator;
        String emptyOperator = "100000";
        if (operator == null) {
            NetworkState.operator = "100000";
        }
        String currentOperator = NetworkState.operator;
        String str = currentOperator != null ? currentOperator : emptyOperator;
        pairs[3] = new e0.g<>("s", str);
        Locale defaultLocale = Locale.getDefault();
        j.d(defaultLocale, "Locale.getDefault()");
        String country = defaultLocale.getCountry();
        pairs[4] = new e0.g<>("c", country);
        String locale = Locale.getDefault().toString();
        pairs[5] = new e0.g<>("l", locale);
        Integer sdkInt = Build.VERSION.SDK_INT;
        pairs[6] = new e0.g<>("o", sdkInt);
        Context context = NetworkGlobals.getContext();
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics;
        Integer width;
        // Each missing dimension is written as "null". So the value is either like "1080-2340-440"
        // or "null-null-null".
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
        String display = width + "-" + height + "-" + density;
        pairs[7] = new e0.g<>("d", display);
        String brand = Build.BRAND;
        pairs[8] = new e0.g<>("b", brand);
        String model = Build.MODEL;
        pairs[9] = new e0.g<>("m", model);
        Integer initialN = 100;
        pairs[10] = new e0.g<>("n", initialN);
        pairs[11] = new e0.g<>("f", "");
        this.params = e0.p.h.v(pairs);
        k1 globalScope = k1.a;
        g0_2 defaultDispatcher = u0.a;
        // Initialization runs asynchronously, so early requests may still carry the initial
        // values.
        CoroutineUtils.launch(globalScope, s.b, 0, new ParamInitializer(this, null), 2, null);
    }

    @Override
    public e1 a(h chain) {
        j.e(chain, "chain");
        y0 request = chain.f;
        if (this.params.isEmpty()) {
            return chain.b(request);
        }
        NetworkGlobals networkGlobals = NetworkGlobals.INSTANCE;
        List<String> pubParamHosts = NetworkGlobals.getConfig().getPubParamHosts();
        // the public params are only added for hosts listed in the config
        boolean skip = true;
        // An empty host list means no request gets the parameter.
        if (!(pubParamHosts instanceof Collection) || !pubParamHosts.isEmpty()) {
            Iterator<String> it = pubParamHosts.iterator();
            while (it.hasNext()) {
                if (j.a(request.b.g, it.next())) {
                    skip = false;
                    break;
                }
            }
        }
        if (skip) {
            return chain.b(request);
        }
        // Scheme and host are set back to the request's own values; only the query changes.
        i0_2 urlBuilder = request.b.f();
        urlBuilder.i(request.b.d);
        urlBuilder.f(request.b.g);
        // This blocks the calling thread until PubParamLoader returns. An empty result leaves the
        // URL without "pub".
        String pub = (String) CoroutineUtils.runBlocking(null, new PubParamLoader(this, null), 1, null);
        if (!TextUtils.isEmpty(pub)) {
            urlBuilder.a("pub", pub);
        }
        // Method, body and headers carry over; only the URL is swapped.
        x0 requestBuilder = new x0(request);
        requestBuilder.d(request.c, request.e_2);
        requestBuilder.h(urlBuilder.b());
        return chain.b(requestBuilder.a());
    }
}
