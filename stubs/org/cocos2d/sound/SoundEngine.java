// Stand-in for cocos2d-android's SoundEngine: keeps the background sound, the effects asked for, the
// volume and the mute flag. No audio is played.
package org.cocos2d.sound;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SoundEngine {
    private static final SoundEngine shared = new SoundEngine();

    private int soundId;
    private boolean looping, paused, mute;
    private float volume = 1;
    private final List<Integer> effects = new ArrayList<Integer>();

    public static SoundEngine sharedEngine() {
        return shared;
    }

    public void playSound(Context context, int resId, boolean loop) {
        soundId = resId;
        looping = loop;
        paused = false;
    }

    public void playEffect(Context context, int resId) {
        effects.add(resId);
    }

    /** Loading ahead has nothing to load without audio. */
    public void preloadEffect(Context context, int resId) {
    }

    public void pauseSound() {
        paused = true;
    }

    public void resumeSound() {
        paused = false;
    }

    public void realesAllSounds() {
        soundId = 0;
        effects.clear();
    }

    public void setSoundVolume(float volume) {
        this.volume = volume;
    }

    public void mute() {
        mute = true;
    }

    public void unmute() {
        mute = false;
    }

    public boolean isMute() {
        return mute;
    }

    /** The background sound's resource id; 0 when none. */
    public int getSoundId() {
        return soundId;
    }

    public boolean isLooping() {
        return looping;
    }

    public boolean isPaused() {
        return paused;
    }

    public List<Integer> getEffects() {
        return effects;
    }
}
