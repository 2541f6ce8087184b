// Stand-in for cocos2d-android's CCSequence: runs its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCAction {
    private final CCAction[] actions;
    private int current;

    private CCSequence(CCAction[] actions) {
        this.actions = actions;
    }

    public static CCSequence actions(CCAction... actions) {
        return new CCSequence(actions);
    }

    public void start(CCNode node) {
        super.start(node);
        current = 0;
        actions[0].start(node);
    }

    public void step(float dt) {
        actions[current].step(dt);
        while (actions[current].isDone() && current + 1 < actions.length) {
            // Frame time left over when an action ends is dropped here. cocos2d-android's sequence
            // splits one duration, so that time carries on.
            actions[++current].start(target);
            actions[current].step(0);
        }
    }

    public boolean isDone() {
        return current == actions.length - 1 && actions[current].isDone();
    }
}
