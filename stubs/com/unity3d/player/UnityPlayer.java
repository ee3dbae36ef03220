/*
 * Stand-in for the Unity engine's UnityPlayer, which the host game provides. It holds the game's
 * current activity and writes each message sent to the game as "gameObject.method(message)" to
 * the log under the tag "Unity": what the game would receive.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    /**
     * Unity's own call reaches the game object; this only logs.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
