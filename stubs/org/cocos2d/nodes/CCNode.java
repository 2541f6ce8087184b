// Stand-in for cocos2d-android's CCNode: the node tree with plain values, its schedules and actions;
// nothing is drawn. The director ticks the nodes of the running scene each frame.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class CCNode {
    private final List<CCNode> children = new ArrayList<CCNode>();
    private CCNode parent;
    private int zOrder;
    private boolean running;
    private CGPoint position = CGPoint.zero();
    private CGPoint anchorPoint = CGPoint.ccp(0.5f, 0.5f);
    private float scaleX = 1, scaleY = 1;
    private boolean visible = true;
    private ccColor3B color = ccColor3B.ccc3(255, 255, 255);
    private int opacity = 255;
    /** Scheduled selectors: name to {interval, time since the last call}. */
    private final Map<String, float[]> timers = new LinkedHashMap<String, float[]>();
    private final List<CCAction> actions = new ArrayList<CCAction>();

    /** Calls target's public method selector, as the engine calls schedules, actions and menu items. */
    public static void perform(Object target, String selector, Class<?>[] types, Object... args) {
        try {
            Method method = target.getClass().getMethod(selector, types);
            method.setAccessible(true);
            method.invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public void addChild(CCNode child) {
        addChild(child, 0);
    }

    public void addChild(CCNode child, int z) {
        int i = children.size();
        while (i > 0 && children.get(i - 1).zOrder > z) i--;
        children.add(i, child);
        child.zOrder = z;
        child.parent = this;
        if (running) child.onEnter();
    }

    public void removeChild(CCNode child, boolean cleanup) {
        if (!children.remove(child)) return;
        if (child.running) child.onExit();
        if (cleanup) child.cleanup();
        child.parent = null;
    }

    public void removeAllChildren(boolean cleanup) {
        for (CCNode child : new ArrayList<CCNode>(children)) removeChild(child, cleanup);
    }

    public void removeFromParentAndCleanup(boolean cleanup) {
        if (parent != null) parent.removeChild(this, cleanup);
    }

    void cleanup() {
        stopAllActions();
        unscheduleAllSelectors();
        for (CCNode child : children) child.cleanup();
    }

    public List<CCNode> getChildren() {
        return children;
    }

    public CCNode getParent() {
        return parent;
    }

    public void onEnter() {
        for (CCNode child : new ArrayList<CCNode>(children)) child.onEnter();
        running = true;
    }

    public void onEnterTransitionDidFinish() {
        for (CCNode child : new ArrayList<CCNode>(children)) child.onEnterTransitionDidFinish();
    }

    public void onExit() {
        for (CCNode child : new ArrayList<CCNode>(children)) child.onExit();
        running = false;
    }

    public void draw(GL10 gl) {
    }

    public void setPosition(float x, float y) {
        position = CGPoint.ccp(x, y);
    }

    public void setPosition(CGPoint p) {
        setPosition(p.x, p.y);
    }

    public CGPoint getPosition() {
        return CGPoint.ccp(position.x, position.y);
    }

    public void setAnchorPoint(CGPoint p) {
        anchorPoint = CGPoint.ccp(p.x, p.y);
    }

    public void setScale(float s) {
        scaleX = scaleY = s;
    }

    public void setScaleX(float s) {
        scaleX = s;
    }

    public void setScaleY(float s) {
        scaleY = s;
    }

    public void setVisible(boolean v) {
        visible = v;
    }

    public boolean getVisible() {
        return visible;
    }

    /**
     * Here every node keeps a color and opacity, while in cocos2d only nodes that follow its RGBA
     * protocol, such as sprites, carry them.
     */
    public void setColor(ccColor3B c) {
        color = c;
    }

    public ccColor3B getColor() {
        return color;
    }

    public void setOpacity(int o) {
        opacity = o;
    }

    public int getOpacity() {
        return opacity;
    }

    public void schedule(String selector) {
        schedule(selector, 0);
    }

    public void schedule(String selector, float interval) {
        timers.put(selector, new float[] {interval, 0});
    }

    public void unschedule(String selector) {
        timers.remove(selector);
    }

    public void unscheduleAllSelectors() {
        timers.clear();
    }

    public void runAction(CCAction action) {
        actions.remove(action);
        actions.add(action);
        action.start(this);
    }

    public void stopAllActions() {
        actions.clear();
    }

    /** One frame of dt seconds: the due selectors, then one step of each action. */
    void tick(float dt) {
        for (Map.Entry<String, float[]> timer : new ArrayList<Map.Entry<String, float[]>>(timers.entrySet())) {
            float[] t = timer.getValue();
            t[1] += dt;
            if (running && timers.get(timer.getKey()) == t && t[1] >= t[0]) {
                float elapsed = t[1];
                t[1] = 0;
                perform(this, timer.getKey(), new Class<?>[] {float.class}, elapsed);
            }
        }
        for (CCAction action : new ArrayList<CCAction>(actions)) {
            if (running && actions.contains(action)) {
                action.step(dt);
                if (action.isDone()) actions.remove(action);
            }
        }
    }
}
