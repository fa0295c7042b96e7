package com.miderex.lightsail.datasource.img

import android.content.Context
import android.graphics.drawable.Drawable
import app.ads.launchOn
import app.home.model.AppInfo
import app.image.IconModelLoaderFactory
import app.network.NetworkRepository
import app.network.params.HttpClientProvider
import c0.b.a.a0.e
import c0.b.a.g
import c0.b.a.o
import c0.b.a.v.a.b
import c0.b.a.w.w.c1.m
import c0.b.a.w.w.d1.i
import c0.b.a.w.w.d1.j
import c0.b.a.w.x.b0_2
import c0.b.a.w.y.d.x
import c0.b.a.x.c
import f0.a.g3.s
import java.io.InputStream

class MyGlideModule : c0.b.a.y.a() {

    override fun b(context: Context, builder: g) {
        val numberFormat = c0.b.a.w.b.PREFER_RGB_565
        // Both option keys get PREFER_RGB_565, so decodes under either key use the same format.
        builder.k = c0.b.a.f(builder, e().s(x.a_3, numberFormat).s(c0.b.a.w.y.h.o.a, numberFormat))

        // 30 * 1024 * 1024 = 31,457,280 bytes (30 MiB). The same limit is passed to both j and m.
        val lruSize: Long = 30 * 1024 * 1024L;
        builder.e = j(lruSize)
        builder.c = m(lruSize)
        // 100 * 1024 * 1024 = 104,857,600 bytes (100 MiB). The product still fits in an Int.
        builder.h = i(context, 100 * 1024 * 1024)
        builder.j = NetworkFetcherFactory()
    }

    override fun a(context: Context, glide: c0.b.a.d, registry: o) {
        registry.i(b0_2::class.java, InputStream::class.java, b.a(HttpClientProvider.createClient()))
        registry.c(AppInfo::class.java, Drawable::class.java, IconModelLoaderFactory())
    }

    class NetworkFetcherFactory : c0.b.a.x.e {
        override fun a(context: Context, listener: c): c0.b.a.x.d {
            // Every call adds another listener to whatever getInstance() returns.
            val networkDataFetcher = NetworkRepository.getInstance();
            // register the listener on the main thread
            launchOn((s.b as f0.a.d3.c).b) { networkDataFetcher.addListener(listener) }
            return networkDataFetcher
        }
    }
}
