// Stand-in for cocos2d-android's CCLabel: keeps its string; no font is rendered.
package org.cocos2d.nodes;

public class CCLabel extends CCSprite {
    private String string;

    public static CCLabel makeLabel(String string, String fontName, float fontSize) {
        CCLabel label = new CCLabel();
        label.string = string;
        return label;
    }

    public void setString(String string) {
        this.string = string;
    }

    public String getString() {
        return string;
    }
}
