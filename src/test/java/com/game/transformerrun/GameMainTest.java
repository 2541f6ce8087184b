/*
 * Plays GameMain under Robolectric and checks what a run does to the scene and its numbers. Each
 * test calls run() first. run() launches the splash activity, swaps in GameMain and keeps the
 * controller that end() destroys. The helpers stretch the first platform and put sprites into the
 * Platform object's per-platform lists. Play.idle then advances the looper clock so that frames
 * pass. The asserts read player state, positions, HUD labels, and the sound and ad counters.
 */
package com.game.transformerrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.game.SonicFREE.R;
import com.revmob.RevMob;

import java.util.Arrays;
import java.util.Vector;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.ccColor3B;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class GameMainTest {
    /**
     * Set by run() and destroyed after each test. JUnit makes a new instance per test, so it never
     * carries over.
     */
    private ActivityController<SplashActivity> controller;

    /** Launches the game, runs GameMain and lets the ReadyGo animation end. */
    private GameMain run() {
        controller = Play.launch();
        GameMain gm = Play.run();
        assertTrue(gm.readyGoClipIsFinished);
        assertEquals(0, gm.player.state);
        return gm;
    }

    @After
    public void end() {
        controller.destroy();
    }

    /** The platform the player runs on goes on for ever and holds no coins of its own. */
    private static void endless(Platform pf) {
        // 1 << 20 is 1,048,576 units, far more than the stage moves in a few seconds of idling, so
        // the player never reaches the platform's end.
        pf.pfWidthArr.set(0, 1 << 20);
        pf.lastWid = 1 << 20;
        // Leaves only the coins a test adds, so the coin counts the test expects are exact.
        pf.coinsArrsArr.get(0).clear();
    }

    /** Puts a sprite on the current platform at screen position (x, y). */
    private static CCSprite place(GameMain gm, float x, float y) {
        CCLayer platform = gm.pf.pfsArr.get(0);
        CCSprite sprite = CCSprite.sprite("ob.png");
        // The sprite is a child of the platform layer, so the layer's position is subtracted:
        // screen x 300 on a platform at x -100 gives local x 400.
        sprite.setPosition(x - platform.getPosition().x, y - platform.getPosition().y);
        platform.addChild(sprite);
        return sprite;
    }

    /** Where something stands that the next frame's move brings to the player. */
    private static float nextFrameX(GameMain gm, float x) {
        // With speed 300 the offset is 301 / 60, about 5 units.
        return x + (gm.player.speed + 1) / 60;
    }

    private static CCSprite obstacle(GameMain gm, String type, float x) {
        CCSprite ob = place(gm, x - 20 * Global.scaleX, gm.player.getPosition().y);
        // Each obstacle becomes a one-sprite group on platform 0. Its type goes at the same index
        // of the parallel type list.
        gm.pf.obsArrsArr.get(0).add(new Vector<CCSprite>(Arrays.asList(ob)));
        gm.pf.obsTypesArrsArr.get(0).add(new Vector<String>(Arrays.asList(type)));
        return ob;
    }

    private CCSprite coin(GameMain gm) {
        // Placed at the player's height, one frame's move ahead of its start x, so the test
        // expects it taken on the next frame.
        CCSprite coin = place(gm, nextFrameX(gm, Player.initX()), gm.player.getPosition().y);
        gm.pf.coinsArrsArr.get(0).add(coin);
        return coin;
    }

    @Test
    public void runMovesTheStageMakesAndDropsPlatformsAndScores() {
        GameMain gm = run();
        Platform pf = gm.pf;
        CCLayer first = pf.pfsArr.get(0);
        float platformX = first.getPosition().x, backX = gm.bg.bgbLayer.getPosition().x;
        Play.idle(200);
        assertTrue(first.getPosition().x < platformX);
        assertTrue(gm.bg.bgbLayer.getPosition().x < backX);
        // Expected as coins * 30 + distance + level * 500. For example, 2 coins and distance 40 at
        // level 1 give 60 + 40 + 500 = 600.
        assertEquals(String.valueOf(pf.coinsNum * 30 + gm.dis + pf.currentLevel * 500), gm.runTimeDisText.getString());
        assertTrue(pf.pfsArr.size() > 1);
        // 1500 ms more must scroll the first platform out of the list and leave a newer one as the
        // last made.
        Play.idle(1500);
        assertFalse(pf.pfsArr.contains(first));
        assertTrue(pf.lastPF != first);
    }

    @Test
    public void touchJumpsReleaseFallsAndTheLandingRunsOnPastAStoneBehind() {
        GameMain gm = run();
        // Without this, the platform could end under the jump and the landing would become a fall.
        endless(gm.pf);
        float y = gm.player.getPosition().y;
        Play.touch(controller.get(), MotionEvent.ACTION_DOWN);
        assertEquals(1, gm.player.state);
        // a stone that the jump clears: the player lands past it
        CCSprite stone = obstacle(gm, "stone", Player.initX() + 100 * Global.scaleX);
        Play.idle(50);
        assertTrue(gm.player.getPosition().y > y);
        Play.touch(controller.get(), MotionEvent.ACTION_UP);
        assertEquals(2, gm.player.state);
        Play.idle(1000);
        assertEquals(0, gm.player.state);
        // An untouched opacity is the test's sign that the jump cleared the stone.
        assertEquals(255, stone.getOpacity());
    }

    @Test
    public void coinsCountAndTheSixtiethRaisesTheLevel() {
        GameMain gm = run();
        Platform pf = gm.pf;
        endless(pf);
        // Resetting the count makes the HUD text predictable: the one coin must read "1".
        pf.coinsNum = 0;
        CCSprite coin = coin(gm);
        Play.idle(20);
        assertNull(coin.getParent());
        assertEquals("1", gm.runTimeCoinText.getString());

        // 59 makes the next coin the 60th, the one the test expects to raise the level.
        pf.coinsNum = 59;
        float maxSpeed = gm.player.maxSpeed;
        int gap = pf.gap;
        coin(gm);
        Play.idle(20);
        assertEquals("60", gm.runTimeCoinText.getString());
        assertEquals(2, pf.currentLevel);
        assertTrue(gm.levelUp.getVisible());
        assertTrue(SoundEngine.sharedEngine().getEffects().contains(R.raw.level));
        assertEquals(maxSpeed + 20, gm.player.maxSpeed, 0);
        assertEquals(gap + 10, pf.gap);
        ccColor3B colour = gm.bg.staticBG.getColor();
        // A channel sum below 765 (3 * 255) means the background is no longer pure white.
        assertTrue(colour.r + colour.g + colour.b < 3 * 255);
        Play.idle(1200);
        assertFalse(gm.levelUp.getVisible());
    }

    @Test
    public void fireBouncesStoneHitsOnceAndSlowsIceSlips() {
        GameMain gm = run();
        endless(gm.pf);
        CCSprite fire = obstacle(gm, "fire", nextFrameX(gm, Player.initX()));
        Play.idle(20);
        // After a fire hit the test expects state -3, with the fire's opacity lowered by one to
        // 254.
        assertEquals(-3, gm.player.state);
        assertEquals(254, fire.getOpacity());
        Play.idle(1500);
        assertEquals(0, gm.player.state);

        obstacle(gm, "stone", nextFrameX(gm, Player.initX()));
        Play.idle(20);
        assertEquals(-2, gm.player.state);
        float speed = gm.player.speed;
        Play.idle(20);
        assertTrue(gm.player.speed < speed);
        // Setting the state back by hand while the stone still overlaps shows that it does not hit
        // a second time.
        gm.player.state = 0;
        Play.idle(20);
        assertEquals(0, gm.player.state);
        Play.idle(1500);
        assertEquals(0, gm.player.state);

        obstacle(gm, "ice", nextFrameX(gm, Player.initX()));
        Play.idle(20);
        assertEquals(-4, gm.player.state);
    }

    @Test
    @Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
    public void runningIntoAGapFallsToGameOverAndRetryGoesToTheMenu() {
        GameMain gm = run();
        Platform pf = gm.pf;
        CCLayer first = pf.pfsArr.get(0), next = pf.pfsArr.get(1);
        float end = Player.initX() + 50;
        // Moves the first platform so its right edge ends 50 units ahead of the player. The next
        // platform starts 100 * scaleX past that edge, leaving a gap.
        first.setPosition(end - pf.pfWidthArr.get(0), first.getPosition().y);
        next.setPosition(end + 100 * Global.scaleX, first.getPosition().y);
        pf.lastWid = 1 << 20;
        Play.idle(300);
        // After 300 ms the player is expected to be falling into the gap, in state 2.
        assertEquals(2, gm.player.state);
        Play.idle(1000);
        assertTrue(gm.player.isDead);
        Play.idle(2000);
        assertTrue(gm.stopGame);
        assertTrue(gm.gameOverSprite.getVisible());
        assertTrue(gm.OneMoreTryMenu.getVisible());
        assertEquals(1, RevMob.session().getFullscreensShown());
        assertEquals(1, Global.fullScreen.getShown());
        // Distance is shown as dis * 0.01 in %f form, so dis 250 reads "2.500000".
        assertEquals(String.format("%f", gm.dis * 0.01), gm.disText.getString());
        assertEquals(String.valueOf(pf.coinsNum), gm.coinText.getString());
        assertEquals("1", gm.levelText.getString());
        assertEquals(String.valueOf(pf.coinsNum * 30 + gm.dis + 500), gm.totalScoreText.getString());

        ((CCMenuItem) gm.OneMoreTryMenu.getChildren().get(0)).activate();
        Play.idle(50);
        assertTrue(Play.layer() instanceof MainMenu);
    }
}
