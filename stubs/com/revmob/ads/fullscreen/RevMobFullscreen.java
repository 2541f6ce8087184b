// Stand-in for the RevMob SDK's full-screen ad: counts how often it is asked to show; nothing is shown.
package com.revmob.ads.fullscreen;

public class RevMobFullscreen {
    private int shown;

    public void show() {
        shown++;
    }

    public int getShown() {
        return shown;
    }
}
