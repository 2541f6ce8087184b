// Stand-in for cocos2d-android's CCAction: started on a node, then stepped once a frame until done.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public abstract class CCAction {
    protected CCNode target;

    public void start(CCNode node) {
        target = node;
    }

    public abstract void step(float dt);

    public abstract boolean isDone();
}
