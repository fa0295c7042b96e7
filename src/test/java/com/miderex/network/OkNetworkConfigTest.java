package com.miderex.network;

import java.util.Collections;
import org.junit.Test;
import retrofit2.converter.gson.GsonConverterFactory;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

public class OkNetworkConfigTest {

    @Test
    public void buildNeedsBaseUrlAndConverter() {
        OkNetworkConfig.Builder noUrl = new OkNetworkConfig.Builder()
                .setConverterFactories(Collections.singletonList(GsonConverterFactory.create()));
        assertThrows(IllegalStateException.class, noUrl::build);
        OkNetworkConfig.Builder noFactory = new OkNetworkConfig.Builder().setBaseUrl("http://127.0.0.1/");
        assertThrows(IllegalStateException.class, noFactory::build);
        assertNotNull(noUrl.setBaseUrl("http://127.0.0.1/").build());
    }
}
