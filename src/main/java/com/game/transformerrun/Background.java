/*
 * Draws a side-scrolling parallax backdrop from a fixed full-screen image, a back layer and a
 * front layer, using side-by-side copies of two textures. The game layer calls moveWithSpeed every
 * tick. The front layer shifts twice as far as the back, and each layer snaps back to zero once it
 * has travelled far enough. setColorWithRBG tints every tracked sprite with one shared colour.
 */
package com.game.transformerrun;

import java.util.Vector;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class Background extends CCLayer {

	/**
	 * Every sprite that setColorWithRBG tints; filled in the constructor.
	 */
	Vector<CCSprite> bgImgs = new Vector<CCSprite>();

	CCSprite bgb;
	CCSprite bgf;
	CCSprite daylight;
	CCSprite staticBG = CCSprite.sprite("background.png");

	int deviceWidth;

	CCLayer bgbLayer;
	CCLayer bgfLayer;

	public static CCScene scene() {
		CCScene scene = CCScene.node();

		CCLayer layer = new Background();

		scene.addChild(layer);

		return scene;
	}

	protected Background() {
		
		staticBG.setScaleX(Global.scaleX);
		staticBG.setScaleY(Global.scaleY);

		// Offset of the second copy of each texture, 479 design units to the right (e.g. (958, 0)
		// at scaleX 2), so it sits beside the first copy.
		CGPoint bgPos = Global.MyCCP(479, 0);

		deviceWidth = (int) Global.SCREEN_WIDTH;

		bgImgs.add(staticBG);

		bgbLayer = CCLayer.node();

		bgfLayer = CCLayer.node();

		// details of bgb
		bgb = CCSprite.sprite("bgb.png");
		bgb.setAnchorPoint(CGPoint.ccp(0, 0));
		bgb.setScaleX(Global.scaleX);
		bgb.setScaleY(Global.scaleY);

		// This first copy goes onto this layer itself, not bgbLayer, so moveWithSpeed leaves it in
		// place; it is added before staticBG and so is drawn beneath it.
		addChild(bgb);
		bgImgs.add(bgb);

		bgb = CCSprite.sprite("bgb.png");
		bgb.setAnchorPoint(CGPoint.ccp(0, 0));
		bgb.setPosition(bgPos);
		bgb.setScaleX(Global.scaleX);
		bgb.setScaleY(Global.scaleY);

		bgbLayer.addChild(bgb);
		bgImgs.add(bgb);

		// details of bgf
		bgf = CCSprite.sprite("bgf.png");
		bgf.setScaleX(Global.scaleX);
		bgf.setScaleY(Global.scaleY);
		bgf.setAnchorPoint(CGPoint.ccp(0, 0));

		bgfLayer.addChild(bgf);
		bgImgs.add(bgf);

		bgf = CCSprite.sprite("bgf.png");
		bgf.setScaleX(Global.scaleX);
		bgf.setScaleY(Global.scaleY);
		bgf.setAnchorPoint(CGPoint.ccp(0, 0));
		bgf.setPosition(bgPos);

		bgfLayer.addChild(bgf);
		bgImgs.add(bgf);

		staticBG.setAnchorPoint(CGPoint.ccp(0, 0));
		
		// The back layer starts 300 design units left of the origin, but on wrap it is reset to 0,
		// not back to this offset.
		bgbLayer.setPosition(Global.MyCCP(-300, 0));
		
		addChild(staticBG);
		
		addChild(bgbLayer);
		addChild(bgfLayer);

	}

	public void setColorWithRBG() {

		// One random colour is shared by all sprites; each channel is 0 to 254 because
		// Math.random() stays below 1.
		int rrr = (int) (Math.random() * 255);
		int ggg = (int) (Math.random() * 255);
		int bbb = (int) (Math.random() * 255);

		for (int i = 0; i < bgImgs.size(); i++) {

			CCSprite toChangeColor = bgImgs.get(i);

			toChangeColor.setColor(ccColor3B.ccc3(rrr, ggg, bbb));
		}

	}
	
	public void moveWithSpeed(float speed) {

		bgbLayer.setPosition(CGPoint.ccp(bgbLayer.getPosition().x - speed, bgbLayer.getPosition().y));

		// The front layer moves twice as far per call as the back, so speed 3 moves them 3 and 6
		// units left.
		bgfLayer.setPosition(CGPoint.ccp(bgfLayer.getPosition().x - 2 * speed, bgfLayer.getPosition().y));

		// The back layer wraps to 0 after passing twice the screen width to the left; the front
		// layer wraps after one screen width.
		if (bgbLayer.getPosition().x < -deviceWidth * 2) {

			bgbLayer.setPosition(CGPoint.ccp(0, 0));
		}

		if (bgfLayer.getPosition().x < -deviceWidth) {

			bgfLayer.setPosition(CGPoint.ccp(0, 0));
		}
	}

	@Override
	public void onExit() {
		// Removes children with cleanup and drops textures no longer in use before the base exit
		// runs.
		removeAllChildren(true);
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		super.onExit();
	}
}
