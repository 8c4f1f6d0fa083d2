/*
 * Stores the running Application in a static field at start-up, for callers without a Context,
 * such as Util.isDev.
 */
package org.cocos2dx.javascript;

import android.app.Application;

public class MyApplication extends Application {

    public static MyApplication myApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
    }
}
