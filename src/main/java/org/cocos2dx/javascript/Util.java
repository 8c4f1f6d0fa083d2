package org.cocos2dx.javascript;

import android.content.pm.ApplicationInfo;

public class Util {

    // Whether the installed app is a debuggable build.
    public static boolean isDev() {
        return (MyApplication.myApplication.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
