/*
 * Reaches the main menu two ways. One is the full launch through splash and intro. The other is a
 * direct scene swap after the sound preference is saved as off. The tests check the ad count,
 * backdrop, play button, background music, the sound toggle's image and mute flag, and the play
 * button's jump to GameMain.
 */
package com.game.transformerrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.SonicFREE.R;
import com.revmob.RevMob;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class MainMenuTest {
    @Test
    public void menuFromTheLaunchPlaysMusicTogglesSoundAndStartsTheGame() {
        ActivityController<SplashActivity> controller = Play.launch();
        // 3000 ms covers the splash and intro steps that SplashActivityTest times at 1000 and 2000
        // ms.
        Play.idle(3000);
        MainMenu menu = (MainMenu) Play.layer();
        assertEquals(1, RevMob.session().getFullscreensShown());
        assertEquals(1, Global.fullScreen.getShown());
        assertEquals("mainmenu.png", ((CCSprite) menu.getChildren().get(0)).displayedFrame());
        CCMenuItemImage play = (CCMenuItemImage) menu.getChildren().get(1).getChildren().get(0);
        assertEquals("fb.png", play.getNormalImage().displayedFrame());
        assertEquals(R.raw.bgm, SoundEngine.sharedEngine().getSoundId());
        assertEquals("sound_on.png", menu.bgSndImage.getNormalImage().displayedFrame());

        // Each activation flips both the mute flag and the toggle's image, so two activations
        // return to the start.
        menu.bgSndImage.activate();
        assertTrue(SoundEngine.sharedEngine().isMute());
        assertEquals("sound_off.png", menu.bgSndImage.getNormalImage().displayedFrame());
        menu.bgSndImage.activate();
        assertFalse(SoundEngine.sharedEngine().isMute());
        assertEquals("sound_on.png", menu.bgSndImage.getNormalImage().displayedFrame());

        play.activate();
        Play.idle(50);
        assertTrue(Play.layer() instanceof GameMain);
        controller.destroy();
    }

    @Test
    public void withSoundOffTheMenuStartsNoMusic() {
        ActivityController<SplashActivity> controller = Play.launch();
        // Play.launch idles only 50 ms, well before the launch path reaches the menu, so the
        // preference is saved before any menu is built.
        Global.saveSharedPrefers(Global.CHECKSOUND, false);
        CCDirector.sharedDirector().replaceScene(MainMenu.scene());
        Play.idle(50);
        MainMenu menu = (MainMenu) Play.layer();
        // A soundId of 0 means the stub engine was never asked to play background sound.
        assertEquals(0, SoundEngine.sharedEngine().getSoundId());
        assertEquals("sound_off.png", menu.bgSndImage.getNormalImage().displayedFrame());
        controller.destroy();
    }
}
