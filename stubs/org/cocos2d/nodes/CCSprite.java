// Stand-in for cocos2d-android's CCSprite: keeps the name of the image or frame it shows; no texture.
package org.cocos2d.nodes;

public class CCSprite extends CCNode {
    private String frame;

    public static CCSprite sprite(String image) {
        CCSprite sprite = new CCSprite();
        sprite.frame = image;
        return sprite;
    }

    public static CCSprite sprite(String frameName, boolean isFrame) {
        return sprite(frameName);
    }

    public void setDisplayFrame(String frameName) {
        frame = frameName;
    }

    public String displayedFrame() {
        return frame;
    }
}
