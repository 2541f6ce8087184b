/*
 * Covers the gamestart layer. A fresh splash launch is made per test instance. start() swaps in
 * gamestart and checks that its first child is the splash.png sprite. The tests then either
 * activate the first item of its second child or touch the game view.
 */
package com.game.transformerrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class GamestartTest {
    /**
     * Runs on each new test instance, so each test launches its own activity for end() to destroy.
     */
    private final ActivityController<SplashActivity> controller = Play.launch();

    @After
    public void end() {
        controller.destroy();
    }

    private gamestart start() {
        CCDirector.sharedDirector().replaceScene(gamestart.scene());
        Play.idle(50);
        gamestart layer = (gamestart) Play.layer();
        assertEquals("splash.png", ((CCSprite) layer.getChildren().get(0)).displayedFrame());
        return layer;
    }

    @Test
    public void closeGoesToTheMainMenu() {
        ((CCMenuItem) start().getChildren().get(1).getChildren().get(0)).activate();
        Play.idle(50);
        assertTrue(Play.layer() instanceof MainMenu);
    }

    @Test
    public void aTouchStartsTheGame() {
        start();
        Play.touch(controller.get(), MotionEvent.ACTION_DOWN);
        Play.idle(50);
        assertTrue(Play.layer() instanceof GameMain);
    }
}
