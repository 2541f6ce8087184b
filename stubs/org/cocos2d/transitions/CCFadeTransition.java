// Stand-in for cocos2d-android's CCFadeTransition (see CCTransitionScene).
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCFadeTransition extends CCTransitionScene {
    public CCFadeTransition(float duration, CCScene scene) {
        super(duration, scene);
    }

    public static CCFadeTransition transition(float duration, CCScene scene) {
        return new CCFadeTransition(duration, scene);
    }
}
