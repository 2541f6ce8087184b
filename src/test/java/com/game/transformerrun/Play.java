package com.game.transformerrun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import java.time.Duration;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Starts the game as its users do and plays its frames by advancing the main looper's clock. */
class Play {
    static ActivityController<SplashActivity> launch() {
        // setup() creates, starts and resumes the activity; the 50 ms idle lets its first frames
        // run.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        idle(50);
        return controller;
    }

    static void idle(long millis) {
        // Frames run on the main looper, so advancing its clock plays every frame and delay due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs GameMain and lets its ReadyGo animation end. */
    static GameMain run() {
        CCDirector.sharedDirector().replaceScene(GameMain.scene());
        // 2300 ms lets ReadyGo finish; GameMainTest asserts that it has.
        idle(2300);
        return (GameMain) layer();
    }

    /** A finger on the game's view. */
    static void touch(SplashActivity activity, int action) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Both times are 0, the point is (10, 10) and there is no meta state; child 0 is the
        // CCGLSurfaceView, which hands the event to the director.
        content.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10, 10, 0));
    }

    /** The top layer of the running scene. */
    static CCNode layer() {
        // Each scene here holds its layer as child 0.
        return CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
    }
}
