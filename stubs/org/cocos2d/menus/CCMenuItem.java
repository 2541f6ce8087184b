// Stand-in for cocos2d-android's CCMenuItem: activate() calls the target's public selector(Object sender).
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
    private final Object target;
    private final String selector;

    protected CCMenuItem(Object target, String selector) {
        this.target = target;
        this.selector = selector;
    }

    public void activate() {
        // No enabled check in this stub; cocos2d-android's items call the selector only while
        // enabled.
        perform(target, selector, new Class<?>[] {Object.class}, this);
    }
}
