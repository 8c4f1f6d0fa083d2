// Stand-in for the game-center SDK (a sign-in service, not rebuilt): login needs init and consent; exit asks the player.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.Collections;
import java.util.UUID;

public class MiCommplatform {
    public static final String TAG = "MiCommplatform";
    private static final MiCommplatform instance = new MiCommplatform();

    private MiAppInfo appInfo;
    private boolean userAgreed;

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance.appInfo = appInfo;
        Log.i(TAG, "Init: answers finishInitProcess");
        listener.finishInitProcess(Collections.emptyList(), 0);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onUserAgreed(Activity activity) {
        userAgreed = true;
        Log.i(TAG, "onUserAgreed: consent recorded");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        // Success depends only on a prior Init and onUserAgreed; no account is checked, unlike the
        // SDK.
        int code = appInfo != null && userAgreed ? 0 : -1;
        Log.i(TAG, "miLogin: answers " + code);
        // No sign-in screen appears; uid and session id are fresh random UUIDs.
        listener.finishLoginProcess(code, code == 0 ? new MiAccountInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString()) : null);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        Log.i(TAG, "miAppExit: asks the player");
        DialogInterface.OnClickListener answer = (dialog, which) -> {
            int code = which == DialogInterface.BUTTON_POSITIVE ? 10001 : 10002;
            Log.i(TAG, "miAppExit: answers " + code);
            listener.onExit(code);
        };
        new AlertDialog.Builder(activity)
                .setMessage("Leave the game?")
                .setPositiveButton("Exit", answer)
                .setNegativeButton("Cancel", answer)
                .show();
    }
}
