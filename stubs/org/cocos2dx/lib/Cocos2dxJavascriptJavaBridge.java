// Stand-in for the game engine's script bridge (the engine is not rebuilt): logs each script text.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "JavaScript";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
