/*
 * Stand-in for the QuickSDK channel SDK's application class (not part of this project).
 */
package com.quicksdk;

import android.app.Application;

public class QuickSdkApplication extends Application {
}
