// Stand-in logic shared by the native handler stand-ins (the real SDK cannot be had here).
package com.mbridge.msdk.out;

import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

final class NativeCore {
    private static final String KEY_PLACEMENT = "placement_id";
    private static final String KEY_UNIT = "unit_id";
    private static final int TEMPLATE = 2;
    private static final int SOURCE_TYPE = 1;

    private final Map<String, Object> properties;
    NativeListener.NativeAdListener listener;

    NativeCore(Map<String, Object> properties) {
        this.properties = properties;
    }

    static Map<String, Object> properties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put(KEY_PLACEMENT, placementId);
        map.put(KEY_UNIT, unitId);
        return map;
    }

    /** token null: a plain load; otherwise a load by bid token, which must not be empty. */
    void load(String token) {
        Object unit = properties == null ? null : properties.get(KEY_UNIT);
        final String unitId = unit == null ? null : unit.toString();
        // Fill depends only on a non-empty unit id and, for bid loads, a non-empty token; the SDK
        // gets its fill from its ad server.
        final boolean fill = !Ui.empty(unitId) && (token == null || !token.isEmpty());
        Ui.post(() -> {
            NativeListener.NativeAdListener l = listener;
            if (l == null) return;
            if (fill) {
                l.onAdLoaded(Collections.singletonList(new Campaign(unitId)), TEMPLATE);
            } else {
                l.onAdLoadError(Ui.noFill(unitId));
            }
        });
    }

    /** Impression once the view is attached; a click on the view (or any child) reports the campaign. */
    void registerView(View view, Campaign campaign) {
        if (view == null) return;
        setClick(view, v -> Ui.post(() -> {
            NativeListener.NativeAdListener l = listener;
            if (l != null) l.onAdClick(campaign);
        }));
        Ui.onceAttached(view, () -> {
            NativeListener.NativeAdListener l = listener;
            if (l != null) l.onLoggingImpression(SOURCE_TYPE);
        });
    }

    private static void setClick(View view, View.OnClickListener click) {
        view.setOnClickListener(click);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setClick(group.getChildAt(i), click);
            }
        }
    }
}
