// Stand-in for the platform SDK's base ad class, which cannot be had here: only what the SDK calls.
package com.qq.e.ads;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.qq.e.comm.pi.IBidding;
import com.qq.e.comm.util.AdError;

public abstract class LiteAbstractAD implements IBidding {
    /** How long a stand-in video plays before it ends. */
    protected static final long VIDEO_MS = 1000;

    protected final Handler main = new Handler(Looper.getMainLooper());
    protected final String posId;
    /** Price passed to sendWinNotification; -1 until a win is notified. */
    private int winPrice = -1;

    protected LiteAbstractAD(String posId) {
        this.posId = posId;
    }

    /** No-fill error for an empty position id, null when the id can fill. */
    protected AdError noFill() {
        return TextUtils.isEmpty(posId) ? new AdError(404, "no ad: empty position id") : null;
    }

    /** The stand-in knows no price before a win. */
    public int getECPM() {
        // Stays -1 even after sendWinNotification; the SDK returns the bid price once loaded.
        return -1;
    }

    public String getECPMLevel() {
        return null;
    }

    @Override
    public void sendWinNotification(int price) {
        winPrice = price;
    }
}
