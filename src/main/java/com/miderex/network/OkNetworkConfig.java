/*
 * Holds the settings for a Retrofit-based network client: base URL, converter factories, hosts
 * that receive public parameters and the fetcher supplying them, an optional lightsail decoder and
 * an HTTP logging flag. Values are set only through the nested Builder, which mutates one instance
 * and returns that same instance from build() once a base URL and at least one converter factory
 * are present.
 */
package com.miderex.network;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import retrofit2.Converter;

@Keep
final public class OkNetworkConfig {
  private String baseUrl;
  private ArrayList<String> pubParamHosts;
  private ParamFetcher fetcher;
  private ArrayList<Converter.Factory> factories;
  private Function2<? super String, ? super Continuation<? super String>, ? extends Object> lightsailDecoder;
  private boolean enableHttpLogging;

  /**
   * Both lists start empty, so the builder's addAll calls work and their getters do not return
   * null.
   */
  private OkNetworkConfig() {
    this.pubParamHosts = new ArrayList<>();
    this.factories = new ArrayList<>();
  }

  @Keep
  static public final class Builder {
    private final OkNetworkConfig config;

    public Builder() {
      this.config = new OkNetworkConfig();
    }

    /**
     * Returns the builder's own instance, so setters called after build still change a config
     * already handed out.
     */
    public OkNetworkConfig build() {
      boolean condition;
      if (config.baseUrl == null) {
        throw new IllegalStateException("You must set baseUrl!");
      }
      condition = (config.factories == null) || config.factories.isEmpty();
      if (condition) {
        throw new IllegalStateException("You must set Converter.Factory for Retrofit");
      }

      return config;
    }

    /**
     * Null is accepted here; only build() rejects a missing base URL.
     */
    public Builder setBaseUrl(String baseUrl) {
      config.baseUrl = baseUrl;
      return this;
    }

    public Builder setConverterFactories(List<? extends Converter.Factory> converterFactories) {
      // Appends rather than replaces, so two calls keep every factory, duplicates included.
      config.factories.addAll(converterFactories);
      return this;
    }

    public Builder enablePublicParam(List<String> params, ParamFetcher fetcher) {
      // A second call replaces the fetcher but keeps the hosts added earlier.
      config.fetcher = fetcher;
      config.pubParamHosts.addAll(params);
      return this;
    }

    /**
     * A Function2 whose last argument is a Continuation is how a Kotlin suspend function from
     * String to String appears in Java.
     */
    public Builder enableLightsailEncrypted(Function2<? super String, ? super Continuation<? super String>, ? extends Object> decoder) {

      config.lightsailDecoder = decoder;
      return this;
    }

    public Builder okHttpLogging(boolean enable) {
      config.enableHttpLogging = enable;
      return this;
    }
  }

  public String getBaseUrl() {
    return baseUrl;
  }


  /**
   * Returns the live list, so callers see and can change the config's hosts.
   */
  public List<String> getPubParamHosts() {
    return pubParamHosts;
  }

  public ParamFetcher getParamFetcher() {
    return fetcher;
  }

  @SuppressWarnings("unchecked")
  public Function2<String, Continuation<? super String>, Object> getLightsailDecoder() {
    // The raw cast drops the wildcards; erasure means no check happens at runtime.
    return (Function2<String, Continuation<? super String>, Object>) (Function2) lightsailDecoder;
  }

  public List<Converter.Factory> getConverterFactories() {
    return factories;
  }

  public boolean enableOkHttpLogging() {
    return enableHttpLogging;
  }
}
