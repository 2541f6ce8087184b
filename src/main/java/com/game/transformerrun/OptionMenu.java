/*
 * Builds a pause overlay entirely in its constructor: a fullscreen ad, a centred background,
 * resume and new-game buttons, and, lower down, sound-on and sound-off buttons, all scaled by the
 * global factors. Resume detaches the overlay and restarts the director. New game also fades to a
 * fresh main menu.
 */
package com.game.transformerrun;

import com.revmob.RevMob;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;

public class OptionMenu extends CCLayer {
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new OptionMenu();
		scene.addChild(layer);
		return scene;
	}

	int screenHeight , screenWidth;
	CCMenu mainMenu , soundMenu;
	
	protected OptionMenu() {
		RevMob.session().showFullscreen(SplashActivity.getInstance());
		
		// The screen size is cast to int, so the centre positions below use integer division. An
		// odd width of 801 puts the centre at 400.
		screenWidth = (int) Global.SCREEN_WIDTH;
		screenHeight = (int) Global.SCREEN_HEIGHT;
		
		CCSprite theBackground = CCSprite.sprite("menu_background.png");
		this.addChild(theBackground);
		theBackground.setPosition(screenWidth / 2, screenHeight / 2);
		theBackground.setScaleX(Global.scaleX);
		theBackground.setScaleY(Global.scaleY);
		

		
		CCMenuItemImage resumeGame = CCMenuItemImage.item("resumegame.png", "resumegame.png", this,  "resumeGame");
		resumeGame.setScaleX(Global.scaleX);
		resumeGame.setScaleY(Global.scaleY);
		CCMenuItemImage theNewGame = CCMenuItemImage.item("newgame.png", "newgame.png", this,  "newGame");
		theNewGame.setScaleX(Global.scaleX);
		theNewGame.setScaleY(Global.scaleY);
		
		CCMenuItemImage soundon = CCMenuItemImage.item("sound_on.png",  "sound_on.png",
				this, "turnSoundOn");
		soundon.setScaleX(Global.scaleX);
		soundon.setScaleY(Global.scaleY);
		CCMenuItemImage soundoff = CCMenuItemImage.item("sound_off.png", "sound_off.png",
				this, "turnSoundOff");
		soundoff.setScaleX(Global.scaleX);
		soundoff.setScaleY(Global.scaleY);


		 mainMenu = CCMenu.menu(resumeGame, theNewGame);
		 mainMenu.setPosition(screenWidth / 2, screenHeight / 2);
		 // The items are stacked with 2 points of padding around the menu's position: the screen
		 // centre for this menu and a quarter of the height for the sound menu.
		 mainMenu.alignItemsVertically(2.0f);
		 this.addChild(mainMenu);

		 soundMenu = CCMenu.menu(soundon, soundoff);
		 soundMenu.setPosition(screenWidth / 2, screenHeight / 4);
		 soundMenu.alignItemsVertically(2.0f);
		 this.addChild(soundMenu);
		

	}

	public void resumeGame(Object sender) {
		// The overlay is detached without cleanup, then the global pause flag is cleared and the
		// director resumed, so the scene underneath carries on.
		this.removeFromParentAndCleanup(false);
		Global.isPaused = false;
		CCDirector.sharedDirector().resume();
	}

	public void newGame(Object sender) {
		this.removeFromParentAndCleanup(false);
		Global.isPaused = false;
		// The director is resumed before the scene is replaced, so that the fade transition
		// actually advances.
		CCDirector.sharedDirector().resume();
		CCDirector.sharedDirector().replaceScene(
				new CCFadeTransition(1.0f, MainMenu.scene()));
	}

	public void turnSoundOn(Object sender) {
		SoundEngine.sharedEngine().unmute();
	}

	public void turnSoundOff(Object sender) {
		// Volume is reset to 1 before muting, while turning sound on only unmutes.
		SoundEngine.sharedEngine().setSoundVolume(1.0f);
		SoundEngine.sharedEngine().mute();
	}

	public void onExit() {
		unscheduleAllSelectors();
		removeAllChildren(true);
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		super.onExit();
	}

}
