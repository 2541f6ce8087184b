/*
 * Splash scene that shows a stretched splash image and then fades to the main menu. Over about two
 * seconds it moves a sprite along two diagonal paths. onEnter builds the sprites and schedules
 * ninjaMoving every frame. ninjaMoving accumulates elapsed time, picks the phase, interpolates the
 * sprite's position and, after two seconds, starts the transition.
 */
package com.game.transformerrun;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class IntroLayer extends CCLayer {
    
    CCSprite m_sprNinja;
    CCSprite background;
    
    public static CCScene scene()
    {
        CCScene scene = CCScene.node();
        CCLayer layer = new IntroLayer();
        scene.addChild(layer);
        return scene;
    } 
    
	float m_fTimeSpend;
	Boolean bSoundPlay;
	
	protected IntroLayer() {}
	
	@Override
	public void onEnter()
	{
		super.onEnter();
        
        // Stores the sound setting as on every time the intro is entered.
        Global.saveSharedPrefers(Global.CHECKSOUND, true);
        	
		float w = CCDirector.sharedDirector().winSize().width;
		float h = CCDirector.sharedDirector().winSize().height;
		
		// Ratio of the window size to the 480x320 design size, used to stretch both sprites.
		float rX = w / Global.BASE_WIDTH;
		float rY = h / Global.BASE_HEIGHT;
		
		background = CCSprite.sprite("splash.png");
		background.setPosition(CGPoint.ccp(w/2,h/2));
		background.setScaleX(rX);
		background.setScaleY(rY);
		addChild(background);
		
		m_sprNinja = CCSprite.sprite("ball.png");
		// Starts off-screen until the first tick gives it a real position.
		m_sprNinja.setPosition(CGPoint.ccp(-w/2, -h/2));
		m_sprNinja.setScaleX(rX);
		m_sprNinja.setScaleY(rY);
		
		addChild(m_sprNinja, 1);
		
		// Starts at 0.1, so the first phase lasts about 0.9 s.
		m_fTimeSpend = 0.1f;
		schedule("ninjaMoving");
		
		bSoundPlay = false;
	}
    
    public void ninjaMoving(float dt)
    {
    	float w = CCDirector.sharedDirector().winSize().width;
		float h = CCDirector.sharedDirector().winSize().height;
		
		CGPoint ptStart = CGPoint.ccp(0, 0);
		CGPoint ptEnd = CGPoint.ccp(0, 0);
		float fSpend = 0.0f;
		
		m_fTimeSpend += dt;
		// After 2 s it stops the tick and starts the fade. The start and end points stay at zero
		// on this tick, so the sprite is moved to (0, 0).
		if(m_fTimeSpend > Global.NINJA_MOVING_TIME * 2) {
			unschedule("ninjaMoving");
			makeTransition();
		}
        else if(m_fTimeSpend < Global.NINJA_MOVING_TIME) {
        	ptStart = CGPoint.ccp(w * 2 / 10, h * 3 / 10);
			ptEnd = CGPoint.ccp(8 * w / 10, 7 * h / 10);
			fSpend = m_fTimeSpend;
			
			// In the first phase the sprite moves up and to the right but stays hidden.
			m_sprNinja.setVisible(false);
		}
		else {
			if(bSoundPlay == false) {
				bSoundPlay = true;
			}
			
			ptStart = CGPoint.ccp(w * 2 / 10, 7 * h / 10);
			ptEnd = CGPoint.ccp(8 * w / 10, h * 3 / 10);
			// The second phase measures time from 1 s. At t = 1.5 on a 480x320 window, fSpend is
			// 0.5, so the sprite lands halfway from (96, 224) to (384, 96), at (240, 160).
			fSpend = m_fTimeSpend - Global.NINJA_MOVING_TIME;
			// Scale grows from 1 to 2 across the second phase and replaces the rX/rY scale set in
			// onEnter.
			m_sprNinja.setScale(fSpend / Global.NINJA_MOVING_TIME + 1);
		}
			
		// calculate the current moving position of ninja
		CGPoint ptPoint = CGPoint.ccp(ptStart.x + (ptEnd.x - ptStart.x) * fSpend / Global.NINJA_MOVING_TIME,
							      ptStart.y + (ptEnd.y - ptStart.y) * fSpend / Global.NINJA_MOVING_TIME);
		m_sprNinja.setPosition(ptPoint);
    }

    private void makeTransition() {
    	// Two-second fade to the main menu.
    	CCDirector.sharedDirector().replaceScene(new CCFadeTransition(2.0f, MainMenu.scene()));
	}

	@Override
	public void onExit() {
        // Removes children with cleanup and drops unused textures before the base exit runs.
        removeAllChildren(true);
        CCTextureCache.sharedTextureCache().removeUnusedTextures();
        
        super.onExit();
    }    
}
