// Stand-in for cocos2d-android's CCMenu: a layer holding its items as children.
package org.cocos2d.menus;

import org.cocos2d.layers.CCLayer;

public class CCMenu extends CCLayer {
    public static CCMenu menu(CCMenuItem... items) {
        CCMenu menu = new CCMenu();
        for (CCMenuItem item : items) menu.addChild(item);
        return menu;
    }

    /** Items have no size without textures, so only the padding sets them apart, top to bottom. */
    public void alignItemsVertically(float padding) {
        for (int i = 0; i < getChildren().size(); i++) getChildren().get(i).setPosition(0, -i * padding);
    }
}
