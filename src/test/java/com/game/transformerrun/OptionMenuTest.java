/*
 * Opens the in-run options through the two buttons that the Platform object holds as its first two
 * children. The tests check that pausing freezes the platforms and shows one ad, that the sound
 * items mute and unmute, and that the options menu items either resume the run or leave for the
 * main menu. Each instance launches the activity and runs GameMain in its field initialisers.
 */
package com.game.transformerrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.revmob.RevMob;

import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.sound.SoundEngine;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class OptionMenuTest {
    private final ActivityController<SplashActivity> controller = Play.launch();
    /**
     * Field initialisers run in order, so GameMain is started only after launch() has set up the
     * activity.
     */
    private final GameMain gm = Play.run();

    @After
    public void end() {
        controller.destroy();
    }

    private static CCMenuItem item(CCNode menu, int i) {
        return (CCMenuItem) menu.getChildren().get(i);
    }

    /** Taps the run's pause button (index 0) or menu button (index 1). */
    private OptionMenu tapInGame(int button) {
        // Platform child 0 or 1 is a menu whose first item is the button; the image check proves
        // the right one was taken.
        CCMenuItemImage item = (CCMenuItemImage) item(gm.pf.getChildren().get(button), 0);
        assertEquals(button == 0 ? "pause.png" : "menubtn.png", item.getNormalImage().displayedFrame());
        item.activate();
        return gm.pf.theOptions;
    }

    @Test
    public void pauseStopsTheRunSoundButtonsMuteAndResumeGoesOn() {
        OptionMenu options = tapInGame(0);
        assertSame(gm.pf, options.getParent());
        assertEquals(1, RevMob.session().getFullscreensShown());
        // The x must stay the same after 200 ms, which shows the stage froze while paused.
        float x = gm.pf.pfsArr.get(0).getPosition().x;
        Play.idle(200);
        assertEquals(x, gm.pf.pfsArr.get(0).getPosition().x, 0);

        item(options.soundMenu, 1).activate();
        assertTrue(SoundEngine.sharedEngine().isMute());
        item(options.soundMenu, 0).activate();
        assertFalse(SoundEngine.sharedEngine().isMute());

        // Item 0 of mainMenu must detach the options and let the platforms scroll left again.
        item(options.mainMenu, 0).activate();
        assertNull(options.getParent());
        Play.idle(200);
        assertTrue(gm.pf.pfsArr.get(0).getPosition().x < x);
    }

    @Test
    public void newGameGoesToTheMainMenu() {
        // Item 1 must leave for the main menu and clear Global.isPaused.
        item(tapInGame(0).mainMenu, 1).activate();
        Play.idle(50);
        assertTrue(Play.layer() instanceof MainMenu);
        assertFalse(Global.isPaused);
    }

    @Test
    public void menuButtonGoesToTheMainMenu() {
        tapInGame(1);
        Play.idle(50);
        assertTrue(Play.layer() instanceof MainMenu);
    }
}
