/*
 * Shows a full-window splash picture with a close button. A touch on the layer fades to GameMain,
 * and the button jumps and zooms to MainMenu.
 */
package com.game.transformerrun;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.transitions.CCJumpZoomTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class gamestart extends CCLayer {
   String menuBackgroundName ;

	public static CCScene scene() {
		CCScene scene = CCScene.node();

		gamestart layer = new gamestart();
		scene.addChild(layer);

		return scene;
	}

	public gamestart() {
		// Turns on touch input so that ccTouchesBegan is called.
		isTouchEnabled_ = true;
		menuBackgroundName = "splash.png";

		CGSize size = CCDirector.sharedDirector().winSize();
		CCSprite theBackground = CCSprite.sprite(menuBackgroundName);
		theBackground.setPosition(CGPoint.ccp(size.width / 2, size.height / 2));
        addChild(theBackground);
       
       CCMenuItem closemap = CCMenuItemImage.item("Close.png",
       		"Close.png", "Close.png", this, "switchScenemenu");       
       // Fixed coordinates that are not scaled, unlike Player's sprite.
       closemap.setPosition(CGPoint.ccp(380, 300));
       CCMenu closeMenu = CCMenu.menu(closemap);        
       
       // Zero origin makes the item's own position absolute on screen.
       closeMenu.setPosition(CGPoint.zero());    	
   	
   	   addChild(closeMenu);
   }

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Any touch starts the game scene with a 0.6-second fade, and returning true claims the
		// event.
		CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.6f, GameMain.scene()));
		return true;
	}
	 /**
	  * Called by name from the close item, so the method name and its Object parameter must stay
	  * as they are.
	  */
	 public  void switchScenemenu(Object sender){
     	CCDirector.sharedDirector().replaceScene(     	    			
     			CCJumpZoomTransition.transition(1, MainMenu.scene()));    	
       
     }

	 public void removeSprite(CCNode n) {
		removeChild(n, true);
	}
	
	@Override
	public void onExit() {

		// Children are removed with cleanup before the unused textures are freed, so the splash
		// texture can be released.
		removeAllChildren(true);

		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		super.onExit();
	}

}
