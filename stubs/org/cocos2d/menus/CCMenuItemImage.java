// Stand-in for cocos2d-android's CCMenuItemImage: a menu item that keeps the sprite it shows.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
    private CCSprite normalImage;

    private CCMenuItemImage(String normal, Object target, String selector) {
        super(target, selector);
        normalImage = CCSprite.sprite(normal);
    }

    /**
     * Only the normal image is kept; the real item also keeps the selected image for presses.
     */
    public static CCMenuItemImage item(String normal, String selected, Object target, String selector) {
        return new CCMenuItemImage(normal, target, selector);
    }

    public static CCMenuItemImage item(String normal, String selected, String disabled, Object target, String selector) {
        return new CCMenuItemImage(normal, target, selector);
    }

    public void setNormalImage(CCSprite image) {
        normalImage = image;
    }

    public CCSprite getNormalImage() {
        return normalImage;
    }
}
