/*
 * Runs one round of the runner. It builds the background, platform and player, cross-links them
 * and plays a ready-go countdown; only when that animation ends does startGame schedule loop. Each
 * loop tick updates the player, scrolls the background and platforms at speeds derived from the
 * player's speed, grows the distance and refreshes the HUD score. A touch makes the player jump
 * from state 0, and releasing switches a state-1 player to falling. showGameOver stops the loop
 * and shows a result panel, whose retry menu is built in onEnterTransitionDidFinish and returns to
 * the main menu.
 */
package com.game.transformerrun;

import android.view.MotionEvent;

import com.revmob.RevMob;

import java.util.Vector;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimateSequenceLoader;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemLabel;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class GameMain extends CCLayer {

    /**
     * While true, loop returns at once and ccTouchesEnded refuses the touch.
     */
    boolean stopGame;

    Player player;
    Background bg;
    Platform pf;
    /**
     * Distance accumulated by loop; it is added straight into the score and shown divided by 100
     * on the game-over panel.
     */
    int dis;
    float speed;

    // game over UI
    CCMenu OneMoreTryMenu;
    CCSprite gameOverSprite;
    /**
     * Sprites removed from this layer in showGameOver and onExit.
     */
    Vector<CCSprite> array = new Vector<CCSprite>();
    CCLabel coinText;
    CCLabel disText;
    CCLabel totalScoreText;
    /**
     * Holds the run-time HUD (score, coin count and spinning coin); hidden again on game over.
     */
    CCLayer disCMC;
    CCLabel bestScore;

    CCLabel runTimeDisText;
    CCLabel runTimeBestScore;
    CCAnimation ani;

    CCLabel runTimeCoinText;
    CCSprite ob;
    boolean isEnemyAdded;

    CCSprite readyGoClip;
    CCSequence readyGoClipAction;

    /**
     * Set by startGame; jumping is gated on it, so touches during the countdown do nothing.
     */
    boolean readyGoClipIsFinished = false;

    CCSprite coinBigClip;
    CCRepeatForever loopConBig;

    CCLabel lastScore;

    CCLabel levelText;
    CCSprite levelUp;
    
    public static CCScene scene() {
        CCScene scene = CCScene.node();

        CCLayer layer = new GameMain();

        scene.addChild(layer);

        return scene;
    }

    protected GameMain() {
        gameOverSprite = CCSprite.sprite("gameover.png");
        gameOverSprite.setScaleX(Global.scaleX);
        gameOverSprite.setScaleY(Global.scaleY);
        
        levelUp = CCSprite.sprite("imgs/flash.png");
        levelUp.setScaleX(Global.scaleX);
        levelUp.setScaleY(Global.scaleY);

        // These positions are in gameOverSprite's own coordinates and so are left unscaled; the
        // sprite's scale carries over to its child labels.
        CGPoint disTextPos = CGPoint.ccp(230, 145);
        CGPoint coinTextPos = CGPoint.ccp(230, 105);
        CGPoint levelTextPos = CGPoint.ccp(230, 70);
        CGPoint totalScoreTextPos = CGPoint.ccp(270, 30);



        CGPoint coinBigClipPos = Global.MyCCP(430, 260);
        CGPoint runTimeCoinTextPos = Global.MyCCP(420, 270);

        int FontSize = (int) (15 * Global.scaleX);
        int FontSize2 = (int) (15 * Global.scaleX);

        CGPoint runTimeDistPos = Global.MyCCP(200, 311);

        CGPoint lastScorTxtPos = Global.MyCCP(150, 300);

        gameOverSprite.setVisible(false);

        disText = CCLabel.makeLabel("0", "jersey_m54.ttf", 15);
        gameOverSprite.addChild(disText);
        disText.setAnchorPoint(CGPoint.ccp(0, 0));
        disText.setPosition(disTextPos);
        disText.setColor(ccColor3B.ccc3(255, 0, 0));

        coinText = CCLabel.makeLabel("0", "jersey_m54.ttf", 15);
        gameOverSprite.addChild(coinText);
        coinText.setAnchorPoint(CGPoint.ccp(0, 0));
        coinText.setPosition(coinTextPos);
        coinText.setColor(ccColor3B.ccc3(255, 0, 0));

        levelText = CCLabel.makeLabel("0", "jersey_m54.ttf", 15);
        gameOverSprite.addChild(levelText);
        levelText.setAnchorPoint(CGPoint.ccp(0, 0));
        levelText.setPosition(levelTextPos);
        levelText.setColor(ccColor3B.ccc3(255, 0, 0));

        totalScoreText = CCLabel.makeLabel("0", "jersey_m54.ttf", 15);
        gameOverSprite.addChild(totalScoreText);
        totalScoreText.setPosition(totalScoreTextPos);
        totalScoreText.setColor(ccColor3B.ccc3(255, 0, 0));

        // The frame sheets go into the shared cache up front, ahead of the animations built below.
        CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("animation.plist");

        CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("first.plist");

        CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("cointt.plist");
        CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames("cointtbig.plist");

        gameOverSprite.setAnchorPoint(CGPoint.ccp(0, 0));

        isTouchEnabled_ = true;

        stopGame = false;

        // add background
        bg = new Background();
        this.addChild(bg);

        // add Platform
        pf = new Platform();
        // Platform, player and this layer hold references to one another; the player's start Y
        // comes from pf.getSafeY, so the platform must be created first.
        pf.gm = this;
        this.addChild(pf);

        // add Hero
        player = new Player();
        player.platformAcc = pf;
        player.setPosition(CGPoint.ccp(Player.initX(), pf.getSafeY()));
        player.gm = this;
        player.gotoAndStop("stand");
        pf.player = player;
        this.addChild(player);


        // Added after the player so the game-over panel is drawn on top of the play area.
        this.addChild(gameOverSprite);

        // Plays 55 frames at 0.04 s each (about 2.2 s), then calls startGame by name through
        // CCCallFunc; loop is only scheduled from there.
        readyGoClipAction = CCSequence.actions(CCAnimateSequenceLoader.animationWithSpriteSequence("ReadyGo", "readyGo%04d", 55, 0.04f), CCCallFunc.action(this, "startGame"));
        readyGoClip = CCSprite.sprite("readyGo0001.png");
        readyGoClip.setScaleX(Global.scaleX);
        readyGoClip.setScaleY(Global.scaleY);
        readyGoClip.setPosition(CGPoint.ccp(Global.SCREEN_WIDTH / 2, Global.SCREEN_HEIGHT / 2));
        addChild(readyGoClip);
        readyGoClip.runAction(readyGoClipAction);

        // Seven frames at 0.3 s each, repeated forever on the HUD coin.
        loopConBig = CCRepeatForever.action(CCAnimateSequenceLoader.animationWithSpriteSequence("CoinBig", "coinBig%04d.png", 7, 0.3f));

        disCMC = CCLayer.node();
        this.addChild(disCMC);

        coinBigClip = CCSprite.sprite("coin_big0001.png");
        coinBigClip.setScaleX(Global.scaleX);
        coinBigClip.setScaleY(Global.scaleY);
        coinBigClip.setAnchorPoint(CGPoint.ccp(0, 0));
        coinBigClip.setPosition(coinBigClipPos);
        disCMC.addChild(coinBigClip);

        coinBigClip.runAction(loopConBig);

        runTimeDisText = CCLabel.makeLabel("0", "jersey_m54.ttf", FontSize2);
        runTimeDisText.setAnchorPoint(CGPoint.ccp(0, 1));
        runTimeDisText.setPosition(runTimeDistPos);
        disCMC.addChild(runTimeDisText);

        lastScore = CCLabel.makeLabel("LAST", "jersey_m54.ttf", FontSize);
        lastScore.setPosition(lastScorTxtPos);
        disCMC.addChild(lastScore);

        runTimeCoinText = CCLabel.makeLabel("0", "jersey_m54.ttf", FontSize2);
        runTimeCoinText.setAnchorPoint(CGPoint.ccp(1, 0));
        runTimeCoinText.setPosition(runTimeCoinTextPos);
        disCMC.addChild(runTimeCoinText);
        
        levelUp.setAnchorPoint(CGPoint.ccp(0,0));
        levelUp.setVisible(false);
        addChild(levelUp);

    }

    /**
     * Builds the retry menu once the scene transition ends; showGameOver later makes it visible
     * and relies on it existing by then. It also clears readyGoClipIsFinished, so touches cannot
     * jump until the countdown finishes.
     */
    @Override
    public void onEnterTransitionDidFinish() {
        CGPoint pos;
        CCMenuItemLabel OneMoreTryBtn;

        pos = Global.MyCCP(200, 40);
        int font = 25;  
        CCLabel OneMoreTryText = CCLabel.makeLabel("Tap To Retry", "jersey_m54.ttf", font);
        OneMoreTryBtn = CCMenuItemLabel.item(OneMoreTryText, this, "oneMoreTryAction");
        OneMoreTryMenu = CCMenu.menu(OneMoreTryBtn);
        OneMoreTryMenu.setPosition(pos);
        gameOverSprite.addChild(OneMoreTryMenu);
        OneMoreTryMenu.setVisible(false);
        OneMoreTryText.setColor(ccColor3B.ccc3(0, 0, 255));

        readyGoClipIsFinished = false;

        super.onEnterTransitionDidFinish();
    }

    /**
     * Shows the platform's current coin count in the HUD.
     */
    public void updateScore() {

        runTimeCoinText.setString(String.format("%d", pf.coinsNum));

    }

    /**
     * Runs at the end of the countdown. It resets the distance, shows the HUD, puts the player in
     * state 0 so ccTouchesBegan can make it jump, and starts loop every frame.
     */
    public void startGame() {
        readyGoClipIsFinished = true;

        dis = 0;

        disCMC.setVisible(true);

        player.state = 0;

        player.gotoAndStop("run");

        schedule("loop");

    }

    public void showGameOver() {
    	
    	Global.fullScreen.show();
    	
    	RevMob.session().showFullscreen(SplashActivity.getInstance());

        for (CCSprite sp : array) {
            this.removeChild(sp, true);
        }

        coinText.setString(String.format("%d", pf.coinsNum));
        // Distance is printed divided by 100 with %f, so dis 121 shows as 1.210000.
        disText.setString(String.format("%f", dis * 0.01));
        levelText.setString(String.format("%d", pf.currentLevel));
        gameOverSprite.setVisible(true);
        
        disCMC.setVisible(false);
        
        // Same formula the HUD uses in loop: 10 coins, dis 121 and level 2 give 300 + 121 + 1000 =
        // 1421.
        int score = pf.coinsNum * 30 + dis + pf.currentLevel * 500;
        
        totalScoreText.setString(String.format("%d", score));

        // Stops the per-frame tick, so nothing moves behind the panel.
        unschedule("loop");

        delay5OneMoreTry();

    }

    /**
     * The background gets speed/60/7 and the platform gets speed/60, so at speed 420 the back
     * layer moves 1, the front layer 2 and the platforms 7 units per tick.
     */
    public void moveStage(float sp, float de) {
        bg.moveWithSpeed(sp / 60 / 7);        

        pf.move(sp / 60);
    }

    /**
     * Per-frame tick scheduled by startGame; it does nothing once stopGame is set or the player is
     * in state -1.
     */
    public void loop(float delta) {

        if (stopGame || player.state == -1) {
            return;
        }

        player.update(delta);

        moveStage(player.speed, delta);

        // The int cast applies to the whole sum, so the fraction is lost every tick: dis 100 at
        // speed 420 becomes 121, and any speed below 20 adds nothing.
        dis = (int) (dis + player.speed * 0.05);
        
        int score = pf.coinsNum * 30 + dis + pf.currentLevel * 500;
        
        runTimeDisText.setString(String.format("%d", score));

    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {

        // Returns false while the player is in state -1, so the touch is not claimed.
        if (player.state == -1) {
        	
            return false;
        }

        // Jumps only from state 0, and only after the countdown has finished.
        if (this.player.state == 0 && readyGoClipIsFinished) {

        	this.player.jump();
        }

        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        if (stopGame) {

            return false;

        } else if (!stopGame && this.player.state == 1) {

            // Releasing the touch during state 1 moves the player to state 2 and shows the fall
            // frame.
            this.player.state = 2;

            this.player.gotoAndStop("fall");
        }

        return true;
    }

    /**
     * Order matters here: the platforms are cleared and rebuilt before the player's Y is read from
     * getSafeY. The player keeps its X position.
     */
    public void newGame() {
        pf.removeAll();
        stopGame = false;

        pf.createForNewGame();
        player.readyForNewGame();

        runTimeCoinText.setString("0");

        player.setPosition(CGPoint.ccp(player.getPosition().x, pf.getSafeY()));
    }

    public void oneMoreTryAction(Object sender) {
        // Retry returns to the main menu with a 0.6 s fade instead of calling newGame.
        CCDirector.sharedDirector().replaceScene(CCFadeTransition.transition(0.6f, MainMenu.scene()));
    }

    public void delay5OneMoreTry() {
        // Shows the retry menu at once; no timer is involved.
        OneMoreTryMenu.setVisible(true);
    }

    @Override
    public void onExit() {
        for (CCSprite sp : array) {
            this.removeChild(sp, true);
        }

        // Stops loop and any other scheduled selector, removes children with cleanup, then drops
        // unused textures before the base exit.
        this.unscheduleAllSelectors();
        removeAllChildren(true);
        CCTextureCache.sharedTextureCache().removeUnusedTextures();
        super.onExit();
    }

}
