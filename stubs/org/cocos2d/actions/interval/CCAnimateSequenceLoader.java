// Stand-in for the engine's sprite-sequence animation: n frames named String.format(format, i), i = 1..n,
// each shown for delay seconds by the sprite it runs on.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCSprite;

public class CCAnimateSequenceLoader {
    public static CCIntervalAction animationWithSpriteSequence(String name, final String format, final int frames, float delay) {
        return new CCIntervalAction(frames * delay) {
            protected void update(float t) {
                ((CCSprite) target).setDisplayFrame(String.format(format, Math.min(frames, (int) (t * frames) + 1)));
            }
        };
    }
}
