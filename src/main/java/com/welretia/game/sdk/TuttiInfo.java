package com.welretia.game.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a promoted game that is already installed.
 */
public class TuttiInfo {

    private TuttiInfo() {
    }

    public static TuttiInfo getInstance() {
        return TuttiInfoHolder.instance;
    }

    /**
     * Launches the installed package pn and returns true; false when it is not installed.
     */
    public boolean JumpToApp(Activity activity, String pn) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(pn);
        if (intent == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    private static final class TuttiInfoHolder {
        private static final TuttiInfo instance = new TuttiInfo();
    }
}
