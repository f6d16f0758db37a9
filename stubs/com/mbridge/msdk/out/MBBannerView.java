// Stand-in for the ad platform SDK's banner view, which cannot be had here: only what the SDK calls.
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class MBBannerView extends FrameLayout {
    private String unitId;
    private MBridgeIds ids = new MBridgeIds(null, null);
    private BannerAdListener listener;
    private boolean allowCloseBtn;
    private boolean loaded;
    private boolean impressed;
    private boolean released;

    public MBBannerView(Context context) {
        super(context);
        setOnClickListener(v -> Ui.post(() -> {
            if (loaded && !released && listener != null) listener.onClick(ids);
        }));
    }

    /**
     * The size is ignored in this stub, while the real view requests a creative of that size.
     */
    public void init(BannerSize size, String placementId, String unitId) {
        this.unitId = unitId;
        this.ids = new MBridgeIds(placementId, unitId);
    }

    public void setAllowShowCloseBtn(boolean allow) {
        this.allowCloseBtn = allow;
    }

    /** Seconds; the stand-in does not refresh. */
    public void setRefreshTime(int seconds) {
    }

    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        request(null);
    }

    public void loadFromBid(String token) {
        request(token == null ? "" : token);
    }

    public void release() {
        released = true;
        loaded = false;
        removeAllViews();
    }

    private void request(String token) {
        final boolean fill = !Ui.empty(unitId) && (token == null || !token.isEmpty());
        Ui.post(() -> {
            if (released) return;
            if (!fill) {
                if (listener != null) listener.onLoadFailed(ids, Ui.noFill(unitId));
                return;
            }
            loaded = true;
            impressed = false;
            if (allowCloseBtn) addCloseButton();
            if (listener != null) listener.onLoadSuccessed(ids);
            if (isAttachedToWindow()) impress();
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loaded) impress();
    }

    private void impress() {
        if (impressed || released) return;
        impressed = true;
        Ui.post(() -> {
            if (!released && listener != null) listener.onLogImpression(ids);
        });
    }

    private void addCloseButton() {
        removeAllViews();
        View close = new View(getContext());
        close.setContentDescription("close");
        close.setOnClickListener(v -> Ui.post(() -> {
            setVisibility(GONE);
            if (listener != null) listener.onCloseBanner(ids);
        }));
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(close, new LayoutParams(size, size, Gravity.TOP | Gravity.END));
    }
}
