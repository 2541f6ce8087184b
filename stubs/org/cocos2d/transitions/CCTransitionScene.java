// Stand-in for cocos2d-android's CCTransitionScene: stands for its incoming scene; nothing is faded.
package org.cocos2d.transitions;

import org.cocos2d.layers.CCScene;

public class CCTransitionScene extends CCScene {
    public final CCScene inScene;

    /**
     * The duration is ignored in this stub; cocos2d-android's transition runs for that long.
     */
    protected CCTransitionScene(float duration, CCScene scene) {
        inScene = scene;
    }
}
