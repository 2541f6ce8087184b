// Stand-in for cocos2d-android's CCDirector: runs the scenes. Frames come from a Handler on the main
// looper, one each animation interval; each frame switches to a new scene if one was asked for, then,
// unless paused, ticks every node of the running scene. No GL.
package org.cocos2d.nodes;

import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.transitions.CCTransitionScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
    public static final int kCCDeviceOrientationPortrait = 1;
    private static final CCDirector sharedDirector = new CCDirector();

    private View view;
    private Handler handler;
    private CCScene runningScene, nextScene;
    private boolean paused;
    private float interval = 1f / 60;
    private final Runnable frame = new Runnable() {
        public void run() {
            handler.postDelayed(this, (long) (interval * 1000));
            drawScene();
        }
    };

    public static CCDirector sharedDirector() {
        return sharedDirector;
    }

    public void attachInView(View view) {
        this.view = view;
        handler = new Handler(Looper.getMainLooper());
        onResume();
    }

    public CGSize winSize() {
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        return CGSize.make(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * This does nothing here, while the real director rotates the view to the given orientation.
     */
    public void setDeviceOrientation(int orientation) {
    }

    /**
     * This does nothing here, while the real director draws a frames-per-second counter when
     * asked.
     */
    public void setDisplayFPS(boolean display) {
    }

    public void setAnimationInterval(double seconds) {
        interval = (float) seconds;
    }

    public void runWithScene(CCScene scene) {
        replaceScene(scene);
    }

    /** The scene runs from the next frame on; a transition stands for its incoming scene. */
    public void replaceScene(CCScene scene) {
        // The real director runs the transition scene itself, which animates before it hands over
        // to its incoming scene; here no animation plays.
        nextScene = scene instanceof CCTransitionScene ? ((CCTransitionScene) scene).inScene : scene;
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void onPause() {
        handler.removeCallbacks(frame);
    }

    public void onResume() {
        handler.removeCallbacks(frame);
        handler.postDelayed(frame, (long) (interval * 1000));
    }

    public void end() {
        onPause();
        if (runningScene != null) exit(runningScene);
        runningScene = nextScene = null;
        paused = false;
    }

    private static void exit(CCNode scene) {
        scene.onExit();
        scene.cleanup();
    }

    private void drawScene() {
        if (nextScene != null) {
            CCScene old = runningScene;
            runningScene = nextScene;
            nextScene = null;
            if (old != null) exit(old);
            runningScene.onEnter();
            runningScene.onEnterTransitionDidFinish();
        }
        if (runningScene == null || paused) return;
        for (CCNode node : allNodes(runningScene, new ArrayList<CCNode>())) node.tick(interval);
    }

    private static List<CCNode> allNodes(CCNode node, List<CCNode> into) {
        into.add(node);
        for (CCNode child : node.getChildren()) allNodes(child, into);
        return into;
    }

    /** A touch from the view goes to every touch-enabled layer of the running scene. */
    public void dispatchTouch(MotionEvent event) {
        if (runningScene == null) return;
        for (CCNode node : allNodes(runningScene, new ArrayList<CCNode>())) {
            if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) {
                CCLayer layer = (CCLayer) node;
                if (event.getAction() == MotionEvent.ACTION_DOWN) layer.ccTouchesBegan(event);
                if (event.getAction() == MotionEvent.ACTION_UP) layer.ccTouchesEnded(event);
            }
        }
    }
}
