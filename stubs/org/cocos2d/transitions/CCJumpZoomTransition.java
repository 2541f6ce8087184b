// Stand-in for cocos2d-android's CCJumpZoomTransition (see CCTransitionScene).
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCJumpZoomTransition extends CCTransitionScene {
    private CCJumpZoomTransition(float duration, CCScene scene) {
        super(duration, scene);
    }

    public static CCJumpZoomTransition transition(float duration, CCScene scene) {
        return new CCJumpZoomTransition(duration, scene);
    }
}
