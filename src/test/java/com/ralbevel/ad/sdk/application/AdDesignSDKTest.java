/*
 * Drives AdDesignSDK initialisation end to end against app records stored under the test data
 * directory, and reads the outcome from the shared events list. Each test builds a config for an
 * app id and calls init. It then checks the reported events, the held and cached app, platform
 * start-up, the failure rule for unknown apps and the once-a-day APP_OPEN log line. What an init
 * caches stays for later inits in the same test, so a second init can succeed from the cache
 * alone.
 */
package com.ralbevel.ad.sdk.application;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.ad.sdk.config.CsjInitializer;
import com.ralbevel.ad.sdk.SdkTestBase;
import com.ralbevel.ad.sdk.cache.AppConfigCache;
import com.ralbevel.ad.sdk.enums.AdEventSign;
import com.ralbevel.ad.sdk.enums.AdPlatformEnum;
import com.ralbevel.ad.sdk.enums.ErrorEnum;
import com.ralbevel.ad.sdk.method.BaseMethod;
import com.ralbevel.ad.sdk.util.Log;

import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

public class AdDesignSDKTest extends SdkTestBase {

    @Test
    public void initFetchesTheAppCachesItAndStartsThePlatforms() throws Exception {
        long appId = putApp(true);
        init(config(appId).build());

        // Exactly one callback is expected; a second report or an extra failure would add entries
        // to this list.
        assertEquals(Arrays.asList("init"), events);
        assertEquals(Long.valueOf(appId), AdDesignSDK.getAdApp().getId());
        assertEquals(Long.valueOf(appId), AppConfigCache.getInstance().loadMediaConfig().getId());
        // The platform app id comes from the fetched app's entry for CSJ, and CsjInitializer must
        // report success, so the platforms were started after the fetch.
        assertEquals("csjplatform-app", AdDesignSDK.getAdApp().getAppId(AdPlatformEnum.PLATFORM_CSJ));
        assertTrue(CsjInitializer.isInitSuccess());
    }

    @Test
    public void builderRejectsAppIdZero() {
        // Zero is refused by build() itself, before any init runs.
        assertThrows(RuntimeException.class, () -> new AdDesignSDKConfig.Builder().setAppId(0).build());
    }

    @Test
    public void secondInitTakesTheCachedAppWithoutTheServer() throws Exception {
        long appId = initApp();
        // With the stored record removed, only the copy cached by the first init can satisfy this
        // second init.
        Files.delete(data.resolve("adApp").resolve(appId + ".json"));

        init(config(appId).build());

        assertEquals(Arrays.asList("init"), events);
        assertEquals(Long.valueOf(appId), AdDesignSDK.getAdApp().getId());
    }

    /** Unknown app: ERR_INIT_DY_SDK while connected, else the server's code and message. */
    @Test
    public void unknownAppFailsByTheConnectionRule() {
        // On the default connected network an unknown id reports ERR_INIT_DY_SDK's own id and
        // name.
        init(config(newId()).build());
        assertEquals(Arrays.asList("initFail:" + ErrorEnum.ERR_INIT_DY_SDK.getId() + ":" + ErrorEnum.ERR_INIT_DY_SDK.getName()), events);

        events.clear();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the SDK count as offline; the failure then carries the
        // server's 404 code and a message naming the id.
        shadowOf(cm).setActiveNetworkInfo(null);
        long unknown = newId();
        init(config(unknown).build());
        assertEquals(Arrays.asList("initFail:404:no adApp with id " + unknown), events);
    }

    /** APP_OPEN is printed unless an entry of today is stored; printing stores today's entry. */
    @Test
    public void appOpenIsPrintedOnceADay() throws Exception {
        String sign = AdEventSign.APP_OPEN.getName();
        SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("ad_design_sdk", Context.MODE_PRIVATE);
        // An entry dated far in the past is not today, so the first init must print APP_OPEN and
        // overwrite the entry.
        sp.edit().putString(sign, "{\"time\":\"2000-01-01\"}").commit();

        long appId = initApp();
        assertEquals(1, appOpenLines(sign));
        assertEquals("{\"time\":\"" + BaseMethod.getCurrentDay() + "\"}", sp.getString(sign, null));

        // Today's entry is now stored, so this init reports init but prints no second APP_OPEN
        // line, and the count stays at 1.
        init(config(appId).build());
        assertEquals(Arrays.asList("init"), events);
        assertEquals(1, appOpenLines(sign));
    }

    /**
     * Counts every line under the SDK log tag that mentions the sign, across all inits in this
     * test.
     */
    private static long appOpenLines(String sign) {
        return ShadowLog.getLogsForTag(Log.TAG).stream().filter(l -> l.msg.contains(sign)).count();
    }
}
