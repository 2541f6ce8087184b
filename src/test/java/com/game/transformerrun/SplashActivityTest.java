/*
 * Follows one launch through the whole lifecycle. It first checks the GL view, the fullscreen
 * flag, the splash scene, the scale factors and the ad sessions. Then 1000 ms bring IntroLayer and
 * 2000 more bring MainMenu, with the sound preference set and bgm looping. Pause must pause the
 * sound and hold back a scene swap. Resume must let that swap through. Destroy must leave no sound
 * and no running scene.
 */
package com.game.transformerrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.view.WindowManager;

import com.game.SonicFREE.R;
import com.revmob.RevMob;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class SplashActivityTest {
    @Test
    public void launchShowsSplashThenIntroThenMainMenuAndFollowsTheLifecycle() {
        ActivityController<SplashActivity> controller = Play.launch();
        SplashActivity activity = controller.get();
        assertTrue(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0) instanceof CCGLSurfaceView);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(Play.layer() instanceof SplashActivity.MainScene);
        assertEquals("default.png", ((CCSprite) Play.layer().getChildren().get(0)).displayedFrame());
        // On Robolectric's default landscape screen, 470 wide by 320 high, the test expects scaleX
        // 470/480 (about 0.979) and scaleY exactly 1.
        assertEquals(470 / 480f, Global.scaleX, 1e-6);
        assertEquals(1f, Global.scaleY, 1e-6);
        assertSame(activity, SplashActivity.getInstance());
        assertTrue(RevMob.session() != null && Global.fullScreen != null);

        Play.idle(1000);
        assertTrue(Play.layer() instanceof IntroLayer);
        Play.idle(2000);
        assertTrue(Play.layer() instanceof MainMenu);
        assertTrue(Global.getSharedPrefers(Global.CHECKSOUND, false));
        assertEquals(R.raw.bgm, SoundEngine.sharedEngine().getSoundId());
        assertTrue(SoundEngine.sharedEngine().isLooping());

        controller.pause();
        assertTrue(SoundEngine.sharedEngine().isPaused());
        CCScene menu = CCDirector.sharedDirector().getRunningScene();
        // A swap asked for while paused must not take effect: after 500 ms the menu scene is still
        // running.
        CCDirector.sharedDirector().replaceScene(IntroLayer.scene());
        Play.idle(500);
        assertSame(menu, CCDirector.sharedDirector().getRunningScene());
        // Once resumed, 50 ms are enough for the held-back swap to IntroLayer to happen.
        controller.resume();
        Play.idle(50);
        assertFalse(SoundEngine.sharedEngine().isPaused());
        assertTrue(Play.layer() instanceof IntroLayer);

        controller.destroy();
        // The stub's realesAllSounds sets the sound id to 0.
        assertEquals(0, SoundEngine.sharedEngine().getSoundId());
        assertNull(CCDirector.sharedDirector().getRunningScene());
    }
}
