// Stand-in for cocos2d-android's CCCallFunc: calls the target's public no-argument method once.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFunc extends CCIntervalAction {
    private final Object callee;
    private final String selector;

    private CCCallFunc(Object callee, String selector) {
        super(0);
        this.callee = callee;
        this.selector = selector;
    }

    public static CCCallFunc action(Object target, String selector) {
        return new CCCallFunc(target, selector);
    }

    protected void update(float t) {
        CCNode.perform(callee, selector, new Class<?>[0]);
    }
}
