package org.cocos2dx.javascript;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class Utility {

    // Hands the script text to the game engine's script bridge.
    public static void callJavaScript(String script) {
        Cocos2dxJavascriptJavaBridge.evalString(script);
    }
}
