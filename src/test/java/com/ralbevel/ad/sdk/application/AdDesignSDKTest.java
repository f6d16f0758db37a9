package com.ralbevel.ad.sdk.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ad.sdk.config.CsjInitializer;
import com.ralbevel.ad.sdk.SdkTestBase;
import com.ralbevel.ad.sdk.cache.AppConfigCache;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;

import java.util.Arrays;

import org.junit.Test;

public class AdDesignSDKTest extends SdkTestBase {

    @Test
    public void initFetchesTheAppCachesItAndStartsThePlatforms() throws Exception {
        long appId = putApp(true);
        init(config(appId).build());

        assertEquals(Arrays.asList("init"), events);
        assertEquals(Long.valueOf(appId), AdDesignSDK.getAdApp().getId());
        assertEquals(Long.valueOf(appId), AppConfigCache.getInstance().loadMediaConfig().getId());
        assertEquals("csjplatform-app", AdDesignSDK.getAdApp().getAppId(AdPlatformEnum.PLATFORM_CSJ));
        assertTrue(CsjInitializer.isInitSuccess());
    }

    @Test
    public void builderRejectsAppIdZero() {
        assertThrows(RuntimeException.class, () -> new AdDesignSDKConfig.Builder().setAppId(0).build());
    }
}
