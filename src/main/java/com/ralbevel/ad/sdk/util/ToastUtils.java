/*
 * Shows Android toasts that restyle the default toast layout with the bg_toast background. Both
 * methods follow the same steps and differ only in display length.
 */
package com.ralbevel.ad.sdk.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbevel.ad.sdk.R;

public class ToastUtils {
	public static void showToast(Context context, String text) {
		// Null or empty text shows nothing.
		if (TextUtils.isEmpty(text)) {
			return;
		}
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
		// getView can return null or a non-LinearLayout view, and then the toast shows in the
		// system's default style.
		if (toast.getView() != null && toast.getView() instanceof LinearLayout) {
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			toastLayout.setBackgroundResource(R.drawable.bg_toast);
			// The layout's first child is cast to TextView.
			TextView child = (TextView) toastLayout.getChildAt(0);
			child.setPadding(0, 0, 0, 0);
			child.setText(text);
		}
		toast.show();
	}

	/**
	 * Same as showToast, but with LENGTH_SHORT.
	 */
	public static void showShortToast(Context context, String text) {
		if (TextUtils.isEmpty(text)) {
			return;
		}
		Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
		if (toast.getView() != null && toast.getView() instanceof LinearLayout) {
			LinearLayout toastLayout = (LinearLayout) toast.getView();
			toastLayout.setBackgroundResource(R.drawable.bg_toast);
			TextView child = (TextView) toastLayout.getChildAt(0);
			child.setPadding(0, 0, 0, 0);
			child.setText(text);
		}
		toast.show();
	}
}
