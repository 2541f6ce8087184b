// Stand-in for cocos2d-android's ccColor3B.
package org.cocos2d.types;

public class ccColor3B {
    public int r, g, b;

    public static ccColor3B ccc3(int r, int g, int b) {
        ccColor3B c = new ccColor3B();
        c.r = r;
        c.g = g;
        c.b = b;
        return c;
    }
}
