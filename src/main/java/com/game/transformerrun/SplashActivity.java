/*
 * Starts the game. The activity goes fullscreen, keeps the screen on, hosts the cocos2d GL view,
 * stores itself and its context in shared globals, and creates a RevMob fullscreen ad object. On
 * start it attaches the director to the view and runs MainScene. MainScene computes the global
 * scale factors from the window size, shows a logo for one second, then fades to IntroLayer.
 * Pause, resume and destroy are forwarded to the director and the sound engine.
 */
package com.game.transformerrun;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

import com.revmob.RevMob;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;

public class SplashActivity extends Activity {
    /**
     * Set by onPause and not cleared in this class, so an onStart after a pause does not rebuild
     * the scene.
     */
    private boolean m_bPaused = false;
    private CCGLSurfaceView mGLSurfaceView;
    /**
     * Set in onCreate; getInstance returns null before then.
     */
    public static SplashActivity _instance = null;
    
 // Insert your AppID here
    private static final String REVMOB_APP_ID = "YOUR_REVMOB_APP_ID";

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        DisplayMetrics display = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(display);
        
        mGLSurfaceView = new CCGLSurfaceView(this);
        
        setContentView(mGLSurfaceView);
        // Sound calls elsewhere, as in Player, pass Global.mContext, which is set here.
        Global.setContext(this);
        _instance = this;
        
        // Initializes SDK to Interstitial Ads.
        Global.fullScreen = RevMob.start(this, REVMOB_APP_ID).createFullscreen(SplashActivity.this, null);
       
   }

    @Override
    protected void onStart() {
        super.onStart();
        // Only the first start configures the director and runs the opening scene.
        if (! m_bPaused) {
        	CCDirector.sharedDirector().attachInView(mGLSurfaceView);
   
        	CCDirector.sharedDirector().setDeviceOrientation(CCDirector.kCCDeviceOrientationPortrait);

        	CCDirector.sharedDirector().setDisplayFPS(false);
        	// Sixty frames per second; Player.update moves a fixed amount per call, so this rate
        	// also sets the game's pace.
        	CCDirector.sharedDirector().setAnimationInterval(1f / 60);

        	CCScene scene = MainScene.scene();   ///MAIN SCENE
        	CCDirector.sharedDirector().runWithScene(scene);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Sound is paused before the director so that no effect keeps playing while drawing is
        // halted.
        SoundEngine.sharedEngine().pauseSound();
        CCDirector.sharedDirector().onPause();
        m_bPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        CCDirector.sharedDirector().onResume();
        SoundEngine.sharedEngine().resumeSound();
    }
    
    @Override
	protected void onDestroy() {
    	// All sounds are released before the director is ended and the view is torn down.
    	SoundEngine.sharedEngine().realesAllSounds();
		super.onDestroy();

		CCDirector.sharedDirector().end();
		mGLSurfaceView.destroyDrawingCache();
	}
    /**
     * Opening logo layer; it also fills in the shared screen size and scale values that other
     * layers read.
     */
    static class MainScene extends CCLayer {
    	public static   MainScene _instance = null;

    	public static CCScene scene() {
    		CCScene scene = CCScene.node();
    		CCLayer layer = new MainScene();
    		
    		scene.addChild(layer);
    		return scene;
    	}

    	protected MainScene() {
    		
    		
    		// These globals must be filled in before Player and the other layers are built, since
    		// they scale their sprites with them. Example: a window twice the base height gives
    		// scaleY 2.
    		Global.SCREEN_WIDTH = CCDirector.sharedDirector().winSize().width;
    		Global.SCREEN_HEIGHT = CCDirector.sharedDirector().winSize().height;
    		
    		Global.scaleY  = Global.SCREEN_HEIGHT / Global.BASE_HEIGHT;
    		Global.scaleX  = Global.SCREEN_WIDTH / Global.BASE_WIDTH;
    		
    		_instance = this;
    		
    		Global.isPaused = false;
    	}
    	
    	public static MainScene getInstance(){
    		return _instance;
    	}
    	
    	@Override
    	public void onEnter() {    		
    		super.onEnter();			
    		float f_scaleX, f_scaleY, f_width, f_height;
    		
    		f_width = CCDirector.sharedDirector().winSize().width;
    		f_height = CCDirector.sharedDirector().winSize().height;
    		
    		// The same ratios are recomputed locally to stretch the logo over the whole window.
    		f_scaleX = f_width / Global.BASE_WIDTH;
    		f_scaleY = f_height / Global.BASE_HEIGHT;
    		
    		CCSprite logo = CCSprite.sprite("default.png");
    		logo.setPosition(f_width/2, f_height/2);
    		logo.setScaleX(f_scaleX);
    		logo.setScaleY(f_scaleY);
			addChild(logo);
			// goToLog runs after one second.
			this.schedule("goToLog", 1);
    	}
    	    	
    	
    	public  void goToLog(float f){
    		// Unscheduling first makes this run only once.
    		unschedule("goToLog");
    		CCScene scene = CCScene.node();
			scene.addChild( new IntroLayer(),-1);    	
    		// Half-second fade into a new scene holding IntroLayer at z -1.
    		CCFadeTransition fade = new CCFadeTransition(0.5f, scene);
    		CCDirector.sharedDirector().replaceScene(fade);     
			
    	}
    	
    	/**
    	 * Empty, so the layer adds no drawing of its own.
    	 */
    	@Override
        public void draw(GL10 gl) {
		}
    	
    	@Override
    	public void onExit() {
    		
    		// Removes the logo with cleanup, then drops textures no longer in use.
    		removeAllChildren(true);
    		
    		CCTextureCache.sharedTextureCache().removeUnusedTextures();
    		
    		super.onExit();
    	}    	
    }
    /**
     * Returns the activity stored by onCreate.
     */
    public static SplashActivity getInstance() {
		return _instance;
	}
}
