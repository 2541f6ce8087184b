// Stand-in for the RevMob ad SDK: counts the full-screen ads asked for; nothing is shown.
package com.revmob;

import android.app.Activity;

import com.revmob.ads.fullscreen.RevMobFullscreen;

public class RevMob {
    private static RevMob session;
    private int fullscreensShown;

    public static RevMob start(Activity activity, String appId) {
        session = new RevMob();
        return session;
    }

    public static RevMob session() {
        return session;
    }

    public RevMobFullscreen createFullscreen(Activity activity, Object listener) {
        return new RevMobFullscreen();
    }

    public void showFullscreen(Activity activity) {
        fullscreensShown++;
    }

    public int getFullscreensShown() {
        return fullscreensShown;
    }
}
