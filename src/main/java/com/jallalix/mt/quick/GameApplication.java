/*
 * An Application class that only runs QuickSdkApplication's own onCreate.
 */
package com.jallalix.mt.quick;

import com.quicksdk.QuickSdkApplication;

public class GameApplication extends QuickSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
