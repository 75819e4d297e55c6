/*
 * A splash screen with a white background. When the splash stops, it opens the xyj activity and
 * finishes itself, so going back does not return to it.
 */
package com.jallalix.mt.quick;

import android.content.Intent;
import android.graphics.Color;

import com.quicksdk.QuickSdkSplashActivity;

public class SplashActivity extends QuickSdkSplashActivity {
    @Override
    public int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    public void onSplashStop() {
        Intent intent = new Intent(SplashActivity.this, xyj.class);
        startActivity(intent);
        finish();
    }
}
