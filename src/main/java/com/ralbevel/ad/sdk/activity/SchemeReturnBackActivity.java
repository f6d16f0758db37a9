/*
 * Provides an Activity that, when started, logs one debug message and then finishes itself at
 * once, so nothing stays on screen.
 */
package com.ralbevel.ad.sdk.activity;

import android.app.Activity;
import android.os.Bundle;

import com.ralbevel.ad.sdk.util.Log;

/**
 * @Description 用于第三方应用返回
 */
public class SchemeReturnBackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("从广告页返回");
        finish();
    }
}
