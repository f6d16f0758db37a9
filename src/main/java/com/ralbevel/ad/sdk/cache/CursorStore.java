/*
 * Stores integer strategy cursors in shared preferences under string keys, with -1 meaning unset.
 * Reading an absent key gives -1, and both reset methods write -1 back instead of deleting the
 * key. resetAllCursors covers a fixed list of six keys.
 */
package com.ralbevel.ad.sdk.cache;

import com.ralbevel.ad.sdk.application.AdDesignApp;
import com.ralbevel.ad.sdk.enums.AdType;
import com.ralbevel.ad.sdk.util.Log;
import com.ralbevel.ad.sdk.util.SPUtils;

public class CursorStore {
    private static CursorStore ourInstance;

    private CursorStore() {
    }

    public static CursorStore getInstance() {
        if (ourInstance == null) {
            ourInstance = new CursorStore();
        }
        return ourInstance;
    }

    public int getCursor(String key) {
        // The stored value is cast to Integer, so the key must hold an int. When the key is
        // absent, the default -1 is returned.
        return (Integer) SPUtils.get(AdDesignApp.getApplication(), key, -1);
    }

    public void saveCursor(String key, int cursor) {
        SPUtils.put(AdDesignApp.getApplication(), key, cursor);
    }

    public void resetCursor(String key) {
        SPUtils.put(AdDesignApp.getApplication(), key, -1);
    }

    /**
     * Only these six keys are reset. A cursor saved under any other key keeps its value.
     */
    public void resetAllCursors() {
        String[] keys = {"key_splash_cursor", "key_interstitial_cursor", "key_reward_cursor", "key_full_screen_cursor", "key_banner_cursor", "key_feed_cursor"};
        for (String key : keys) {
            SPUtils.put(AdDesignApp.getApplication(), key, -1);
        }
    }

    public void logCursor(AdType adType, String cursorKey) {
        // cursorKey is the preference key, and the logged number is the value read from it.
        Log.dp(String.format("当前策略游标值[%s]：cursor = %s", adType.getId(), getCursor(cursorKey)));
    }

}
