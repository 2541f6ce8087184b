// Stand-in for cocos2d-android's CCIntervalAction: lasts its duration; update(t) sees the share done, 0 to 1.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCIntervalAction extends CCAction {
    private final float duration;
    private float elapsed;

    protected CCIntervalAction(float duration) {
        this.duration = duration;
    }

    public void start(CCNode node) {
        super.start(node);
        elapsed = 0;
    }

    public void step(float dt) {
        // The first step's dt counts here; cocos2d-android's first step sets elapsed to 0 instead.
        elapsed += dt;
        update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
    }

    public boolean isDone() {
        return elapsed >= duration;
    }

    protected void update(float t) {
    }
}
