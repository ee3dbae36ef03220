/*
 * Gives subclasses the game's current activity and a way to call a method on a named game object
 * with one string argument.
 */
package com.braravo.mimosdk211forunity;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

/**
 * Base of the Unity bridges: a plain class that Unity creates, not an Activity. It reaches the
 * game's activity and sends messages back to the game's objects through UnityPlayer.
 */
public class UnityActivity {

    public Activity getActivity() {
        // Read on every call, so it follows whichever activity was set last. The tests assign it
        // before they create a bridge.
        return UnityPlayer.currentActivity;
    }

    public void callUnity(String gameObjectName, String methodName, String message) {
        UnityPlayer.UnitySendMessage(gameObjectName, methodName, message);
    }
}
