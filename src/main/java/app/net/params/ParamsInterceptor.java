package app.net.params;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.example.app.ads.CoroutineUtils;
import app.datasource.AdStateStore;
import app.network.ApiUrlsKt;
import app.vpn.service.VpnApplication;

import e0.v.c.j;

import f0.a.g0_2;
import f0.a.k1;
import f0.a.u0;

import i0.e1;
import i0.i0_2;
import i0.l0_2;
import i0.x0;
import i0.y0;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Adds the encoded device and app parameters as the "pub" query parameter on requests to the API
 * hosts.
 */
public final class ParamsInterceptor implements l0_2 {
    public final HashMap<String, Object> params;
    public final AtomicBoolean dirty;
    public String encodedParams;

    /**
     * Twelve keys are set here. "u", "n" and "f" are later updated by the observers.
     */
    public ParamsInterceptor() {
        e0.g[] pairs = new e0.g[12];
        pairs[0] = new e0.g<>("u", "");
        pairs[1] = new e0.g<>("v", 18558);
        Context context = VpnApplication.appContext;
        Context applicationContext;
        String packageName;
        if (context == null || (applicationContext = context.getApplicationContext()) == null
                || (packageName = applicationContext.getPackageName()) == null) {
            // Used when the application context is not yet available.
            packageName = "unknown package";
        }
        pairs[2] = new e0.g<>("p", packageName);
        AdStateStore store = AdStateStore.INSTANCE;
        String operator = store.getOperator();
        pairs[3] = new e0.g<>("s", operator);
        String country = Locale.getDefault().getCountry();
        j.d(country, "getDefault().country");
        pairs[4] = new e0.g<>("c", country);
        String locale = store.getLocale();
        pairs[5] = new e0.g<>("l", locale);
        Integer sdkInt = Build.VERSION.SDK_INT;
        pairs[6] = new e0.g<>("o", sdkInt);
        Context displayContext = VpnApplication.appContext;
        Resources widthResources;
        DisplayMetrics widthMetrics;
        Integer width;
        // Each display value is null without a context, which gives "null-null-null". With metrics
        // the result looks like "1080-2340-440".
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
        pairs[7] = new e0.g<>("d", width + "-" + height + "-" + density);
        pairs[8] = new e0.g<>("b", Build.BRAND);
        pairs[9] = new e0.g<>("m", Build.MODEL);
        // "n" stays 100 until the transport observer reports a value.
        Integer defaultCount = 100;
        pairs[10] = new e0.g<>("n", defaultCount);
        pairs[11] = new e0.g<>("f", "");
        this.params = e0.p.h.v(pairs);
        this.encodedParams = "";
        // Starts dirty, so the first request encodes the map.
        this.dirty = new AtomicBoolean(true);
        k1 globalScope = k1.a;
        g0_2 dispatchers = u0.a;
        // The observers are registered asynchronously, and until they run the defaults above are
        // sent.
        CoroutineUtils.launch(globalScope, f0.a.g3.s.b, 0, new ParamsInitCoroutine(this, null), 2, null);
    }

    @Override
    public e1 a(i0.m1.h.h chain) {
        j.e(chain, "chain");
        y0 request = chain.f;
        // Only API hosts get the encoded parameters, as the "pub" query parameter.
        if (!this.params.isEmpty() && (j.a(Uri.parse(ApiUrlsKt.primaryApiUrl()).getHost(), request.b.g) || j.a(Uri.parse(ApiUrlsKt.secondaryApiUrl()).getHost(), request.b.g) || j.a(Uri.parse(ApiUrlsKt.tertiaryApiUrl()).getHost(), request.b.g) || j.a(request.b.g, "params-api.example"))) {
            // Requests under "/pa/v3/dist" skip the parameter.
            if (!e0.a0.h.c(request.b.b(), "/pa/v3/dist", false, 2)) {
                i0_2 f = request.b.f();
                f.i(request.b.d);
                f.f(request.b.g);
                // Blocks the calling thread until the encoded string is ready.
                String str = (String) CoroutineUtils.runBlocking(null, new CommonParametersJob(this, request, null), 1, null);
                // An empty result adds no "pub" parameter.
                if (!TextUtils.isEmpty(str)) {
                    f.a("pub", str);
                }
                // Method and body are kept, and only the URL is replaced.
                x0 requestBuilder = new x0(request);
                requestBuilder.d(request.c, request.e_2);
                requestBuilder.h(f.b());
                return chain.b(requestBuilder.a());
            }
        }
        return chain.b(request);
    }
}
