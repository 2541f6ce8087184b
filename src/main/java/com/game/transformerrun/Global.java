/*
 * Holds shared static state for the game. This covers the design size, the screen size and the
 * scale factors that map 480x320 design coordinates to the screen, plus the fullscreen ad
 * instance. It also stores boolean settings in a private preferences file called myPrefs.
 */
package com.game.transformerrun;

import android.content.Context;
import android.content.SharedPreferences;

import com.revmob.ads.fullscreen.RevMobFullscreen;

import org.cocos2d.types.CGPoint;

public class Global { 
	/**
	 * Application context stored by setContext; both preference helpers need it to be set first.
	 */
	static Context mContext;

	public final static int BASE_WIDTH   = 480;
    public final static int BASE_HEIGHT  = 320;
    public final static float NINJA_MOVING_TIME = 1.0f;
    public static final String CHECKSOUND = "CHECKSOUND";

    public static float SCREEN_WIDTH       = 320f;
    public static float SCREEN_HEIGHT      = 480f;
	
    public static float scaleX = 1.0f;
    public static float scaleY = 1.0f;
    
    public static boolean isPaused = false;
    
    public static RevMobFullscreen fullScreen = null;
    
	
	public static void setContext(Context context){
		mContext = context.getApplicationContext();
	}

	public static void saveSharedPrefers(String key, boolean value) {

		SharedPreferences myPrefs = mContext.getSharedPreferences("myPrefs",
				Context.MODE_PRIVATE);

		SharedPreferences.Editor prefsEditor = myPrefs.edit();

		prefsEditor.putBoolean(key, value);
		// commit writes the change synchronously before returning.
		prefsEditor.commit();
	}

	public static boolean getSharedPrefers(String key, boolean value) {
		SharedPreferences myPrefs = mContext.getSharedPreferences("myPrefs",
				Context.MODE_PRIVATE);

		// value only serves as the default returned when the key is absent.
		value = myPrefs.getBoolean(key, value);

		return value;
	}
	
	/**
	 * Scales a design point by the screen factors: with scaleX 2 and scaleY 1.5, (200, 40) becomes
	 * (400, 60).
	 */
	public static CGPoint MyCCP(float x, float y){
		return CGPoint.ccp(scaleX*x, scaleY*y);
	}
}
