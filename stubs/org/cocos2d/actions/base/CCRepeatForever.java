// Stand-in for cocos2d-android's CCRepeatForever: restarts its inner action each time it ends.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
    private final CCAction inner;

    private CCRepeatForever(CCAction inner) {
        this.inner = inner;
    }

    public static CCRepeatForever action(CCAction inner) {
        return new CCRepeatForever(inner);
    }

    public void start(CCNode node) {
        super.start(node);
        inner.start(node);
    }

    public void step(float dt) {
        inner.step(dt);
        // The time past the inner action's end is dropped here; cocos2d-android carries it into
        // the restarted action.
        if (inner.isDone()) inner.start(target);
    }

    public boolean isDone() {
        return false;
    }
}
