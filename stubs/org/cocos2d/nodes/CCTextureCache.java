// Stand-in for cocos2d-android's CCTextureCache: there are no textures to drop.
package org.cocos2d.nodes;

public class CCTextureCache {
    private static final CCTextureCache shared = new CCTextureCache();

    public static CCTextureCache sharedTextureCache() {
        return shared;
    }

    public void removeUnusedTextures() {
    }
}
