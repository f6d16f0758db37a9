// Stand-in for the platform SDK's feed ad view, which cannot be had here: only what the SDK calls.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** render() answers onRenderSuccess; attaching to a window gives one exposure; a click is reported. */
public class NativeExpressADView extends FrameLayout {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final NativeExpressAD.NativeExpressADListener listener;
    private boolean exposed;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        float density = context.getResources().getDisplayMetrics().density;
        if (size != null && size.width > 0) {
            setMinimumWidth((int) (size.width * density));
        }
        if (size != null && size.height > 0) {
            setMinimumHeight((int) (size.height * density));
        }
        setOnClickListener(v -> main.post(() -> listener.onADClicked(this)));
    }

    public void render() {
        // Always succeeds here; the SDK can report onRenderFail.
        main.post(() -> listener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        main.post(() -> {
            if (!exposed && isAttachedToWindow()) {
                exposed = true;
                listener.onADExposure(this);
            }
        });
    }
}
