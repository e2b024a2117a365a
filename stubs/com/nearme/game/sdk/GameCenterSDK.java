package com.nearme.game.sdk;

import android.util.Log;

/**
 * Stand-in for the game center SDK. The game center app is not here, so the request to open its
 * leisure area is logged under the tag "GameCenterSDK".
 */
public class GameCenterSDK {

    private static final GameCenterSDK INSTANCE = new GameCenterSDK();

    public static GameCenterSDK getInstance() {
        return INSTANCE;
    }

    public void jumpLeisureSubject() {
        Log.i("GameCenterSDK", "open leisure area");
    }
}
