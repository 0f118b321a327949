// Stand-in for Unity's UnityPlayer: no game scripts run here, so a message for the game is
// logged instead of delivered.
package com.unity3d.player;

import android.util.Log;

public final class UnityPlayer {
    private UnityPlayer() {}

    public static void UnitySendMessage(String objName, String method, String message) {
        Log.d("Unity", "UnitySendMessage " + objName + "." + method + "(" + message + ")");
    }
}
