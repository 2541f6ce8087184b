// Stand-in for cocos2d-android's CCAnimation: only a field type here.
package org.cocos2d.nodes;

public class CCAnimation {
}
