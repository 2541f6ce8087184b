/*
 * Drives the runner character, a layer holding one sprite whose animation gotoAndStop switches.
 * update runs once per call and needs gm and platformAcc to be set first. Each call raises
 * horizontal speed and moves the layer up or down by _playerJump. jump and fireUp set that
 * vertical step and a state, and update subtracts 0.25 from it on every call. Comparing y with the
 * platform's safe y decides falling, landing, death and game over. The animation callbacks
 * finishJump and continueRun feed back into state, and readyForNewGame resets everything for a new
 * round.
 */
package com.game.transformerrun;

import com.game.SonicFREE.R;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimateSequenceLoader;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

public class Player extends CCLayer{
	
	GameMain gm;

	boolean isDead = false;
	/**
	 * Speed grows from initSpeed by acceleration on each update call until it reaches maxSpeed, so
	 * going from 500 to 700 takes 200 calls.
	 */
	float initSpeed = 500;
	float maxSpeed = 700;
	float currentSpeed;
	float speed = initSpeed;
	Platform platformAcc ;
	
	/**
	 * fireUp also sets -3, which update moves like a jump; -1 is outside update's airborne branch,
	 * so the player stays still.
	 */
	int state =0; //-1: ready | 0:  running 1: jump 2: falling
	
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new Player();
		scene.addChild(layer);
		return scene;
	}

	/**
	 * Vertical step added to y on each airborne update call; a positive value moves the player up.
	 */
	float _playerJump = 0;
	float _playerJumpPower = 14;
	int minY = 50;
	int currentLevel=1;
	float acceleration = 1;

	CCRepeatForever loopStand;
	CCSequence loopJump;
	CCRepeatForever loopRun;
	CCRepeatForever loopFall;
	CCRepeatForever loopFire;
	CCSequence   oneTimeHit;
	CCSequence   oneTimeIce;
	CCSprite mc ;
	
	/**
	 * Builds every animation once, and the same action objects are rerun on each switch. The jump,
	 * hit and slip animations end by calling finishJump or continueRun by name, so those methods
	 * must stay public under these names. The bottom-centre anchor makes the sprite's bottom edge
	 * sit at the layer's origin.
	 */
	protected Player() {
				
		loopStand = CCRepeatForever.action(CCAnimateSequenceLoader.animationWithSpriteSequence("Stand", "run%04d", 1, 0.01f));
		loopJump = CCSequence.actions(CCAnimateSequenceLoader.animationWithSpriteSequence("Jump", "jump%04d", 10, 0.05f),  CCCallFunc.action(this, "finishJump"));
		loopRun = CCRepeatForever.action(CCAnimateSequenceLoader.animationWithSpriteSequence("Run", "run%04d", 20, 0.02f));
		loopFall  = CCRepeatForever.action(CCAnimateSequenceLoader.animationWithSpriteSequence("Fall", "jump%04d", 10, 0.03f));
		loopFire = CCRepeatForever.action(CCAnimateSequenceLoader.animationWithSpriteSequence("Fire", "fire%04d", 6, 0.05f));
		oneTimeHit = CCSequence.actions(CCAnimateSequenceLoader.animationWithSpriteSequence("Hit", "hit%04d", 9, 0.06f), CCCallFunc.action(this, "continueRun"));
		oneTimeIce = CCSequence.actions(CCAnimateSequenceLoader.animationWithSpriteSequence("Slip", "slip%04d", 16, 0.06f), CCCallFunc.action(this, "continueRun"));
		mc = CCSprite.sprite("run0001.png");
		mc.setAnchorPoint(CGPoint.ccp(0.5f, 0));
		mc.setScaleX(Global.scaleX);
		mc.setScaleY(Global.scaleY);
		
		addChild(mc);
	}
	
	public void callSnd(){
		
	}
	
	/**
	 * Used to settle the player: dead players keep the fall animation and state 2, and live ones
	 * return to running.
	 */
	public void goStand(){
		
		if (isDead){
			gotoAndStop("fall");
			state = 2;
		}
		else {
			gotoAndStop("run");
			state = 0;
		}
	}
	
	

	/**
	 * Matching ignores case, and each known name stops the current animation before starting the
	 * new one. An unknown name changes nothing.
	 */
	public void gotoAndStop(String frame) {
	
		if (frame.equalsIgnoreCase("stand")) {
			mc.stopAllActions();
			mc.runAction(loopStand);
		}
		else 
			if (frame.equalsIgnoreCase("run")) {
				SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.run);
				mc.stopAllActions();
				mc.runAction(loopRun);
			}
			else {
				if (frame.equalsIgnoreCase("jump")) {
					SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.jump);
					mc.stopAllActions();
					mc.runAction(loopJump);
				} else
				if (frame.equalsIgnoreCase("fall")) {
					SoundEngine.sharedEngine().preloadEffect(Global.mContext, R.raw.ohh);
					mc.stopAllActions();
					mc.runAction(loopFall);
				}
				else 
					if (frame.equalsIgnoreCase("fire")) {
						SoundEngine.sharedEngine().preloadEffect(Global.mContext, R.raw.ohh);
						mc.stopAllActions();
						mc.runAction(loopFire);
					}
					else 
						if (frame.equalsIgnoreCase("hit")) {
							SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.roar);
							SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.ohh);
							mc.stopAllActions();
							mc.runAction(oneTimeHit);
						}
						else 
							if (frame.equalsIgnoreCase("ice")) {
								mc.stopAllActions();
								mc.runAction(oneTimeIce);
								SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.ohha);
							}
				
								
			}
		
				
	}
	
		

	/**
	 * Runs when the 10-frame jump animation (0.5 s) ends and holds the single stand frame while
	 * the player is still in the air.
	 */
	public void finishJump() {
		gotoAndStop("stand");		

	}

	/**
	 * Ends the hit and slip animations. State 2 makes update treat the player as airborne, so it
	 * drops with the current _playerJump until it lands on safeY.
	 */
	public void continueRun() {		
		state = 2;
		gotoAndStop("run");		
	}
	
	public void update(float de){
		// The de parameter is ignored; de60 fixes each call at one step, so motion speed follows
		// the call rate.
		float de60=1;
		
		int safeY = platformAcc.getSafeY();
				
	if ( speed < maxSpeed  && !isDead)
		speed += acceleration;
			
	if (state==-2 && speed>0 && !isDead) speed -= 5*acceleration;
		
	// If the platform reports exactly (int)(-300*scaleY) while the player is running, vertical
	// speed is cleared and the player starts falling.
	if ((state==0 || state==-2 || state==-4 ) && safeY == (int) (-300*Global.scaleY) )
	{
		 _playerJump = 0;
		 state = 2;		 
		 gotoAndStop("fall");		 
	}
	//update player position
		if(state==1 || state==2 || state==-3)
			{

				// A falling player that is still moving up loses 40% of its upward step on each
				// call.
				if (state == 2 && _playerJump > 0){
					_playerJump = (float)(_playerJump * (0.6 * de60));
				}
				else
				{//fall
					// Example: jump sets 14, and after 56 calls the step reaches 0, so the 57th
					// call switches to falling.
					if ((state == 1 || state ==-3) && _playerJump <= 0){
						state = 2;
						gotoAndStop("fall");
					}		
				}
	
				//check if hit 
				if ((state == 2) && getPosition().y+_playerJump<=safeY && getPosition().y >=safeY && !isDead)
				{
					setPosition(CGPoint.ccp(getPosition().x,getPosition().y));
					gotoAndStop("run");
					state = 0;					
					gm.pf.hitTestOB();										
				}
				else
				{
					setPosition(CGPoint.ccp(getPosition().x, getPosition().y+_playerJump));					
					if (isDead){
						// Once a dead player is below -300, speed shrinks by a factor of 0.8 on
						// each call and snaps to 0 at 0.2 or less; from 700 this takes 37 calls.
						// Only then is game over shown, once, because stopGame guards it.
						if (getPosition().y<-300){
							if (speed > 0){
								speed = (float) (speed * 0.8);
								if (speed <= 0.2) speed = 0;
							}
							else 
							{
								if (!gm.stopGame)
								{
								gm.showGameOver();
								gm.stopGame = true;
								mc.stopAllActions();
							    }
								
							}
						}
					}
	
					// Dropping below safeY while not in a rising jump marks death, except when
					// safeY is 300.
					if ((safeY != 300) && getPosition().y<safeY && state != 1) isDead=true;
				}
				// Gravity: the step drops by 0.25 on every airborne call.
				_playerJump = (float)(_playerJump - (0.25* de60));
			}
		
		
	}
	
	
	
	/**
	 * Reads the sprite's position inside the layer, not the layer position that update moves.
	 */
	public int currentY(){
		return (int)mc.getPosition().y;
	}

	/**
	 * Restores the starting speed and position, and sets state -1 so that update leaves the player
	 * in place until the next action.
	 */
	public void readyForNewGame(){
		isDead = false;
		
		_playerJump = _playerJumpPower;
		speed = initSpeed;
		maxSpeed=700;
		state = -1;
		gotoAndStop("stand");
		setPosition(CGPoint.ccp(initX(),initY()));
		
		
	}
	
	public void jump(){
		
			gotoAndStop("jump");
			_playerJump = _playerJumpPower;		
			state=1;
	}
	
	/**
	 * A lower jump: 14 × 0.65 gives 9.1 per call under state -3, which turns into falling like a
	 * normal jump.
	 */
	public void fireUp(){
		
		
		gotoAndStop("fire");
		_playerJump = (float)(_playerJumpPower * 0.65);	
		state=-3;
}
	
	

	/**
	 * Start point in base units, scaled to the screen: 100 across and 40 up.
	 */
	public static int initX(){
		return (int)(100*Global.scaleX);
	}

	public static int initY(){
		
		return (int)(40*Global.scaleY);									 
	}

	/**
	 * Stops the animation before removing the sprite so that no action keeps running on it, then
	 * frees the textures nothing uses any more.
	 */
	@Override
	public void onExit() {

		mc.stopAllActions();
		
		removeAllChildren(true);

		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		
		super.onExit();
	}

}
