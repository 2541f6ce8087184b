// Stand-in for cocos2d-android's CCFadeTo: moves the node's opacity to a value over its duration.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCFadeTo extends CCIntervalAction {
    private final int to;
    private int from;

    private CCFadeTo(float duration, int opacity) {
        super(duration);
        to = opacity;
    }

    public static CCFadeTo action(float duration, int opacity) {
        return new CCFadeTo(duration, opacity);
    }

    public void start(CCNode node) {
        super.start(node);
        from = node.getOpacity();
    }

    protected void update(float t) {
        target.setOpacity((int) (from + (to - from) * t));
    }
}
