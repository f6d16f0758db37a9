// Stand-in for the platform SDK's banner view, which cannot be had here: only what the SDK calls.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

/**
 * loadAD answers on the main looper (onADReceive, or onNoAD for an empty position id); the
 * exposure follows once the loaded view is attached to a window; a click on the view is reported.
 */
public class UnifiedBannerView extends FrameLayout implements IBidding {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String posId;
    private final UnifiedBannerADListener listener;
    private int refreshSeconds;
    private int winPrice = -1;
    private boolean loaded;
    private boolean exposed;

    public UnifiedBannerView(Context context, String posId, UnifiedBannerADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
        setOnClickListener(v -> {
            if (loaded) {
                main.post(listener::onADClicked);
            }
        });
    }

    public void setRefresh(int seconds) {
        // Stored but never acted on here; the SDK reloads the banner at this interval.
        refreshSeconds = seconds;
    }

    public void loadAD() {
        main.post(() -> {
            if (TextUtils.isEmpty(posId)) {
                listener.onNoAD(new AdError(404, "no ad: empty position id"));
                return;
            }
            loaded = true;
            listener.onADReceive();
            exposeIfShown();
        });
    }

    public void destroy() {
        main.removeCallbacksAndMessages(null);
        loaded = false;
    }

    @Override
    public void sendWinNotification(int price) {
        // Only recorded here; the SDK reports the win to its server.
        winPrice = price;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        main.post(this::exposeIfShown);
    }

    private void exposeIfShown() {
        if (loaded && !exposed && isAttachedToWindow()) {
            exposed = true;
            listener.onADExposure();
        }
    }
}
