/*
 * Builds the title screen. scene() wraps a new layer, and onEnter adds a fullscreen ad, the sprite
 * frames, a background, a play button and a sound toggle, all scaled to the window. The buttons
 * fade to the game scene or mute and unmute the shared sound engine, and onExit releases
 * everything.
 */
package com.game.transformerrun;

import com.game.SonicFREE.R;
import com.revmob.RevMob;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class MainMenu extends CCLayer{

	/**
	 * Each call builds a new layer with an empty constructor, so all of the content is created
	 * later in onEnter.
	 */
	public static CCScene scene()
	{
		CCScene scene = CCScene.node();	
		CCLayer layer = new MainMenu();
		scene.addChild(layer);
		return scene;
	}
	/**
	 * The sound toggle is kept as a field so that playStopMusic can swap its normal image.
	 */
	CCMenuItemImage bgSndImage;

		
	protected MainMenu()
	{	
	}
	
	public void onEnter()
	{
		super.onEnter();	
		RevMob.session().showFullscreen(SplashActivity.getInstance());
		Global.fullScreen.show();
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("textureplat.plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("sexy.plist");
		float w = CCDirector.sharedDirector().winSize().width;
		float h = CCDirector.sharedDirector().winSize().height;
		// These are stretch factors from the base layout to the real window, applied to every
		// sprite and button below. For example, a 1600-wide window over a base width of 800 gives
		// scaleX 2.
		float scaleX = w / Global.BASE_WIDTH;
		float scaleY = h / Global.BASE_HEIGHT;
		isTouchEnabled_ = true;
		//bg
		CCSprite sp = CCSprite.sprite("mainmenu.png");
		sp.setScaleX(scaleX);
		sp.setScaleY(scaleY);
		
		CGPoint playBtnStartPos = Global.MyCCP(400, 200);//xac dinh vi tri start
		CGPoint bSndPos = Global.MyCCP(55, 30);
			
		// The menu calls the method named by the last string on its target, so renaming playAction
		// or playStopMusic breaks the buttons.
		CCMenuItemImage newGame = CCMenuItemImage.item("fb.png", "fb.png", this, "playAction");
		newGame.setScaleX(scaleX);
		newGame.setScaleY(scaleY);
		
		//btn sound	
		String btnEffURL = "sound_on.png", btnBkgrURL = "sound_off.png";
		
		
		// A (0,0) anchor pins the background's bottom-left corner to the origin, so the scaled
		// image fills the window from there.
		sp.setAnchorPoint(Global.MyCCP(0,0));
		this.addChild(sp);

		CCMenu MenuStart = CCMenu.menu(newGame);
		MenuStart.setAnchorPoint(Global.MyCCP(0,0));
		MenuStart.setPosition(playBtnStartPos);
		this.addChild(MenuStart);

		// If the saved sound flag is on, or unset, the normal and selected images are sound_on and
		// sound_off and the background music starts looping. Otherwise the images are swapped and
		// no music starts.
		if (Global.getSharedPrefers(Global.CHECKSOUND, true)) {
			bgSndImage = CCMenuItemImage.item(btnEffURL , btnBkgrURL, this, "playStopMusic");
			bgSndImage.setScaleX(scaleX);
			bgSndImage.setScaleY(scaleY);
			CCMenu MenuBgMusic = CCMenu.menu(bgSndImage);
			MenuBgMusic.setPosition(bSndPos);
			this.addChild(MenuBgMusic);
			SoundEngine.sharedEngine().playSound(Global.mContext,R.raw.bgm, true);
		} else {
			bgSndImage = CCMenuItemImage.item(btnBkgrURL , btnEffURL,
					this, "playStopMusic");
			bgSndImage.setScaleX(scaleX);
			bgSndImage.setScaleY(scaleY);
			CCMenu MenuBgMusic = CCMenu.menu(bgSndImage);
			MenuBgMusic.setPosition(bSndPos);
			this.addChild(MenuBgMusic);
		}

	}
	public void showMoreApp(Object pSender){
	}
	
	public void playAction(Object pSender)
	{
		CCDirector.sharedDirector().replaceScene(new CCFadeTransition(
				0.6f, GameMain.scene()));
	}
	
	public void playWithFriendAction(Object pSender)
	{
	}	
	
	public void playStopMusic(Object pSender) {
		// This toggles from the engine's current mute state, not from the saved flag, and changes
		// only the normal image to match the new state.
		if (SoundEngine.sharedEngine().isMute()) {
			bgSndImage.setNormalImage(CCSprite.sprite("sound_on.png"));
			
			SoundEngine.sharedEngine().setSoundVolume(1);
			SoundEngine.sharedEngine().unmute();
		} else {
			bgSndImage.setNormalImage(CCSprite.sprite("sound_off.png"));
			
			SoundEngine.sharedEngine().setSoundVolume(1);
			SoundEngine.sharedEngine().mute();
		}

	}
	
	public void onExit() {
		// Children are removed with cleanup first, so their textures are already unused when the
		// cache drops them.
		removeAllChildren(true);
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		super.onExit();
	}		

}
