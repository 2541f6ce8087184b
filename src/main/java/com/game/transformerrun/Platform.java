/*
 * Builds and scrolls a side-running course of platforms, each a layer made of a left cap, pooled
 * middle decals and a right cap, with animated coins and at most one obstacle on it. Five parallel
 * vectors hold, per platform in creation order, its scaled width, its layer, its coin list, its
 * obstacle list and its obstacle type list, and every add or remove touches all five at the same
 * index. Each call to move shifts the platforms left, spawns a platform when the newest one's end
 * comes inside the screen and drops one that has left. It then checks coin pickup and, if no coin
 * was taken, obstacle hits against the player at Player.initX. The player and gm fields are used
 * without null checks, so they must be assigned before move runs.
 */
package com.game.transformerrun;

import com.game.SonicFREE.R;

import java.util.Vector;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimateSequenceLoader;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.types.CGPoint;

public class Platform extends CCLayer {
	/**
	 * Scaled width of each platform, at the same index as its layer in pfsArr; a platform counts
	 * as off-screen once this width plus its x is below zero.
	 */
	Vector<Integer> pfWidthArr;
	Vector<CCLayer> pfsArr;
	Vector<CCSprite> pool;
	/**
	 * lastPF is the newest platform; while it is null, create places the new platform at
	 * initialPFHeight.
	 */
	CCLayer lastPF, currentPF;
	/**
	 * Sizes here are in design units that are multiplied by Global.scaleX or scaleY when used;
	 * lastWid is the unscaled width of the last created platform, and gap is the random spacing
	 * range that grows with the level.
	 */
	int deviceWidth, maxPFHeightDevice, minPFHeightDevice, firstWidthPF,
			myMinHeightPF, myMaxHeightPF, sizeOfPF_Low, sizeOfPF_High, gap,
			coinsNum, currentLevel, lastWid, leftWidth, rightWidth, midWidth,
			widMax, widMin;
	CGPoint initialPFHeight;
	/**
	 * coinsArr, obsArr and obsTypesArr are replaced on each create call, so between calls they
	 * refer to the lists of the most recently created platform.
	 */
	Vector<CCSprite> coinsArr;
	Vector<Vector<CCSprite>> coinsArrsArr;
	Vector<Vector<CCSprite>> obsArr;
	Vector<Vector<String>> obsTypesArr;
	/**
	 * Each obstacle is wrapped in its own single-element vector, and the type vectors mirror them
	 * index for index with the strings stone, fire, ice or no.
	 */
	Vector<Vector<Vector<CCSprite>>> obsArrsArr;
	Vector<Vector<Vector<String>>> obsTypesArrsArr;
	CCSprite decal;
	float stoneScale, fireScale, iceScale;
	OptionMenu theOptions;
	boolean gameIsPaused;

	public boolean isGamePaused() {
		return gameIsPaused;
	}

	/**
	 * Wraps a fresh layer in a new scene so the director can show it.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		CCLayer layer = new Platform();
		scene.addChild(layer);
		return scene;
	}

	protected Platform() {
		init();
	}

	GameMain gm;
	Player player;

	/**
	 * Sets up the pause and menu buttons, the generation parameters, empty parallel vectors and a
	 * pool of 500 middle decals, then creates the first platform without obstacles; lastPF is
	 * still null here, so that platform sits at initialPFHeight.
	 */
	private void init() {
		gameIsPaused = false;
		CCMenuItem pauseBtn = CCMenuItemImage.item("pause.png", "pause.png",
				this, "switchScenemenu");
		pauseBtn.setScaleX(Global.scaleX);
		pauseBtn.setScaleY(Global.scaleY);
		pauseBtn.setPosition(Global.MyCCP(30, 300));

		CCMenu pauseMenu = CCMenu.menu(pauseBtn);
		pauseMenu.setPosition(0, 0);
		addChild(pauseMenu);

		CCMenuItem menubtn = CCMenuItemImage.item("menubtn.png", "menubtn.png",
				this, "switchScenemenubtn");
		menubtn.setScaleX(Global.scaleX);
		menubtn.setScaleY(Global.scaleY);
		menubtn.setPosition(Global.MyCCP(100, 297));

		CCMenu menuBtnMenu = CCMenu.menu(menubtn);
		menuBtnMenu.setPosition(0, 0);
		addChild(menuBtnMenu);

		deviceWidth = (int) Global.SCREEN_WIDTH;
		initialPFHeight = Global.MyCCP(0, 74);
		firstWidthPF = 1000;
		myMinHeightPF = 30;
		myMaxHeightPF = 200;
		sizeOfPF_Low = 500;
		sizeOfPF_High = 800;
		stoneScale = 1f;
		fireScale = 1f;
		iceScale = 1f;
		gap = 50;
		coinsNum = 0;
		currentLevel = 1;
		lastWid = 0;
		leftWidth = 61;
		rightWidth = 61;
		midWidth = 50;
		widMax = 800;
		widMin = 200;

		pool = new Vector<CCSprite>();
		pfsArr = new Vector<CCLayer>();
		pfWidthArr = new Vector<Integer>();
		coinsArrsArr = new Vector<Vector<CCSprite>>();
		obsArr = new Vector<Vector<CCSprite>>();
		obsTypesArr = new Vector<Vector<String>>();
		obsArrsArr = new Vector<Vector<Vector<CCSprite>>>();
		obsTypesArrsArr = new Vector<Vector<Vector<String>>>();

		addMidDecalToPool(500);

		lastPF = create(firstWidthPF, false);
		addChild(lastPF);
	}

	/**
	 * The Global.isPaused check keeps repeated taps from stacking a second options overlay;
	 * pausing the director stops scheduled updates.
	 */
	public void switchScenemenu(Object sender) {
		if (!Global.isPaused) {
			Global.isPaused = true;
			CCDirector.sharedDirector().pause();// stop schedulerUpdate
			theOptions = new OptionMenu();
			addChild(theOptions);
		}
	}

	public void switchScenemenubtn(Object sender) {
		CCScene scene = MainMenu.scene();
		CCDirector.sharedDirector().replaceScene(
				new CCFadeTransition(1f, scene));
	}

	/**
	 * At most one off-screen platform is dropped per call, and each parallel vector loses its
	 * first entry, the oldest platform.
	 */
	public void move(float speed) {
		CCLayer pf = null;
		for (int i = 0; i < pfsArr.size(); i++) {
			CCLayer pfLayer = pfsArr.get(i);
			pfLayer.setPosition(CGPoint.ccp(pfLayer.getPosition().x - speed,
					pfLayer.getPosition().y));
			float x = pfLayer.getPosition().x;
			if (pfWidthArr.get(i) + x < 0) {
				pf = pfLayer;
			}
		}
		// Spawn when the right end of the newest platform, measured with its unscaled width, has
		// come inside the screen width.
		if (lastPF.getPosition().x + lastWid < deviceWidth) {
			// Condition to add another platform in platformLayer
			int cn = (int) (sizeOfPF_Low + Math.random() * sizeOfPF_High);

			// cn is a requested width from 500 up to just under 1300 and posY a height from 30 to
			// 229 before scaling; for example a random value of 0.5 gives width 900 and height 130
			// * scaleY.
			int posY = (int) ((int) (myMinHeightPF + Math.random()
					* myMaxHeightPF) * Global.scaleY);

			// posX must be read before create, which overwrites lastWid; the new platform starts
			// 100 units plus 0 to gap-1 units past the end of the previous one.
			int posX = (int) (lastPF.getPosition().x + (lastWid + 100 + (int) (Math
						.random() * gap)) * Global.scaleX);
			CCLayer newPF = create(cn, true);
			newPF.setPosition(CGPoint.ccp(posX, posY));
			lastPF = newPF;
			addChild(newPF);
		}
		// Removing with cleanup true also stops the layer's running actions, such as coin
		// animations.
		if (pf != null) {
			removeChild(pf, true);
			pfWidthArr.remove(0);
			pfsArr.remove(0);
			coinsArrsArr.remove(0);
			obsArrsArr.remove(0);
			obsTypesArrsArr.remove(0);
		}
		tryRemoveCoin();
	}

	/**
	 * Detaches every platform layer without cleanup and resets only pfsArr; widths, coin and
	 * obstacle vectors keep their entries.
	 */
	public void removeAll() {
		for (int i = 0; i < pfsArr.size(); i++) {
			removeChild(pfsArr.get(i), false);
		}
		pfsArr = new Vector<CCLayer>();
	}

	/**
	 * Resets level, coin count, gap and all per-platform vectors, and nulls lastPF so the first
	 * platform lands at initialPFHeight and carries no obstacles; existing child layers are not
	 * removed here.
	 */
	public void createForNewGame() {
		currentLevel = 1;
		coinsNum = 0;
		gap = 50;
		lastPF = null;
		obsArrsArr = new Vector<Vector<Vector<CCSprite>>>();
		obsTypesArrsArr = new Vector<Vector<Vector<String>>>();
		pfsArr = new Vector<CCLayer>();
		pfWidthArr = new Vector<Integer>();
		coinsArrsArr = new Vector<Vector<CCSprite>>();
		lastPF = create(firstWidthPF, false);
		addChild(lastPF);
	}

	/**
	 * Builds one platform layer and appends its width, layer, coins and obstacles to the parallel
	 * vectors; the caller adds the returned layer as a child.
	 */
	public CCLayer create(int width, boolean addob) {
		coinsArr = new Vector<CCSprite>();
		obsArr = new Vector<Vector<CCSprite>>();
		obsTypesArr = new Vector<Vector<String>>();
		CCSprite midMC;
		CCLayer pfNode = CCLayer.node();

		// Widths below widMin are raised to it, which still yields two middle decals.
		if (width < widMin) {
			width = widMin;
		}
		// Example: width 1000 gives widMid 1000 - 61 + 61 = 1000 and 10 middle decals, placed 50
		// units apart starting at x 61.
		int widMid = width - leftWidth + rightWidth;
		int numSpriteToCreate = widMid / 100;
		int maxNumOfOb = 1;

		CCSprite left = CCSprite.sprite("d0.png", true);
		left.setScaleX(Global.scaleX);
		left.setScaleY(Global.scaleY);
		left.setAnchorPoint(CGPoint.ccp(0, 1));
		pfNode.addChild(left);

		for (int i = 0; i < numSpriteToCreate; i++) {
			midMC = getDecalFromPool();
			midMC.setAnchorPoint(CGPoint.ccp(0, 1));
			midMC.setPosition(Global.MyCCP(leftWidth + midWidth * i, 0));
			pfNode.addChild(midMC);

			// Each decal slot gets an item with 70 percent chance; of those, about one in five
			// becomes an obstacle while none has been placed yet and addob is true, the rest
			// become coins.
			if (Math.random() * 10 > 3) {

				if (maxNumOfOb > 0 && Math.random() * 10 > 8 && addob) {
					String typeStr = null;
					CCSprite ob = null;

					// rn runs from 0 to 9, so exactly one branch sets ob: 7 to 9 stone, 4 to 6
					// fire, 1 to 3 ice, 0 the type no, which hitTestOB does not react to.
					int rn = (int) (Math.random() * 10);
					if (rn >= 7 && rn <= 9) {
						typeStr = "stone";
						ob = CCSprite.sprite("ob4.png", true);
						ob.setScale(stoneScale);
					}
					if (rn >= 4 && rn <= 6) {
						typeStr = "fire";
						ob = CCSprite.sprite("ob3.png", true);
						ob.setScale(fireScale);
					}
					if (rn >= 1 && rn <= 3) {
						typeStr = "ice";
						ob = CCSprite.sprite("ob2.png", true);
						ob.setScale(iceScale);
					}
					if (rn == 0) {
						typeStr = "no";
						ob = CCSprite.sprite("ob1.png", true);
					}

					// Obstacles sit 5 units right of and 22 below the decal's top-left anchor;
					// coins sit 5 right and 10 below.
					CGPoint pt = CGPoint.ccpAdd(midMC.getPosition(),
							Global.MyCCP(5, -22));
					ob.setPosition(pt);
					ob.setScaleX(Global.scaleX);
					ob.setScaleY(Global.scaleY);
					pfNode.addChild(ob);
					Vector<CCSprite> objArr = new Vector<CCSprite>();
					Vector<String> objTypeArr = new Vector<String>();
					objArr.addElement(ob);
					objTypeArr.addElement(typeStr);
					obsArr.addElement(objArr);
					obsTypesArr.addElement(objTypeArr);

					maxNumOfOb--;
				} else {
					// The coin loops a seven-frame sequence at 0.2 seconds per frame.
					CCSprite coin = CCSprite.sprite("coin_big0001.png");
					coin.runAction(CCRepeatForever.action(CCAnimateSequenceLoader.animationWithSpriteSequence("Coin", "coin%04d.png", 7, 0.2f)));//repeat

					CGPoint pt = CGPoint.ccpAdd(midMC.getPosition(),
							Global.MyCCP(5, -10));
					coin.setPosition(pt);
					coin.setScaleX(Global.scaleX);
					coin.setScaleY(Global.scaleY);
					pfNode.addChild(coin);

					coinsArr.add(coin);
				}

			}

		}

		// Right MC
		CCSprite right = CCSprite.sprite("d3.png", true);
		right.setScaleX(Global.scaleX);
		right.setScaleY(Global.scaleY);
		right.setAnchorPoint(CGPoint.ccp(0, 1));
		right.setPosition(Global.MyCCP(
				leftWidth + midWidth * numSpriteToCreate, 0));
		pfNode.addChild(right);

		// Only the first platform of a run is positioned here; move positions later ones itself.
		if (lastPF == null) {
			pfNode.setPosition(initialPFHeight);
		}
		// Unscaled width is 50 per decal plus both caps, e.g. 10 decals give 500 + 61 + 61 = 622;
		// the scaled value goes into pfWidthArr.
		lastWid = midWidth * numSpriteToCreate + leftWidth + rightWidth;
		pfWidthArr.add((int) (lastWid * Global.scaleX));
		pfsArr.add(pfNode);
		coinsArrsArr.add(coinsArr);
		obsArrsArr.add(obsArr);
		obsTypesArrsArr.add(obsTypesArr);
		return pfNode;
	}

	/**
	 * If the first platform's right edge is already left of Player.initX the second platform's
	 * coins are returned, otherwise the first's; null comes back when that second platform does
	 * not exist. pfsArr must not be empty, as its first element is read unconditionally.
	 */
	public Vector<CCSprite> getCurrentCoinsArr() {
		int idx = 0, arrCount;
		Vector<CCSprite> coins;
		arrCount = coinsArrsArr.size();
		float x = pfsArr.get(0).getPosition().x;
		if (pfWidthArr.get(0) + x < Player.initX()) {
			idx = 1;
		}
		coins = (arrCount == 1 && idx == 1) ? null
				: ((arrCount > 0 && idx == 0) ? coinsArrsArr.get(0)
						: ((arrCount >= 2 && idx == 1) ? coinsArrsArr.get(1)
								: null));
		return coins;
	}

	/**
	 * Same selection rule as getCurrentCoinsArr, applied to the obstacle lists.
	 */
	public Vector<Vector<CCSprite>> getCurrentObsArr() {
		int idx = 0, arrOb;
		Vector<Vector<CCSprite>> oba;
		arrOb = obsArrsArr.size();
		float x = pfsArr.get(0).getPosition().x;
		if (pfWidthArr.get(0) + x < Player.initX()) {
			idx = 1;
		}
		oba = (arrOb == 1 && idx == 1) ? null
				: ((arrOb > 0 && idx == 0) ? obsArrsArr.get(0)
						: ((arrOb > 1 && idx == 1) ? obsArrsArr.get(1) : null));
		return oba;
	}

	/**
	 * Same rule again for obstacle types, so the result lines up index for index with
	 * getCurrentObsArr.
	 */
	public Vector<Vector<String>> getCurrentObsTypesArr() {
		int idx = 0, arrOb;
		Vector<Vector<String>> oba = null;
		arrOb = obsTypesArrsArr.size();
		float x = pfsArr.get(0).getPosition().x;
		if (pfWidthArr.get(0) + x < Player.initX()) {
			idx = 1;
		}
		if (arrOb != 1 || idx != 1) {
			if (arrOb > 0 && idx == 0) {
				oba = obsTypesArrsArr.get(0);
			} else if (arrOb >= 2 && idx == 1) {
				oba = obsTypesArrsArr.get(1);
			}
		}
		return oba;
	}

	/**
	 * A coin is taken when it is within 6 scaled units of Player.initX horizontally and 30 of the
	 * player's y vertically, adding the parent layer's offset to get scene positions. At most one
	 * coin is taken per call, and a pickup returns before hitTestOB, so obstacles go unchecked
	 * that frame.
	 */
	public void tryRemoveCoin() {
		CCSprite coin;
		int py;
		float dist, limit;
		Vector<CCSprite> coins = getCurrentCoinsArr();
		if (coins != null) {
			py = (int) player.getPosition().y;
			for (int i = 0; i < coins.size(); i++) {
				coin = coins.get(i);
				dist = Math.abs(coin.getPosition().x
						+ coin.getParent().getPosition().x - Player.initX());
				limit = 6 * Global.scaleX;
				if (dist < limit) {
					dist = Math.abs(coin.getPosition().y
							+ coin.getParent().getPosition().y - py);
					limit = 30 * Global.scaleY;
					if (dist < limit && coin.getVisible()) {
						coin.getParent().removeChild(coin, true);
						// The coin leaves both the current platform's list and coinsArr, which
						// holds the newest platform's list.
						coinsArr.remove(coin);
						coins.remove(coin);
						
						coinsNum++;
						gm.updateScore();
						// Every 60th coin raises the level and the player's maxSpeed by 20 and
						// widens gap by 10 until 90: 50, 60, 70, 80, 90.
						if (coinsNum % 60 == 0) {
							currentLevel++;
							player.maxSpeed += 20;

							 if (gap < 90) {
							 gap += 10;}
							gm.levelUp.setVisible(true);
							gm.levelUp.setOpacity(255);
							// The banner stays half a second, fades out over half a second, then
							// hideLevelUp hides it.
							CCSequence sq = CCSequence.actions(
									CCDelayTime.action(0.5f),
									CCFadeTo.action(0.5f, 0),
									CCCallFunc.action(this, "hideLevelUp"));
							gm.levelUp.runAction(sq);
							SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.level);
							gm.bg.setColorWithRBG();


						}
						return;
					}
				}
			}
		}
		hitTestOB();
	}

	/**
	 * An obstacle is hit when its x plus 20 scaled units lies within 30 scaled units of
	 * Player.initX and its y within 20 scaled units of the player's y, both offset by the parent
	 * layer.
	 */
	public void hitTestOB() {
		CCSprite ob;
		String type;
		int py;
		float dist, parentX, px;
		Vector<Vector<CCSprite>> oba = getCurrentObsArr();
		Vector<Vector<String>> obaTypes = getCurrentObsTypesArr();

		if (oba != null) {
			py = (int) player.getPosition().y;
			for (int i = 0; i < oba.size(); i++) {
				ob = oba.elementAt(i).elementAt(0);
				type = obaTypes.elementAt(i).elementAt(0);
				parentX = ob.getParent().getPosition().x;
				px = ob.getPosition().x;
				dist = Math.abs((Global.scaleX * 20) + parentX + px
						- Player.initX());
				if (dist < 30 * Global.scaleX) {
					dist = Math.abs(ob.getPosition().y
							+ ob.getParent().getPosition().y - py);
					if (dist < (Global.scaleY * 20) && ob.getVisible()
							&& ob.getOpacity() == 255) {
						// Dropping opacity from 255 to 254 marks the obstacle as hit, so the
						// opacity test lets each obstacle react only once.
						ob.setOpacity(254);

						// Fire reacts in player states 2, 0, -3 and -4 and calls fireUp after
						// preloading its sounds; stone and ice react only in state 0, setting it
						// to -2 or -4 with matching animations.
						if (type.equals("fire")) {
							if (player.state == 2 || player.state == 0
									|| player.state == -3 || player.state == -4) {
								SoundEngine.sharedEngine().preloadEffect(Global.mContext, R.raw.fire);
								SoundEngine.sharedEngine().preloadEffect(Global.mContext, R.raw.ohh);
								player.fireUp();//rise the fire
							}
						} else if (type.equals("stone")) {
							if (player.state == 0) {
								SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.roar);
								SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.ohh);
								player.gotoAndStop("hit");
								player.state = -2;
							}

						} else if (type.equals("ice")) {
							if (player.state == 0) {
								SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.mud);
								SoundEngine.sharedEngine().playEffect(Global.mContext, R.raw.ohha);
								player.gotoAndStop("ice");
								player.state = -4;
							}
						}
					}
				}
			}
		}
	}

	public void hideLevelUp() {
		gm.levelUp.setVisible(false);
	}

	/**
	 * A platform is under the player when its left edge is less than 14 scaled units right of
	 * Player.initX and its right edge, trimmed by 10 units, reaches more than 14 units left of it;
	 * if several match, the last in pfsArr wins.
	 */
	public CCLayer getCurrentPFUnderPlayer() {
		CCLayer pf, repf = null;
		int bordureX = (int) (-14 * Global.scaleX);
		for (int i = 0; i < pfsArr.size(); i++) {
			pf = pfsArr.get(i);
			float x = pf.getPosition().x;
			if (pfWidthArr.get(i) + x - (10 * Global.scaleY) > Player.initX()
					+ bordureX && pf.getPosition().x < Player.initX()
					- bordureX) {
				repf = pf;
			}
		}
		return repf;
	}

	/**
	 * Adds cnt scaled decal sprites cycling through d1.png to d5.png.
	 */
	public void addMidDecalToPool(int cnt) {
		for (int i = 0; i < cnt; i++) {
			String fileName = String.format("d%d.png", i % 5 + 1);
			CCSprite tempPF = CCSprite.sprite(fileName, true);
			tempPF.setScaleX(Global.scaleX);
			tempPF.setScaleY(Global.scaleY);
			pool.add(tempPF);
		}
	}

	/**
	 * Takes decals from the front of the pool, adding five more when it is empty; the decal field
	 * keeps the last one handed out.
	 */
	public CCSprite getDecalFromPool() {
		if (pool.size() == 0) {
			addMidDecalToPool(5);
		}
		decal = pool.get(0);
		pool.remove(0);
		return decal;
	}

	/**
	 * Gives 30 scaled units below the y of the platform under the player, or -300 scaled units
	 * when no platform is under it.
	 */
	public int getSafeY() {
		int bordureY = (int) (30 * Global.scaleY);
		CCLayer pf = getCurrentPFUnderPlayer();
		return (pf != null) ? (int) (pf.getPosition().y - bordureY)
				: (int) (-300 * Global.scaleY);
	}

	/**
	 * Clears every per-platform vector and all children with cleanup before dropping unused
	 * textures, then lets the base class finish the exit.
	 */
	@Override
	public void onExit() {
		pfsArr.removeAllElements();
		coinsArr.removeAllElements();
		obsArr.removeAllElements();
		obsTypesArr.removeAllElements();
		pfWidthArr.removeAllElements();
		obsArrsArr.removeAllElements();
		obsTypesArrsArr.removeAllElements();
		coinsArrsArr.removeAllElements();
		removeAllChildren(true);
		CCTextureCache.sharedTextureCache().removeUnusedTextures();
		super.onExit();
	}
}
