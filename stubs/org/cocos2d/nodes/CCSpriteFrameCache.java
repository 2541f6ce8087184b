// Stand-in for cocos2d-android's CCSpriteFrameCache: frames are known by name only, so a sheet adds nothing.
package org.cocos2d.nodes;

public class CCSpriteFrameCache {
    private static final CCSpriteFrameCache shared = new CCSpriteFrameCache();

    public static CCSpriteFrameCache sharedSpriteFrameCache() {
        return shared;
    }

    public void addSpriteFrames(String plist) {
    }
}
