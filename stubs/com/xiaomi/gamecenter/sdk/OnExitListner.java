// Stand-in for the game-center SDK's exit listener (a sign-in service, not rebuilt).
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
