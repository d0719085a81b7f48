/*
 * Runs one level of the rope-and-diamond game: the player moves a machine sideways so its rope
 * swings, shoots the rope to grab the blinking diamond, reels it back, and then throws it from
 * trolley to trolley until the walking man catches it or it falls out of the level. Everything is
 * driven by the static engineGameState: updateEngine advances physics once per tick,
 * diamondEnginePaint and updatePaint draw the scene for that state, and the pointer and key
 * handlers change it. setEngineGameState keeps the two previous states so pause and help screens
 * can redraw the frozen scene and later return to it. The rope tip is an index into arc tables
 * that loadDiamondObjects computes, so it must run before any update or paint. Animation callbacks
 * finish scoring and move states forward, and scores, ratings and level progress live in
 * Constant's static fields shared with other screens.
 */
package com.garlevel.diamond.view;

import android.app.AlertDialog;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.Game.Timer.GameTimerClass;
import com.garlevel.diamond.UI.InGameMenu;
import com.garlevel.diamond.UI.ScrollableBox;
import com.garlevel.diamond.gtantra.GAnim;
import com.garlevel.diamond.gtantra.GAnimGroup;
import com.garlevel.diamond.gtantra.GAnimListener;
import com.garlevel.diamond.gtantra.GTantra;
import com.garlevel.diamond.gtantra.GraphicsUtil;
import com.garlevel.diamond.util.GameActivity;
import com.garlevel.diamond.util.GlobalStorage;
import com.garlevel.diamond.util.SoundManager;
import com.garlevel.diamond.util.Util;
import com.garlevel.diamond.view.camera.Camera;
import com.garlevel.diamond.view.camera.CutScan;
import com.garlevel.diamond.view.model.DimondModel;
import com.garlevel.diamond.view.model.LevelLoader;
import com.garlevel.diamond.view.model.ObstacleModel;
import com.garlevel.diamond.view.model.TrolliModel;
import com.garlevel.diamond.view.util.CircleMathUtility;
import com.garlevel.diamond.view.util.MathUtility;
import com.garlevel.diamond.view.util.Utility;
import com.garlevel.serilize.Serilize;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class DiamondEngine implements GAnimListener {

	/**
	 * Index into CircleMathUtility.ropeArcPixelsX/Y giving the current rope tip on its swing arc;
	 * lineStaticPoint is the rest position. updateRopePhysics is the only code that moves it, and
	 * it clamps the value to 0 .. table length - 1 so every rope draw can index the tables
	 * directly.
	 */
	private static int							movementCounter;
	/**
	 * Cursor into the diamond vector for activating blinking diamonds. It only grows during a
	 * level, resetEnginObject puts it back to 0, and every index below it has already been
	 * examined, so blinking moves forward through the pieces.
	 */
	private int									blinking_Id									= 0;

	/**
	 * Main sprite sheet loaded from /sam_ani.GT; frame 0 gives the machine size, and its other
	 * frames and animations supply trolleys, the walking man, the bucket and the machine
	 * animations played through animationGroup.
	 */
	public GTantra								gTantra										= new GTantra();
	/**
	 * Diamond sprite sheet; the size of its frame 0 serves as the standard diamond size in
	 * portingConstants and in the trolley collision test, while each piece draws the frame named
	 * by its own id.
	 */
	public GTantra								g_Diamond;
	public GAnimGroup							animationGroup;
	private GAnimGroup							g_Anim_Diamond;
	private Background							background									= new Background();

	/**
	 * Score popup stars. Only the first has a listener and UID from the start; animationOver gives
	 * the second and third theirs when the previous star ends, so the three finish reports arrive
	 * one after another.
	 */
	public GAnim								score_Star1;
	public GAnim								score_Star2;
	public GAnim								score_Star3;

	/**
	 * Burst effects drawn over the popup stars; each one sets its isScore_StarBlast flag when it
	 * ends so it is not drawn again until the next cut scan clears the flags.
	 */
	public GAnim								score_StarBlast1;
	public GAnim								score_StarBlast2;
	public GAnim								score_StarBlast3;
	/**
	 * Shared game timer; its timePeriod check paces the sparkle rotation in
	 * updatingRandomTimeForStars, and resetTimerCounter is called whenever a sparkle ends or a
	 * level loads so the next one waits a full period.
	 */
	private GameTimerClass						timer										= GameTimerClass.getGameTimerClass();

	private boolean								is_Help_Show								= false;

	/**
	 * Tutorial progress on level 0: 1 means the rope hint is still due, 2 the throw hint, 3 no
	 * more hints. Closing a hint in either handler raises it, which keeps the same hint from
	 * reopening on the next tick.
	 */
	private int									help_Count									= 1;

	/**
	 * Left x of the machine; the rope pivot is this plus ROPE_PADDING_X. Movement keeps it between
	 * -MACHINE_LEFT_PADDING_X on the left and SCREEN_WIDTH - MACHINE_RIGHT_PADDING_X on the right,
	 * both recomputed from the machine frame in portingConstants.
	 */
	public int									MACHINE_POSITION_X							= Constant.SCREEN_WIDTH / 2;
	/**
	 * Direction of the automatic back-and-forth motion while the diamond sits on the machine;
	 * updateEngine flips it whenever the machine passes either bound.
	 */
	public boolean								machineDirLeft								= false;
	/**
	 * Pixels the machine moves per key press, and per tick while it moves by itself with the
	 * diamond on board.
	 */
	public static int							MACHINE_MOVEMENT_SPEED						= 6;
	public int									MACHINE_LEFT_PADDING_X						= -35;
	public int									MACHINE_RIGHT_PADDING_X						= 100;

	/**
	 * Extra vertical offset for the picked diamond drawn under a pause or help overlay;
	 * portingConstants sets it to 0.
	 */
	public int									ROPE_ARC_TO_DIAMOND_PADDING_Y				= 5;
	/**
	 * Vertical distance from the machine's y to the rope pivot; every rope draw and collision line
	 * starts at machine y plus this value.
	 */
	public static int							ROPE_PADDING_Y								= 22;

	/**
	 * Middle index of the rope arc table, used as the rest position and as the centre that swing
	 * extremes are measured from.
	 */
	private static int							lineStaticPoint;

	/**
	 * Scratch line walkers reused by the static anchor helpers; being static, they hold the result
	 * of the latest call only, so each caller reads their position right after setting them.
	 */
	static LineCoordinets						_CAnchorCalculation							= new LineCoordinets();
	static LineCoordinets						calculateAncherCenter						= new LineCoordinets();
	/**
	 * Pixels the shot rope advances or retracts per tick; the pull-back test also uses it as the
	 * distance at which the rope counts as home.
	 */
	public static int							LINE_UPDATING_SPEED							= 30;

	/**
	 * Straight line the shot rope travels along. FIRE sets it from the pivot through the current
	 * tip; on a hit or a miss it is re-set from the current tip back to its initial point, so the
	 * same walker reels the rope in.
	 */
	private LineCoordinets						dimodGrabLineCoordinate						= new LineCoordinets();
	private int									ROPE_PADDING_X								= 0;

	/**
	 * Highest swing level; it is the number of whole EXPONENTIAL_START_BLOCK steps that fit into
	 * lineStaticPoint. Pumping only raises acceleration while it is below this, so acceleration
	 * never exceeds it. Example: lineStaticPoint 80 gives blocks of 10 and a maximum of 8.
	 */
	private int									maxAcceleration;

	public static final int						FINAL_LINE_UPDATING_SPEED					= 30;
	public static final int						FINAL_MACHINE_MOVEMENT_SPEED				= 6;
	public static final int						FINAL_ROPE_PADDING_Y						= 22;

	/**
	 * Drags shorter than this many pixels since the last processed point are ignored, so small
	 * finger jitter neither moves the machine nor pumps the swing.
	 */
	public static final int						MAX_DRAGGED_DISTANCE						= 10;
	/**
	 * Minimum rope movement speed
	 */
	public static int							MIN_ROPE_MOVEMENT_SPEED						= 3;
	/**
	 * Maximum rope movement speed
	 */
	public static int							MAX_ROPE_MOVEMENT_SPEED						= 9;
	public static final int						FINAL_MAX_ROPE_MOVEMENT_SPEED				= 9;
	public static final int						FINAL_MIN_ROPE_MOVEMENT_SPEED				= 3;

	/**
	 * Current swing level. The swing reaches getShiftedIndex(acceleration) arc indices either side
	 * of the rest point, and each time the rope reaches an extreme the level drops by one, so an
	 * unpumped swing dies down.
	 */
	private int									acceleration								= 0;
	/**
	 * Arc indices the rope tip moves per tick, recomputed from acceleration by adjustRopeSpeed at
	 * the start of every updateRopePhysics call.
	 */
	private int									ROPE_MOVEMENT_SPEED							= MIN_ROPE_MOVEMENT_SPEED;

	/**
	 * Current engine state, read by other screens through the static getter; changing it through
	 * setEngineGameState keeps the history that pause and help screens rely on.
	 */
	public static int							engineGameState;
	/**
	 * Index of the trolley now holding the diamond; -1 means it is still on the machine. The next
	 * catch target is always this plus one, so a throw from the machine aims at trolley 0, and a
	 * catch increments it.
	 */
	private int									CURRENT_CATCHING_TROLI_ID					= -1;
	/**
	 * Cached pixel position of the trolley involved in the current throw or catch, refreshed from
	 * background each time it is needed so the diamond follows a moving trolley.
	 */
	private int									CURRENT_CATCHING_TROLI_X					= 0;
	private int									CURRENT_CATCHING_TROLI_Y					= 0;

	/**
	 * Picked diamond width
	 */
	private int									picked_Diamond_frameWidth					= -1;
	/**
	 * Picked diamond height
	 */
	private int									picked_Diamond_frameHeight					= -1;
	/**
	 * Diamond gTantra frame ID
	 */
	private int									picked_Diamond_ID							= -1;
	/**
	 * Picked diamond X
	 */
	private int									picked_Diamond_X							= -1;
	/**
	 * Picked diamond Y
	 */
	private int									picked_Diamond_Y							= -1;

	private int									walking_Man_StartX							= (Constant.SCREEN_WIDTH - 20);
	/**
	 * X of the walking man used for drawing and catch testing; it starts at mid screen, moves left
	 * while he walks off with a diamond and is put back to mid screen after each delivery and
	 * level reset.
	 */
	private int									walking_Man_endX							= Constant.SCREEN_WIDTH >> 1;
	/**
	 * Pixels the walking animation moves per paint; updateEngine moves him another pixel per tick
	 * on top of this.
	 */
	private int									man_Walking_Speed							= 6;
	private int									walking_Man_X								= Constant.SCREEN_WIDTH;
	/**
	 * Arc indices per swing level, set to one eighth of lineStaticPoint with integer division in
	 * loadDiamondObjects.
	 */
	private static int							EXPONENTIAL_START_BLOCK;

	/**
	 * Position of the first popup star, copied from the popup layout when the level loads.
	 */
	public static int star_X,star_Y;

	public static final int						DIRECTION_LEFT								= 0;
	public static final int						DIRECTION_RIGHT								= 1;
	/**
	 * Current swing direction; updateRopePhysics flips it at each extreme, and
	 * getAnchorRopeCollisionIndex reads it as well.
	 */
	private static int							direction									= DIRECTION_LEFT;

	/**
	 * Number of points returned when the rope arc was computed; the index tables themselves stay
	 * in CircleMathUtility.
	 */
	private int									arcLength;
	private boolean								reduceAcceleration							= false;
	private boolean								grabDiamond									= false;

	/**
	 * This variable will be used for variable geometric progression of rope
	 * speed with restricted speed
	 */
	int	maxReachPoint										= 0;

	/**
	 * Anchor geometry left by the latest getAnchorRopeCollisionIndex call: the bolt centre, the
	 * rope end it was built from, the bolt circle point tables and the index of the circle point
	 * nearest the rope end. The collision search and the anchor draws read these shared values.
	 */
	static int									_iAnchorArcLength, _iAnchorCenterX, _iAnchorCenterY, _iAnchorRopeColX, _iAnchorRopeColY;
	static int[]								_iAnchorPixlesX, _iAnchorPixlesY;
	static int									_iAnchorRopeColIndex;

	/**
	 * Size of main frame 0, used to centre the machine on screen when the level loads.
	 */
	private int									machine_Width;
	private int									machine_Height;
	private static int							ANCHOR_ANGLE								= 0;

	/**
	 * Effect sprite sheet for sparkles, score popups and popup stars; effect_stars plays its
	 * animations and is static, so one set of effect animations is shared.
	 */
	GTantra										gTantraEffect_stars							= new GTantra();
	public static GAnimGroup					effect_stars;

	/**
	 * Set in animationOver as each popup star burst ends so the burst is drawn once; the cut scan
	 * state clears all three.
	 */
	public boolean								isScore_StarBlast_1_Over					= false;
	public boolean								isScore_StarBlast_2_Over					= false;
	public boolean								isScore_StarBlast_3_Over					= false;
	public boolean								isPickedDiamondAnimOver						= false;
	public boolean								isNormDiamondAnimOver						= false;
	/**
	 * Index in the diamond vector of the piece currently sparkling, or -1 for none;
	 * updatingRandomTimeForStars picks it and paint checks it against the vector size before use.
	 */
	public int									activeAnim									= -1;

	public boolean								isPerfectDiamondAnimOver					= false;

	/**
	 * Mark that the 100, 200 or 500 score popup has been credited; each is set together with
	 * adding its points, so a catch or pick is scored once, and resetEffectStarsAnimations clears
	 * them for the next throw.
	 */
	public boolean								isScore_100_DiamondAnimOver					= false;
	public boolean								isScore_200_DiamondAnimOver					= false;
	public boolean								isScore_500_DiamondAnimOver					= false;
	/**
	 * Score popup shown over the catching trolley, either ANIMATION_SCORE_100 or
	 * ANIMATION_SCORE_200, or -1 when none is pending.
	 */
	public int									effect_star_anim							= -1;
	/**
	 * True when the catching trolley is on the right half of the screen, which places the score
	 * popup to its left so it stays visible.
	 */
	public boolean								effectStarAnimLeft							= true;
	private boolean								isDiamondOnMachine							= false;
	/**
	 * Frames played by the bucket animation, counted in frameChanged. Paint shows the diamond at
	 * the rope end for counts up to 2, hides it until count 16 while the bucket covers it, then
	 * shows it on the machine.
	 */
	private int									DiamondOnMachineAnimationFrameCnt			= 0;

	/**
	 * Star rating of the finished level; the popup plays as many bursts as this count.
	 */
	private int									starAnimOnScoreCnt							= 0;

	/**
	 * Flag to check is moving due to drag or from key pressed
	 */
	private boolean								isFromDragged								= false;
	/**
	 * Old dragged x, Register the last point of dragged action updated
	 * regularly
	 */
	private int									oldDraggedX;

	/**
	 * State before the current one, and the state before that. Pause and help screens use the
	 * first to redraw the frozen scene and to choose where to resume; the next-level prompt
	 * returns to the second.
	 */
	public static int							previousGameState;
	private static int							super_previousGameState;

	/**
	 * Shifts the history one step before storing the new state. Example: going from rope movement
	 * to pause and then to the next-level prompt leaves previous = pause and super-previous = rope
	 * movement, which is where the prompt's No button returns.
	 */
	public static void setEngineGameState(int aEngineGameState) {
		super_previousGameState = previousGameState;
		previousGameState = engineGameState;
		engineGameState = aEngineGameState;
	}

	/**
	 * Scrollable text created with the first tutorial hint; the help pause handlers forward taps,
	 * drags and keys to it and use its top edge for one of the close-button tests.
	 */
	private ScrollableBox						ingame_help;

	/**
	 * Round-robin cursor over the currently blinking diamonds, advanced each sparkle period.
	 */
	private int									tmpIndex									= 0;

	/**
	 * Guards portingConstants so its scaling and padding setup runs once per load;
	 * unPortingConstants clears it.
	 */
	private boolean								loaded										= false;

	/**
	 * All level pieces, diamonds first and obstacles after them in the order they were added. The
	 * collision search treats indices below Constant.DIAMOND_COUNT as grabbable diamonds and the
	 * rest as obstacles.
	 */
	public Vector								diamond;
	/**
	 * Pieces already picked or dropped; paintEngineEssentialComponent draws them first, behind the
	 * live pieces.
	 */
	public Vector								diamondBackground							= new Vector();
	private HintBox								help;

	/**
	 * Prepares a fresh level run: reads the stored high score and rating for
	 * Constant.USERS_CURRENT_LEVEL from WIN_RATING_VECTOR (elementAt throws if that level has no
	 * entry), clears scores and indices, rebuilds the pieces and starts with a new camera locked
	 * to a cut scan, ending in the entry cut scan state.
	 */
	public void resetEnginObject() throws Exception {

		// A new path drops any throw still in progress from a previous run.
		parabolicPath = new ParabolicPath();
		CURRENT_CATCHING_TROLI_ID = -1;

		Constant.DIAMOND_CURRENT_PICKED_INDEX = -1;

		blinking_Id = 0;
		help_Count = 1;

		Constant.LEVEL_DIAMOND_SCORE = 0;

		starAnimOnScoreCnt = 0;
		ChallengesRating challages = (ChallengesRating) Constant.WIN_RATING_VECTOR.elementAt(Constant.USERS_CURRENT_LEVEL);

		Constant.CURRENT_HISCORE = challages.getLevel_high_score();
		Constant.WIN_LEVEL_RATING = challages.getRating();

		Constant.LEVEL_SCORE = 0;
		DiamondOnMachineAnimationFrameCnt = 0;

		Constant.DIAMOND_CURRENT_PICKED_INDEX = -1;
		Constant.DROPING_DIAMOND_INDEX = -1;
		diamondBackground = new Vector();
		// The camera must exist and be locked to the cut scan before the first update, since
		// updateEngine and paint call it every frame.
		Constant.CAMERA = new Camera();
		Constant.cutScanCamera = new CutScan();
		Constant.CAMERA.lockObject(Constant.cutScanCamera);
		resetDiamondEngine();
		setEngineGameState(Constant.INGAME_ENTRY_CUT_SCAN);
	}

	/**
	 * Loads the three sprite sheets, registers this engine as listener with the UIDs that
	 * animationOver dispatches on, applies the screen-size porting, and computes the rope and
	 * anchor arc tables plus the swing limits. The rope starts already swinging three levels to
	 * the left.
	 */
	public void loadDiamondObjects() {

		CURRENT_CATCHING_TROLI_ID = -1;
		CURRENT_CATCHING_TROLI_X = 0;
		CURRENT_CATCHING_TROLI_Y = 0;

		// One trolley per height entry in Constant.TROLI_HEIGHTS.
		TOTAL_TROLI_COUNT = Constant.TROLI_HEIGHTS.length;

		gTantra.Load(GTantra.getFileByteData("/sam_ani.GT", DiamondMidlet.diamondMidlet), true);
		this.animationGroup = new GAnimGroup(gTantra);

		g_Diamond = new GTantra();
		g_Diamond.Load(GTantra.getFileByteData("/diamond.GT", DiamondMidlet.diamondMidlet), true);
		g_Anim_Diamond = new GAnimGroup(g_Diamond);

		System.out.println("load  ing   effect_star -----------------0");
		gTantraEffect_stars.Load(GTantra.getFileByteData("/effect_star.GT", DiamondMidlet.diamondMidlet), true);
		effect_stars = new GAnimGroup(gTantraEffect_stars);
		System.out.println("load  ing   effect_star -----------------1");

		// UIDs 7 and 8 given here are the literals animationOver checks for the normal sparkle and
		// the in-trolley perfect stars, so these numbers must stay in step with it.
		effect_stars.getAnim(Constant.ANIMATION_PICKED_DIAMOND_STARS).setAnimUID(Constant.ANIMATION_PICKED_DIAMOND_STARS_UID);
		effect_stars.getAnim(Constant.ANIMATION_PICKED_DIAMOND_STARS).setAnimListener(this);

		effect_stars.getAnim(Constant.ANIMATION_NORMAL_STARS).setAnimListener(this);
		effect_stars.getAnim(Constant.ANIMATION_NORMAL_STARS).setAnimUID(7);

		effect_stars.getAnim(Constant.ANIMATION_PERFECT_STARS_INTROLLI).setAnimListener(this);
		effect_stars.getAnim(Constant.ANIMATION_PERFECT_STARS_INTROLLI).setAnimUID(8);

		effect_stars.getAnim(Constant.ANIMATION_SCORE_100).setAnimListener(this);
		effect_stars.getAnim(Constant.ANIMATION_SCORE_100).setAnimUID(Constant.ANIMATION_SCORE_100I_UID);

		effect_stars.getAnim(Constant.ANIMATION_SCORE_200).setAnimListener(this);
		effect_stars.getAnim(Constant.ANIMATION_SCORE_200).setAnimUID(Constant.ANIMATION_SCORE_200I_UID);

		effect_stars.getAnim(Constant.ANIMATION_SCORE_500).setAnimListener(this);
		effect_stars.getAnim(Constant.ANIMATION_SCORE_500).setAnimUID(Constant.ANIMATION_SCORE_500I_UID);

		// Only the first popup star gets a listener and UID here; animationOver hands them to the
		// second and third in turn.
		score_Star1 = new GAnim(gTantraEffect_stars, 6);
		score_Star1.setAnimUID(Constant.STAR_1);
		score_StarBlast1 = new GAnim(gTantraEffect_stars, 0, Constant.ANIMATION_SCORE_STAR_BLAST_1_UID);
		score_StarBlast1.setAnimListener(this);
		score_Star1.setAnimListener(this);
		score_Star2 = new GAnim(gTantraEffect_stars, 6);

		score_StarBlast2 = new GAnim(gTantraEffect_stars, 0, Constant.ANIMATION_SCORE_STAR_BLAST_2_UID);
		score_StarBlast2.setAnimListener(this);

		score_Star3 = new GAnim(gTantraEffect_stars, 6);
		score_StarBlast3 = new GAnim(gTantraEffect_stars, 0, Constant.ANIMATION_SCORE_STAR_BLAST_3_UID);
		score_StarBlast3.setAnimListener(this);

		star_X = Constant.SHOW_SCORE_POPUP_STAR_X[0];
		star_Y = Constant.SHOW_SCORE_POPUP_STAR_Y[0];

		// The cut scan starts the machine at half its frame width and slides it right by 6 pixels
		// per tick until it reaches screen centre.
		machine_Cut_Scan_X = gTantra.getFrameWidth(0) >> 1;
		System.out.println("load  ing   BgImages -----------------0" + gTantra);
		background.loadBgImages(animationGroup, gTantra);

		System.out.println("load  ing   BgImages -----------------1");
		// Porting has to run before the anchor arc below, which uses the
		// MOVING_ANCHOR_BOLT_RADIOUS that porting derives from the diamond frame width.
		portingConstants();
		System.out.println("porting .............0");
		background.setBackground(LevelLoader.currentLevel.getTotalHeight(), Constant.MACHINE_POSITION_Y, Constant.TROLI_HEIGHTS,
				Constant.tr_Speeds);
		System.out.println("porting .............1");
		/**
		 * Diamond anchor for rotation radius
		 */
		_iAnchorArcLength = CircleMathUtility.getRopeArcPixels(0, 0, Constant.MOVING_ANCHOR_BOLT_RADIOUS);
		_iAnchorPixlesX = CircleMathUtility.ropeArcPixelsX;
		_iAnchorPixlesY = CircleMathUtility.ropeArcPixelsY;

		machine_Width = gTantra.getFrameWidth(0);
		machine_Height = gTantra.getFrameHeight(0);
		MACHINE_POSITION_X = Constant.SCREEN_WIDTH / 2 - machine_Width / 2;

		// The rest point is the middle of the rope arc table. Example: 161 points give
		// lineStaticPoint 80, blocks of 80 / 8 = 10 and a maximum swing level of 8.
		arcLength = CircleMathUtility.getRopeArcPixels(0, 0, Constant.ROPE_ARC_REDIUS);
		lineStaticPoint = CircleMathUtility.ropeArcPixelsX.length >> 1;
		movementCounter = lineStaticPoint;

		movementCounter = lineStaticPoint;
		acceleration = 0;
		EXPONENTIAL_START_BLOCK = (lineStaticPoint / 8);

		maxAcceleration = getMaxtExpontatilParts(lineStaticPoint);

		// The bucket animation's UID is its own animation index, which is what animationOver and
		// frameChanged compare against.
		this.animationGroup.getAnim(Constant.ANIMATION_DAIMOND_IN_BUKET).setAnimListener(this);
		this.animationGroup.getAnim(Constant.ANIMATION_DAIMOND_IN_BUKET).setAnimUID(Constant.ANIMATION_DAIMOND_IN_BUKET);

		direction = DIRECTION_LEFT;
		// With acceleration just zeroed this is true whenever at least one swing level exists; the
		// rope then starts three blocks left of the rest point, e.g. 80 - 3 * 10 = 50.
		if (acceleration < maxAcceleration) {
			acceleration = 3;
			reduceAcceleration = false;
			movementCounter = lineStaticPoint - getShiftedIndex(acceleration);
		}
		// Restarting the timer makes the first sparkle wait a full period after loading.
		timer.resetTimerCounter();
	}

	/**
	 * Creates the diamonds and obstacles of the current level and starts
	 * blinking of the first two diamonds
	 */
	public void resetDiamondEngine() {
		diamond = new Vector();
		// The piece grid spans the screen width and rows * DIAMOND_GRID_HEIGHT, and each diamond
		// is centred in its cell. Example: width 480 with 6 columns gives cells 80 wide; a 40-wide
		// diamond is offset 20, so column 2 lands at x 180.
		Constant.DIAMOND_BOX_WIDTH = Constant.SCREEN_WIDTH;
		Constant.DIAMOND_BOX_HEIGHT = LevelLoader.currentLevel.getRows() * Constant.DIAMOND_GRID_HEIGHT;

		int grid_width = (Constant.DIAMOND_BOX_WIDTH / LevelLoader.currentLevel.getColumnds());
		int grid_height = (Constant.DIAMOND_BOX_HEIGHT / LevelLoader.currentLevel.getRows());
		int diamond_width = Constant.DIAMOND_WIDTH;
		int diamond_height = Constant.DIAMOND_HEIGHT;

		int gridCenter_width = (grid_width / 2) - (diamond_width / 2);
		int gridCenter_height = (grid_height / 2) - (diamond_height / 2);

		int colNumber = 0;
		int rowNumber = 0;
		int diamond_ID;
		for (int k = 0; k < LevelLoader.currentLevel.getTotalDimonds().size(); k++) {
			colNumber = ((DimondModel) LevelLoader.currentLevel.getTotalDimonds().elementAt(k)).getCol();
			rowNumber = ((DimondModel) LevelLoader.currentLevel.getTotalDimonds().elementAt(k)).getRow();
			diamond_ID = ((DimondModel) LevelLoader.currentLevel.getTotalDimonds().elementAt(k)).getId();
			((DimondModel) LevelLoader.currentLevel.getTotalDimonds().elementAt(k)).getIndex();

			Diamond diamond_Obj = new Diamond(colNumber, rowNumber);
			diamond_Obj.setRandom_Diamond(diamond_ID);

			diamond_Obj.setDiamond_X(colNumber * grid_width + gridCenter_width);
			// The grid sits at the bottom of the level: its top is the level's total height minus
			// the box height, then row and centring offsets are added.
			diamond_Obj.setDiamond_Y((LevelLoader.currentLevel.getTotalHeight() - Constant.DIAMOND_BOX_HEIGHT) + ((rowNumber * grid_height) + gridCenter_height));
			// A piece is added only when Diamond.isAvailable reports false against the pieces
			// collected so far.
			if (Diamond.isAvailable(diamond, diamond_Obj) == false) {

				diamond.addElement(diamond_Obj);
			}
		}

		// Obstacles are appended after every diamond and flagged, which keeps all diamond indices
		// in front of all obstacle indices.
		for (int n = 0; n < LevelLoader.currentLevel.getTotalObstacles().size(); n++) {
			System.out.println("adding obstacle" + n);
			colNumber = ((ObstacleModel) LevelLoader.currentLevel.getTotalObstacles().elementAt(n)).getCol();
			rowNumber = ((ObstacleModel) LevelLoader.currentLevel.getTotalObstacles().elementAt(n)).getRow();
			diamond_ID = ((ObstacleModel) LevelLoader.currentLevel.getTotalObstacles().elementAt(n)).getId();
			((ObstacleModel) LevelLoader.currentLevel.getTotalObstacles().elementAt(n)).getIndex();

			Diamond diamond_Obj = new Diamond(colNumber, rowNumber);
			diamond_Obj.setRandom_Diamond(diamond_ID);

			diamond_Obj.setDiamond_X(colNumber * grid_width + gridCenter_width);
			diamond_Obj.setDiamond_Y((LevelLoader.currentLevel.getTotalHeight() - Constant.DIAMOND_BOX_HEIGHT) + ((rowNumber * grid_height) + gridCenter_height));
			if (Diamond.isAvailable(diamond, diamond_Obj) == false) {

				diamond_Obj.setIsObstacle(true);
				diamond.addElement(diamond_Obj);
				System.out.println("adding obstacle" + n);
			}
		}
		int i = 0, j = 0;
		// Sort the level diamonds by their index
		for (i = 0; i < LevelLoader.currentLevel.getTotalDimonds().size(); i++) {
			int inedx_1 = ((DimondModel) LevelLoader.currentLevel.getTotalDimonds().elementAt(i)).getIndex();
			for (j = i; j < LevelLoader.currentLevel.getTotalDimonds().size(); j++) {
				int index_2 = ((DimondModel) LevelLoader.currentLevel.getTotalDimonds().elementAt(j)).getIndex();
				if (inedx_1 > index_2) {
					new DimondModel();
					DimondModel temp = (DimondModel) LevelLoader.currentLevel.getTotalDimonds().elementAt(i);
					LevelLoader.currentLevel.getTotalDimonds().setElementAt(LevelLoader.currentLevel.getTotalDimonds().elementAt(j), i);
					LevelLoader.currentLevel.getTotalDimonds().setElementAt(temp, j);
				}
			}
		}

		i = 0;

		// Activates up to BLINKING_DIAMOND_COUNT pieces from blinking_Id on, skipping obstacles
		// and dropped diamonds, and leaves blinking_Id just past the last piece examined. Example:
		// with a count of 2 and ordinary pieces at 0 and 1, both blink and blinking_Id becomes 2.
		while (i < Constant.BLINKING_DIAMOND_COUNT && blinking_Id < Constant.DIAMOND_COUNT) {
			Diamond diamond_Obj = (Diamond) diamond.elementAt(blinking_Id);

			if ((diamond_Obj.isIsObstacle() || diamond_Obj.isDiamondDroped()) == false) {
				diamond_Obj.setIsAnimActive(true);
				i++;
			}
			blinking_Id++;

		}
		walking_Man_endX = Constant.SCREEN_WIDTH >> 1;
	}

	/**
	 * Returns to the state where the diamond is on neither rope nor trolley: no catching trolley,
	 * no picked index and a fresh throw path. Callers then pick the next state, usually through
	 * winOrLoosedDiamondTrack.
	 */
	public void resetForDiamondWinOrLoose() {
		CURRENT_CATCHING_TROLI_ID = -1;
		Constant.DIAMOND_CURRENT_PICKED_INDEX = -1;
		parabolicPath = new ParabolicPath();
	}

	/**
	 * Fills the screen, draws the world shifted up by the camera's y so level coordinates map to
	 * the screen, undoes the shift, then draws the HUD in screen space: best score and current
	 * score stacked right-aligned at the top, the pause button, and the pause menu when paused.
	 */
	public void diamondEnginePaint(Canvas g, Paint paintObject) {
		paintObject.setColor(-6444664);
		GraphicsUtil.fillRect(0.0F, 0.0F, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT,  g, paintObject);

		g.translate(0, -Constant.CAMERA.getCamY());
		updatePaint(g, paintObject);
		g.translate(0, Constant.CAMERA.getCamY());

		paintObject.setColor(-65536);

		// Each HUD item starts where the previous one ended, so label images and numbers stack
		// without fixed offsets.
		int _y = 2;

		GraphicsUtil.drawBitmap(g, Constant.BEST_SCORE.getImage(), (Constant.SCREEN_WIDTH - Constant.BEST_SCORE.getImage().getWidth()) - 2, _y, 0);
		_y += Constant.BEST_SCORE.getImage().getHeight();

		Constant.SOFT_GFONT.drawString(g, Constant.CURRENT_HISCORE + "", Constant.SCREEN_WIDTH - 2, _y, 6, paintObject);

		_y += Constant.SOFT_GFONT.getFontHeight();

		GraphicsUtil.drawBitmap(g, Constant.SCORE.getImage(), (Constant.SCREEN_WIDTH - Constant.SCORE.getImage().getWidth()) - 2, _y, 0);
		_y += Constant.SCORE.getImage().getHeight();

		Constant.SOFT_GFONT.drawString(g, "" + Constant.LEVEL_SCORE, Constant.SCREEN_WIDTH - 2, _y, 6, paintObject);

		paintObject.setColor(-6444664);
		// pause button
		if (engineGameState != Constant.INGAME_PAUSE_NEXT_LEVEL && engineGameState != Constant.INGAME_SHOW_GAME_SCORE && engineGameState != Constant.INGAME_HELP_PAUSE && engineGameState != Constant.INGAME_PAUSE) {
			GraphicsUtil.drawBitmap(g, Constant.INGAME_PAUSE_BTN.getImage(),  Constant.INGAME_ARROW_X, Constant.INGAME_ARROW_Y,  5);
		}

		if (engineGameState == Constant.INGAME_PAUSE) {
			DiamondCanvas.popup.paint(g, Constant.POP_X, Constant.POP_Y, Constant.POP_WIDTH, Constant.POP_WIDTH,  paintObject);
			DiamondCanvas.ingame_Menu.paintIngameMenu(g, Constant.POP_X, Constant.POP_Y, Constant.POP_WIDTH, Constant.POP_WIDTH,  paintObject);

		}
	}

	/**
	 * Advances the level only after a rated win, while the played count is within the challenge
	 * total. When an earlier level was replayed (played > current) only the current level moves
	 * on; at the frontier both move and the played count is saved. Example: played 3, current 3
	 * becomes 4 and 4, and "4" is stored.
	 */
	public void onWinOnHomePress() {
		if (Constant.WIN_LEVEL_RATING != 0 && Constant.TOTAL_PLAYED_LEVEL <= Constant.TOTAL_CHALLENGES) {
			if (Constant.TOTAL_PLAYED_LEVEL > Constant.USERS_CURRENT_LEVEL) {
				Constant.USERS_CURRENT_LEVEL++;

			} else {
				Constant.TOTAL_PLAYED_LEVEL++;
				Constant.USERS_CURRENT_LEVEL++;
				Util.updateRecord(Constant.RMS_TOTAL_PLAYED, ("" + Constant.TOTAL_PLAYED_LEVEL).getBytes());
			}
		}
	}

	public static int getPreviousGameState() {
		return previousGameState;
	}

	/**
	 * Turns horizontal drags into machine motion and swing pumping in the rope and bucket states.
	 * Example: last point 100, finger at 115: distance 15 passes the threshold, the machine moves
	 * 7 pixels right, acceleration rises by one and 115 becomes the new reference. Dragging right
	 * sets the swing direction left, so the rope lags behind the machine.
	 */
	public void handlePointerDragged(int x, int y) {
		if (engineGameState != Constant.INGAME_SHOW_GAME_SCORE) {
			if (engineGameState == Constant.INGAME_HELP_PAUSE) {
				ingame_help.pointerDragged(x, y);
			}

			if (engineGameState != Constant.INGAME_PAUSE && (engineGameState == Constant.INGAME_ROPE_MOVEMENT_STATE || engineGameState == Constant.INGAME_MACHINE_DIAMOND_RICHED_CONDITION)) {
				int diffX = Math.abs(oldDraggedX - x);

				if (diffX > MAX_DRAGGED_DISTANCE) {
					// Reducing sensitivity of dragging by 8 pixels
					diffX -= 8;
					isFromDragged = true;
					if (x > oldDraggedX) {
						// When the move would pass a screen bound the machine stays put, yet the
						// swing is still pumped below.
						if ((MACHINE_POSITION_X + MACHINE_RIGHT_PADDING_X + diffX) < Constant.SCREEN_WIDTH) {
							MACHINE_POSITION_X += diffX;
						}
						ropePhysicsOnRight();
					} else {
						if ((MACHINE_POSITION_X - diffX) > (-MACHINE_LEFT_PADDING_X)) {
							MACHINE_POSITION_X -= diffX;
						}
						ropePhysicsOnLeft();
					}

					// The reference only moves when a step is applied, so slow drags build up
					// until they pass the threshold.
					oldDraggedX = x;
				}

			}

		}
	}

	/**
	 * A tap, meaning a press and release with no drag or pause tap in between, is handled as a
	 * FIRE key press; pointer presses clear isFromDragged and drags or the pause button set it.
	 */
	public void handlePointerRelease(int x, int y) {
		if (engineGameState != Constant.INGAME_PAUSE && engineGameState != Constant.INGAME_HELP_PAUSE && engineGameState != Constant.INGAME_SHOW_GAME_SCORE && engineGameState != Constant.INGAME_HELP_PAUSE && !isFromDragged) {
			keyPressed(Constant.FIRE, Integer.MAX_VALUE);
		}
	}

	/**
	 * Handles a tap: first the pause button area, whose rectangle runs from 25 pixels before the
	 * arrow to the screen edge, then the current state's buttons. Returns false only when a
	 * help-pause tap misses both close buttons; every other path reports the tap as handled.
	 */
	public boolean handlePointerPressed(int x, int y) {
		if (engineGameState != Constant.INGAME_PAUSE_NEXT_LEVEL && engineGameState != Constant.INGAME_SHOW_GAME_SCORE && engineGameState != Constant.INGAME_HELP_PAUSE && engineGameState != Constant.INGAME_PAUSE) {
			if (Util.isInRect(Constant.INGAME_ARROW_X - 25, Constant.INGAME_ARROW_Y - 25, Constant.SCREEN_WIDTH - (Constant.INGAME_ARROW_X - 25), Constant.SCREEN_HEIGHT
					- (Constant.INGAME_ARROW_Y - 25), x, y)) {
				// Marking the pause tap as a drag keeps its release from also firing the rope.
				isFromDragged = true;
				SoundManager.getInstance().stopTitleTrack();

				setEngineGameState(Constant.INGAME_PAUSE);
				return true;
			}
		}
		switch (engineGameState) {

			case Constant.INGAME_ROPE_MOVEMENT_STATE:
			case Constant.INGAME_MACHINE_DIAMOND_RICHED_CONDITION:
			case Constant.INGAME_DIMOND_ON_MACHIN:
				// Keeping track of X-position where dragged event happened
				oldDraggedX = x;
				isFromDragged = false;
				return true;
			case Constant.INGAME_DIMOND_FALLED_IN_TROLI:
				isFromDragged = false;
				return true;

			case Constant.INGAME_SHOW_GAME_SCORE:
				// Home button area, widened by 25 pixels around the soft-key text.
				if (Util.isInRect(Constant.LSK_X, Constant.LSK_Y - 25, Constant.SOFT_GFONT.getStringWidth("Home") + 25, Constant.SOFT_GFONT
						.getStringHeight("Home") + 50, x, y)) {

					onWinOnHomePress();
					DiamondCanvas.setGameState(Constant.STATE_LOAD_MENU);
				}

				// The right soft key is drawn as "Replay" when the rating is 0, which routes to game
				// state 4, and as "Next" otherwise, which exists only before the last challenge.
				if ((Constant.USERS_CURRENT_LEVEL < Constant.TOTAL_CHALLENGES - 1 || Constant.WIN_LEVEL_RATING == 0)
						&& Util.isInRect(Constant.RSK_X - 25, Constant.LSK_Y - 25, Constant.SOFT_GFONT.getStringWidth("Next") + 50, Constant.SOFT_GFONT
								.getStringHeight("Next") + 50, x, y)) {

					if (Constant.WIN_LEVEL_RATING == 0) {
						System.out.println("in if ===");
						DiamondCanvas.setGameState(Constant.STATE_LOAD_GAME);
					} else {
						System.out.println("current level===" + Constant.USERS_CURRENT_LEVEL);

						if (Constant.USERS_CURRENT_LEVEL >= 4) {
							// Rating prompts switch on once the player reaches level index 4, and
							// the flag is stored so it survives restarts.
							if (!DiamondCanvas.getInstance().rateActivated) {

								DiamondCanvas.getInstance().rateActivated = true;
								GlobalStorage.getInstance().addValue("rateactivated", DiamondCanvas.getInstance().rateActivated);

							}
						}

						if (DiamondCanvas.getInstance().rateNever == false) {
							if (DiamondCanvas.getInstance().rateActivated == true) {

								{
									// While the player has not declined, the prompt appears
									// whenever the counter is one of the even values 0 to 8. The
									// dialog is built and shown in a Runnable posted to
									// GameActivity.handler.
									if ((DiamondCanvas.getInstance().rateCounter == 0)
											|| (DiamondCanvas.getInstance().rateCounter == 2)
											|| (DiamondCanvas.getInstance().rateCounter == 4)
											|| (DiamondCanvas.getInstance().rateCounter == 6)
											|| (DiamondCanvas.getInstance().rateCounter == 8)) {
										GameActivity.handler.post(new Runnable() {

											@Override
											public void run() {
												AlertDialog dialog = DiamondCanvas.getInstance().onCreateDialog(0);
												dialog.show();
												System.out.println("in alert box===");
											}
										});

										DiamondCanvas.getInstance().rateCounter++;
										GlobalStorage.getInstance().addValue("counter", DiamondCanvas.getInstance().rateCounter);
										// This break leaves the whole switch, so on a prompt tap
										// the score screen stays up and the next level is not
										// loaded. The counter then alternates: prompt at 0, Next
										// loads at 1, prompt at 2, and so on until it passes 8.
										break;
									}

								}
							}
						} if (DiamondCanvas.getInstance().rateActivated == true
								&& DiamondCanvas.getInstance().rateNever == false) {
							DiamondCanvas.getInstance().rateCounter++;
					GlobalStorage.getInstance().addValue("counter", DiamondCanvas.getInstance().rateCounter);

						}


						DiamondCanvas.setGameState(Constant.STATE_LOAD_NEXT_GAME);
					}

				}

				break;
			case Constant.INGAME_PAUSE:
				DiamondCanvas.ingame_Menu.handlePointerPressed(x, y);
				return true;
			// The next-level prompt: No returns to the state before the pause, but if that was the
			// cut scan it resumes rope play only once the camera has reached CAMERA_END, and
			// otherwise the prompt stays. Yes, at the bottom right, loads the next level.
			case Constant.INGAME_PAUSE_NEXT_LEVEL:
				InGameMenu.hint.pointerPressed(x, y);

				if (Util.isInRect(Constant.LSK_X, Constant.LSK_Y - 25, Constant.SOFT_GFONT.getStringWidth("No") + 25, Constant.SOFT_GFONT
						.getStringHeight("No") + 25, x, y)) {

					if (getSuper_previousGameState() != Constant.INGAME_ENTRY_CUT_SCAN) {
						setEngineGameState(getSuper_previousGameState());
					} else if (getSuper_previousGameState() == Constant.INGAME_ENTRY_CUT_SCAN
							&& Constant.CAMERA.getCamY() == Constant.CAMERA_END.getY()) {
						setEngineGameState(Constant.INGAME_ROPE_MOVEMENT_STATE);
					}
				}

				if (Util.isInRect(Constant.SCREEN_WIDTH - Constant.SOFT_GFONT.getStringWidth("Yes") - 25, Constant.SCREEN_HEIGHT
						- Constant.SOFT_GFONT.getStringHeight("Yes") - 25, Constant.SOFT_GFONT.getStringWidth("Yes") + 25, Constant.SOFT_GFONT
						.getStringHeight("Yes") + 25, x, y)) {

					DiamondCanvas.setGameState(Constant.STATE_LOAD_NEXT_GAME);
				}
				return true;
			// Two close-button areas are tested, one at the top of the scrollable text and one at
			// the top of the hint box; either one resumes the interrupted state and raises
			// help_Count so that hint is not shown again.
			case Constant.INGAME_HELP_PAUSE:
				isFromDragged = true;
				ingame_help.pointerPressed(x, y);
				System.out.println("required height :: " + ingame_help.getActualHeight());

				if (Util.isInRect((help.getHint_X() + help.getWidth()) - Constant.HELP_CLOSE.getWidth(), ingame_help.getStartY(), Constant.HELP_CLOSE_PADDING,
						Constant.HELP_CLOSE_PADDING + (Constant.HELP_CLOSE_PADDING >> 1), x, y)) {
					switch (previousGameState) {
						case Constant.INGAME_ROPE_MOVEMENT_STATE:
							help_Count = 2;
							setEngineGameState(Constant.INGAME_ROPE_MOVEMENT_STATE);
							break;

						case Constant.INGAME_DIMOND_ON_MACHIN:
							help_Count = 3;
							setEngineGameState(Constant.INGAME_DIMOND_ON_MACHIN);
							break;

						default:
							break;
					}
					return true;
				}
				if (Util.isInRect((help.getHint_X() + help.getWidth()) - Constant.HELP_CLOSE.getWidth(), help.getHint_Y(), Constant.HELP_CLOSE_PADDING,
						Constant.HELP_CLOSE_PADDING + (Constant.HELP_CLOSE_PADDING >> 1), x, y)) {
					switch (previousGameState) {
						case Constant.INGAME_ROPE_MOVEMENT_STATE:
							help_Count = 2;
							setEngineGameState(Constant.INGAME_ROPE_MOVEMENT_STATE);
							break;

						case Constant.INGAME_DIMOND_ON_MACHIN:
							help_Count = 3;
							setEngineGameState(Constant.INGAME_DIMOND_ON_MACHIN);
							break;

						default:
							break;
					}
					return true;
				}
				return false;
			default:
				break;

		}
		return true;
	}

	/**
	 * Swing the rope to the right
	 */
	private void ropePhysicsOnLeft() {
		direction = DIRECTION_RIGHT;
		if (acceleration < maxAcceleration) {
			acceleration++;
			reduceAcceleration = false;
		}
	}

	/**
	 * Swing the rope to the left
	 */
	private void ropePhysicsOnRight() {
		direction = DIRECTION_LEFT;
		if (acceleration < maxAcceleration) {
			acceleration++;
			reduceAcceleration = false;
		}
	}

	public static int getEngineGameState() {
		return engineGameState;
	}

	public static int getSuper_previousGameState() {
		return super_previousGameState;
	}

	public static void setSuper_previousGameState(int super_previousGameState) {
		DiamondEngine.super_previousGameState = super_previousGameState;
	}

	/**
	 * The right soft key pauses from any play state; keyPressed skips this check under overlays.
	 */
	public void callKeyPress(int keyCode) {
		if (keyCode == Constant.KEY_RSK) {
			setEngineGameState(Constant.INGAME_PAUSE);
		}

	}

	/**
	 * keyCode is the game key action, code the raw key code
	 */
	public void keyPressed(int keyCode, int code) {

		if (engineGameState != Constant.INGAME_SHOW_GAME_SCORE && engineGameState != Constant.INGAME_HELP_PAUSE && engineGameState != Constant.INGAME_PAUSE) {
			callKeyPress(code);

		}
		// The raw code goes through the soft-key check first, then the game action is handled per
		// state.
		switch (engineGameState) {
			case Constant.INGAME_ENTRY_CUT_SCAN:
				// FIRE skips the intro only while the camera is still locked to the cut scan.
				// Putting the machine at screen centre meets the end condition of the slide in
				// updateEngine, which then enters rope play on its next tick once the camera is in
				// range.
				if (Constant.FIRE == keyCode && Constant.CAMERA.lockObect instanceof CutScan) {
					if (keyCode == Constant.FIRE) {
						Constant.CAMERA.skipCutscan();
						machine_Cut_Scan_X = (Constant.SCREEN_WIDTH >> 1);
						MACHINE_POSITION_X = machine_Cut_Scan_X;
					}
				}
				break;
			case Constant.INGAME_ROPE_MOVEMENT_STATE:
			case Constant.INGAME_MACHINE_DIAMOND_RICHED_CONDITION:
			case Constant.INGAME_DIMOND_ON_MACHIN:

				if (keyCode == Constant.LEFT) {
					// Keys move and pump only inside the bounds; unlike dragging, a blocked key
					// press leaves the swing level unchanged.
					if ((MACHINE_POSITION_X) > (-MACHINE_LEFT_PADDING_X)) {
						MACHINE_POSITION_X -= MACHINE_MOVEMENT_SPEED;
						ropePhysicsOnLeft();
					}
				} else if (keyCode == Constant.RIGHT) {
					if ((MACHINE_POSITION_X + MACHINE_RIGHT_PADDING_X) < Constant.SCREEN_WIDTH) {
						MACHINE_POSITION_X += MACHINE_MOVEMENT_SPEED;
						ropePhysicsOnRight();
					}

				} else if (keyCode == Constant.FIRE) {
					// Fires the rope along the line from the pivot through the current tip.
					// SkipLinePixels moves the walker onto the tip, so the shot continues outward
					// from where the rope was, advanced each tick by the collision search.
					if (Constant.INGAME_ROPE_MOVEMENT_STATE == engineGameState) {
						dimodGrabLineCoordinate.setLineParameters(MACHINE_POSITION_X + ROPE_PADDING_X, background.getMachineY() + ROPE_PADDING_Y, ROPE_PADDING_X
								+ MACHINE_POSITION_X + CircleMathUtility.ropeArcPixelsX[movementCounter], ROPE_PADDING_Y + background.getMachineY()
								+ CircleMathUtility.ropeArcPixelsY[movementCounter]);
						dimodGrabLineCoordinate.SkipLinePixels(ROPE_PADDING_X + MACHINE_POSITION_X
								+ CircleMathUtility.ropeArcPixelsX[movementCounter], ROPE_PADDING_Y + background.getMachineY()
								+ CircleMathUtility.ropeArcPixelsY[movementCounter]);

						SoundManager.getInstance().playSound(SoundManager.SOUND_DIAMOND_SHOOT);
						System.out.println("<<<<<<<<<<<<SOUND>>>>>>>>>>>>>>>>SOUND_DIAMOND_THROW");
						setEngineGameState(Constant.INGAME_ROPE_COLLISION_SEARCH_STATE);
					}

					// This check runs after the one above, which has already changed the state
					// when it fired, so one FIRE never does both. The throw starts from the
					// diamond's spot on the machine, with the level's machine throw speed; the
					// last argument is built from the machine y, the first trolley height and
					// twice the trolley frame height.
					if (Constant.INGAME_DIMOND_ON_MACHIN == engineGameState) {
						Constant.THROWING_DIMOND_DEFAULT_VELOCITY = LevelLoader.currentLevel.getMachineThrowSpeed();
						parabolicPath.ballInit(MACHINE_POSITION_X + Constant.DIAMOND_ON_MACHINE_PADDING_X, background.getMachineY()
								- Constant.DIAMOND_ON_MACHINE_PADDING_Y, 0, 90, 100, 10, background.getMachineY() - Constant.DIAMOND_ON_MACHINE_PADDING_Y
								- Constant.TROLI_HEIGHTS[0] + (gTantra.getFrameHeight(Constant.FRAME_ID_TORLI) << 1) + Constant.DIAMOND_HEIGHT);
						System.out.println("the diamond hoeight :: "
								+ (background.getMachineY() - Constant.DIAMOND_ON_MACHINE_PADDING_Y - Constant.TROLI_HEIGHTS[0]
										+ (gTantra.getFrameHeight(Constant.FRAME_ID_TORLI) << 1) + Constant.DIAMOND_HEIGHT));
						SoundManager.getInstance().playSound(SoundManager.SOUND_DIAMOND_THROW);
						System.out.println("<<<<<<<<<<<<SOUND>>>>>>>>>>>>>>>>SOUND_DIAMOND_THROW");
						setEngineGameState(Constant.INGAME_JUMP_ON_ANOTHER_MOVING_MACHINS);
					}
				}
				break;
			case Constant.INGAME_DIMOND_FALLED_IN_TROLI:
				// Throws the diamond from the current trolley toward the next one. A trolley
				// marked not movable in the level data stops once the diamond leaves it.
				if (keyCode == Constant.FIRE) {
					SoundManager.getInstance().playSound(SoundManager.SOUND_DIAMOND_THROW);
					g_Diamond.getFrameWidth(((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).getRandom_Diamond());
					CURRENT_CATCHING_TROLI_X = background.getTrolies()[CURRENT_CATCHING_TROLI_ID].getiCurrentPixelX();
					CURRENT_CATCHING_TROLI_Y = background.getTrolies()[CURRENT_CATCHING_TROLI_ID].getiCurrentPixelY();
					if (((TrolliModel) LevelLoader.currentLevel.getTotalTrolli().elementAt(CURRENT_CATCHING_TROLI_ID)).isMovable() == false) {
						Constant.isTroliMoving[CURRENT_CATCHING_TROLI_ID] = false;
					}
					effect_stars.getAnim(Constant.ANIMATION_SCORE_100).reset();
					effect_stars.getAnim(Constant.ANIMATION_SCORE_200).reset();
					effect_stars.getAnim(Constant.ANIMATION_PERFECT_STARS_INTROLLI).reset();

					background.setIsPullyShockUpAnimationOver(false);
					Constant.THROWING_DIMOND_DEFAULT_VELOCITY = ((TrolliModel) LevelLoader.currentLevel.getTotalTrolli().elementAt(CURRENT_CATCHING_TROLI_ID))
							.getThrowSpeed();
					int height;
					// Height for the throw: from the last trolley it is that trolley's height
					// minus the walking man's y; otherwise it is the height difference to the next
					// trolley plus one trolley frame height. Example: heights 600 and 450 with a
					// 40-pixel trolley frame give 190.
					if (CURRENT_CATCHING_TROLI_ID >= (Constant.TROLI_HEIGHTS.length - 1))
						height = (Constant.TROLI_HEIGHTS[(Constant.TROLI_HEIGHTS.length - 1)] - Constant.WALKING_MAN_PADDING_Y);
					else
						height = (Constant.TROLI_HEIGHTS[CURRENT_CATCHING_TROLI_ID] - Constant.TROLI_HEIGHTS[CURRENT_CATCHING_TROLI_ID + 1])
								+ gTantra.getFrameHeight(Constant.FRAME_ID_TORLI);

					parabolicPath.ballInit(CURRENT_CATCHING_TROLI_X, parabolicPath.getiCurrentY() - Constant.DIAMOND_HEIGHT, 0, 90,
							Constant.THROWING_DIMOND_DEFAULT_VELOCITY, 0, height);
					// If the catch's score popup has not been credited yet its points are added
					// now and its flag set, because the throw that follows resets all popups
					// through resetEffectStarsAnimations and the popup would not finish.
					if (!isScore_100_DiamondAnimOver) {
						if (effect_star_anim == Constant.ANIMATION_SCORE_100) {
							Constant.LEVEL_DIAMOND_SCORE = 100;
							Constant.LEVEL_SCORE = Constant.LEVEL_SCORE + Constant.LEVEL_DIAMOND_SCORE;
							Constant.LEVEL_DIAMOND_SCORE = 0;
							isScore_100_DiamondAnimOver = true;
							effect_star_anim = -1;
						}
					}

					if (!isScore_200_DiamondAnimOver) {
						if (effect_star_anim == Constant.ANIMATION_SCORE_200) {
							Constant.LEVEL_DIAMOND_SCORE = 200;
							Constant.LEVEL_SCORE = Constant.LEVEL_SCORE + Constant.LEVEL_DIAMOND_SCORE;
							Constant.LEVEL_DIAMOND_SCORE = 0;
							isScore_200_DiamondAnimOver = true;
							effect_star_anim = -1;
						}
					}

					setEngineGameState(Constant.INGAME_JUMP_ON_ANOTHER_MOVING_MACHINS);
				}
				break;
			case Constant.INGAME_SHOW_GAME_SCORE:

				// Raw codes 6 and 7 are the left (Home) and right (Next, or Replay at rating 0) soft
				// keys on the score popup.
				if (code == Constant.KEY_LSK) {
					onWinOnHomePress();
					DiamondCanvas.setGameState(Constant.STATE_LOAD_MENU);
				}
				// The right soft key acts only when its label is drawn: on every level but the
				// last, and on the last only after a failed run, where it replays.
				if (code == Constant.KEY_RSK && (Constant.USERS_CURRENT_LEVEL < Constant.TOTAL_CHALLENGES - 1 || Constant.WIN_LEVEL_RATING == 0)) {

					DiamondCanvas.setGameState(Constant.WIN_LEVEL_RATING == 0 ? Constant.STATE_LOAD_GAME : Constant.STATE_LOAD_NEXT_GAME);
				}
				break;
			case Constant.INGAME_PAUSE:
				DiamondCanvas.ingame_Menu.keyPressed(keyCode);
				break;
			case Constant.INGAME_HELP_PAUSE:
				ingame_help.keyPressed(keyCode);
				// FIRE closes the help screen the same way a tap on its close button does.
				if (keyCode == Constant.FIRE) {
					switch (previousGameState) {
						case Constant.INGAME_ROPE_MOVEMENT_STATE:
							help_Count = 2;
							setEngineGameState(Constant.INGAME_ROPE_MOVEMENT_STATE);
							break;

						case Constant.INGAME_DIMOND_ON_MACHIN:
							help_Count = 3;
							setEngineGameState(Constant.INGAME_DIMOND_ON_MACHIN);
							break;

						default:
							break;
					}
				}
				break;
			default:
				break;

		}
	}

	/**
	 * Draws finished pieces first, then live pieces from the last index down so lower indices end
	 * up on top; a picked piece is left out because the state code draws it on the rope, bucket or
	 * trolley. The idle walking man frame is drawn except while his walking animation plays.
	 */
	private void paintEngineEssentialComponent(Canvas g, Paint paintObject) {
		if (diamondBackground != null || diamondBackground.size() != 0) {
			for (int i = 0; i < diamondBackground.size(); i++) {
				((Diamond) diamondBackground.elementAt(i)).drawDiamondBackground(g, g_Diamond, paintObject);
			}
			for (int i = diamond.size() - 1; i >= 0; i--) {
				Diamond diamond_Obj = (Diamond) diamond.elementAt(i);
				if (!diamond_Obj.isIsDiamondPicked()) {
					DrawingFactory.drawDiamond(g, g_Anim_Diamond, g_Diamond, diamond_Obj, paintObject);
				}
			}
		}
		if (engineGameState != Constant.INGAME_WALKING_MAN_ACTIVIATED) {
			gTantra.DrawFrame(g, Constant.FRAME_ID_WALKING_MAN, walking_Man_endX, Constant.WALKING_MAN_PADDING_Y, 0);
		}
	}

	/**
	 * Draws the world for the current state, in back-to-front order, so moving a call changes what
	 * covers what. Two states also advance here: rope movement becomes the bucket state once a
	 * diamond is held, and a rising throw becomes falling once the path turns down.
	 */
	private void updatePaint(Canvas g, Paint paintObject) {
		switch (engineGameState) {
			case Constant.INGAME_ENTRY_CUT_SCAN:
				// The cut scan state creates a new CutScan and locks the camera to it on every
				// frame drawn in this state.
				Constant.cutScanCamera = new CutScan();
				Constant.CAMERA.lockObject(Constant.cutScanCamera);
				background.backgroundPaint(g, paintObject);
				background.drawTrolis(g, CURRENT_CATCHING_TROLI_ID, paintObject);
				paintEngineEssentialComponent(g, paintObject);
				DrawingFactory.drawMovingMachine(g, Constant.ANIMATION_MACHINE, machine_Cut_Scan_X, background.getMachineY(), animationGroup, paintObject);
				initManWalking(g, paintObject);
				DrawingFactory.drawRope(g, ROPE_PADDING_X + machine_Cut_Scan_X, background.getMachineY() + ROPE_PADDING_Y, ROPE_PADDING_X + machine_Cut_Scan_X
						+ CircleMathUtility.ropeArcPixelsX[movementCounter], ROPE_PADDING_Y + background.getMachineY()
						+ CircleMathUtility.ropeArcPixelsY[movementCounter], paintObject);
				break;
			case Constant.INGAME_ROPE_MOVEMENT_STATE:
			case Constant.INGAME_ROPE_COLLISION_SEARCH_STATE:
			case Constant.INGAME_ROPE_COLLISION_PULL_BACK_STATE:
				background.backgroundPaint(g, paintObject);
				background.drawTrolis(g, CURRENT_CATCHING_TROLI_ID, paintObject);
				DrawingFactory.drawMovingMachine(g, Constant.ANIMATION_MACHINE, MACHINE_POSITION_X, background.getMachineY(), animationGroup, paintObject);
				paintEngineEssentialComponent(g, paintObject);
				initManWalking(g, paintObject);
				// Inside this case group the condition holds only in rope movement, where the rope
				// is drawn on its arc; while shooting or reeling the rope is drawn as a straight
				// line to the walker's current point instead.
				if (engineGameState != Constant.INGAME_ROPE_COLLISION_WRONG_DIMOND && engineGameState != Constant.INGAME_ROPE_COLLISION_SEARCH_STATE && engineGameState != Constant.INGAME_ROPE_COLLISION_PULL_BACK_STATE) {
					if (Constant.DIAMOND_CURRENT_PICKED_INDEX != -1) {
						System.out.println("INGAME_ROPE_MOVEMENT_STATE" + engineGameState);
						SoundManager.getInstance().playSound(SoundManager.SOUND_DIAMOND_APPEAR);
						setEngineGameState(Constant.INGAME_MACHINE_DIAMOND_RICHED_CONDITION);
					}
					DrawingFactory.drawRope(g, ROPE_PADDING_X + MACHINE_POSITION_X, background.getMachineY() + ROPE_PADDING_Y, ROPE_PADDING_X + MACHINE_POSITION_X
							+ CircleMathUtility.ropeArcPixelsX[movementCounter], ROPE_PADDING_Y + background.getMachineY()
							+ CircleMathUtility.ropeArcPixelsY[movementCounter], paintObject);
				} else {
					if (Constant.DIAMOND_CURRENT_PICKED_INDEX != -1) {
						// While shooting or reeling with a diamond held, the anchor centre is
						// recomputed at the rope end and the diamond is centred on it, so it
						// follows the rope.
						getAnchorRopeCollisionIndex(MACHINE_POSITION_X + ROPE_PADDING_X, background.getMachineY() + ROPE_PADDING_Y,
								dimodGrabLineCoordinate.getiCurrentPixelX(), dimodGrabLineCoordinate.getiCurrentPixelY());
						int _x = _iAnchorCenterX - (picked_Diamond_frameWidth >> 1);
						int _y = _iAnchorCenterY - (picked_Diamond_frameHeight >> 1);
						animationGroup.getAnim(2).render(g, MACHINE_POSITION_X, background.getMachineY(), 0, true, paintObject);
						DrawingFactory.drawDiamond(g, picked_Diamond_ID, _x, _y, g_Diamond, effect_stars, paintObject);
					}
					DrawingFactory.drawRope(g, ROPE_PADDING_X + MACHINE_POSITION_X, background.getMachineY() + ROPE_PADDING_Y,
							dimodGrabLineCoordinate.getiCurrentPixelX(), dimodGrabLineCoordinate.getiCurrentPixelY(), paintObject);
				}
				System.out.println("activeAnim::::::::::" + activeAnim + " engineGameState: " + engineGameState);
				// The sparkle is shown on the blinking diamond only during rope movement; the
				// throw and trolley states draw it over the carried diamond instead.
				if (activeAnim != -1 && activeAnim < diamond.size() && engineGameState == Constant.INGAME_ROPE_MOVEMENT_STATE) {
					System.out.println("((Diamond)diamond.elementAt(activeAnim)).isStarAnim() :"
							+ ((Diamond) diamond.elementAt(activeAnim)).isStarAnim() + " : "
							+ ((Diamond) diamond.elementAt(activeAnim)).isIsAnimActive());
					if (((Diamond) diamond.elementAt(activeAnim)).isStarAnim() && ((Diamond) diamond.elementAt(activeAnim)).isIsAnimActive()) {
						effect_stars.getAnim(Constant.ANIMATION_NORMAL_STARS).render(g, ((Diamond) diamond.elementAt(activeAnim)).getDiamond_X() + Constant.DIAMOND_STAR_PADDING,
								((Diamond) diamond.elementAt(activeAnim)).getDiamond_Y() + Constant.DIAMOND_STAR_PADDING, 0, true, paintObject);
					}
				}
				break;
			case Constant.INGAME_ROPE_COLLISION_PICK_DIMOND_ANIMATION: {
				// The pick state shows the grabbed diamond centred on the anchor with its star
				// burst, and the 200 popup goes on the side of the diamond facing the screen
				// centre. Its end in animationOver starts the pull back.
				picked_Diamond_ID = ((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).getRandom_Diamond();
				background.backgroundPaint(g, paintObject);
				background.drawTrolis(g, CURRENT_CATCHING_TROLI_ID, paintObject);
				paintEngineEssentialComponent(g, paintObject);
				DrawingFactory.drawMovingMachine(g, Constant.ANIMATION_MACHINE, MACHINE_POSITION_X, background.getMachineY(), animationGroup, paintObject);
				animationGroup.getAnim(2).render(g, MACHINE_POSITION_X, background.getMachineY(), 0, true, paintObject);
				getAnchorRopeCollisionIndex(MACHINE_POSITION_X + ROPE_PADDING_X, background.getMachineY() + ROPE_PADDING_Y,
						dimodGrabLineCoordinate.getiCurrentPixelX(), dimodGrabLineCoordinate.getiCurrentPixelY());
				picked_Diamond_frameWidth = g_Diamond.getFrameWidth(((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).getRandom_Diamond());
				picked_Diamond_frameHeight = g_Diamond.getFrameHeight(((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).getRandom_Diamond());
				int _x = _iAnchorCenterX - (picked_Diamond_frameWidth >> 1);
				int _y = _iAnchorCenterY - (picked_Diamond_frameHeight >> 1);
				DrawingFactory.drawDiamond(g, picked_Diamond_ID, _x, _y, g_Diamond, effect_stars, paintObject);
				DrawingFactory.drawRope(g, MACHINE_POSITION_X + ROPE_PADDING_X, background.getMachineY() + ROPE_PADDING_Y,
						dimodGrabLineCoordinate.getiCurrentPixelX(), dimodGrabLineCoordinate.getiCurrentPixelY(), paintObject);
				effect_stars.getAnim(Constant.ANIMATION_PICKED_DIAMOND_STARS).render(g, _x + (Constant.DIAMOND_WIDTH >> 1), _y + (Constant.DIAMOND_HEIGHT >> 1), 0, false, paintObject);
				if (!isScore_200_DiamondAnimOver) {
					if (_x > Constant.SCREEN_WIDTH >> 1) {
						effect_stars.getAnim(Constant.ANIMATION_SCORE_200).render(g, _x - (gTantraEffect_stars.getFrameWidth(Constant.FRAME_ID_200) >> 1), _y + (Constant.DIAMOND_HEIGHT >> 1), 0, false,
								paintObject);
					} else {
						effect_stars.getAnim(Constant.ANIMATION_SCORE_200).render(g, _x + (Constant.DIAMOND_WIDTH + (gTantraEffect_stars.getFrameWidth(Constant.FRAME_ID_200) >> 1)),
								_y + (Constant.DIAMOND_HEIGHT >> 1), 0, false, paintObject);
					}
				}
				System.out.println(gTantraEffect_stars.getFrameWidth(Constant.FRAME_ID_200));
				break;
			}
			case Constant.INGAME_MACHINE_DIAMOND_RICHED_CONDITION:
				background.backgroundPaint(g, paintObject);
				DrawingFactory.drawMovingMachine(g, Constant.ANIMATION_MACHINE, MACHINE_POSITION_X, background.getMachineY(), animationGroup, paintObject);
				background.drawTrolis(g, CURRENT_CATCHING_TROLI_ID, paintObject);
				paintEngineEssentialComponent(g, paintObject);
				animationGroup.getAnim(2).render(g, MACHINE_POSITION_X, background.getMachineY(), 0, true, paintObject);
				DrawingFactory.drawRope(g, ROPE_PADDING_X + MACHINE_POSITION_X, background.getMachineY() + ROPE_PADDING_Y, ROPE_PADDING_X + MACHINE_POSITION_X
						+ CircleMathUtility.ropeArcPixelsX[movementCounter], ROPE_PADDING_Y + background.getMachineY()
						+ CircleMathUtility.ropeArcPixelsY[movementCounter], paintObject);
				// The first three bucket frames show the diamond at the rope pivot and reset the
				// machine animations; from frame 16 the diamond sits on the machine; in between
				// only the bucket is visible.
				if (DiamondOnMachineAnimationFrameCnt <= 2) {
					DrawingFactory.drawDiamond(g, picked_Diamond_ID, MACHINE_POSITION_X + ROPE_PADDING_X - (Constant.DIAMOND_WIDTH >> 1),
							background.getMachineY() + ROPE_PADDING_Y - (Constant.DIAMOND_HEIGHT >> 1), g_Diamond, effect_stars, paintObject);
					animationGroup.getAnim(Constant.ANIMATION_MACHINE).reset();
					animationGroup.getAnim(2).reset();
				} else if (DiamondOnMachineAnimationFrameCnt >= 16) {
					DrawingFactory.drawDiamond(g, picked_Diamond_ID, MACHINE_POSITION_X + Constant.DIAMOND_ON_MACHINE_PADDING_X,
							background.getMachineY() - Constant.DIAMOND_ON_MACHINE_PADDING_Y, g_Diamond, effect_stars, paintObject);
				}
				animationGroup.getAnim(Constant.ANIMATION_DAIMOND_IN_BUKET).render(g, MACHINE_POSITION_X, background.getMachineY(), 0, false, paintObject);
				break;
			// After a wrong grab the rope is drawn straight until the reel-in finishes and
			// ropeMovement switches it back to its arc, while the dropped diamond is drawn falling
			// from its own position.
			case Constant.INGAME_ROPE_COLLISION_WRONG_DIMOND:
				background.backgroundPaint(g, paintObject);
				background.drawTrolis(g, CURRENT_CATCHING_TROLI_ID, paintObject);
				paintEngineEssentialComponent(g, paintObject);
				DrawingFactory.drawMovingMachine(g, Constant.ANIMATION_MACHINE, MACHINE_POSITION_X, background.getMachineY(), animationGroup, paintObject);
				if (!ropeMovement) {
					DrawingFactory.drawRope(g, ROPE_PADDING_X + MACHINE_POSITION_X, background.getMachineY() + ROPE_PADDING_Y,
							dimodGrabLineCoordinate.getiCurrentPixelX(), dimodGrabLineCoordinate.getiCurrentPixelY(), paintObject);
				} else {
					DrawingFactory.drawRope(g, ROPE_PADDING_X + MACHINE_POSITION_X, background.getMachineY() + ROPE_PADDING_Y, ROPE_PADDING_X + MACHINE_POSITION_X
							+ CircleMathUtility.ropeArcPixelsX[movementCounter], ROPE_PADDING_Y + background.getMachineY()
							+ CircleMathUtility.ropeArcPixelsY[movementCounter], paintObject);
				}
				// DROPING_DIAMOND_INDEX was set by the collision search before it entered this
				// state.
				picked_Diamond_Y = ((Diamond) diamond.elementAt(Constant.DROPING_DIAMOND_INDEX)).getDiamond_Y();
				picked_Diamond_X = ((Diamond) diamond.elementAt(Constant.DROPING_DIAMOND_INDEX)).getDiamond_X();
				DrawingFactory.drawDiamond(g, Constant.DROPING_DIAMOND_ID, picked_Diamond_X, picked_Diamond_Y, g_Diamond, effect_stars, paintObject);
				break;
			case Constant.INGAME_JUMP_ON_ANOTHER_MOVING_MACHINS:
			case Constant.INGAME_DIMOND_FALLING:
				background.backgroundPaint(g, paintObject);
				background.drawTrolis(g, CURRENT_CATCHING_TROLI_ID, paintObject);
				DrawingFactory.drawMovingMachine(g, Constant.ANIMATION_MACHINE, MACHINE_POSITION_X, background.getMachineY(), animationGroup, paintObject);
				DrawingFactory.drawRope(g, MACHINE_POSITION_X + ROPE_PADDING_X, background.getMachineY() + ROPE_PADDING_Y, ROPE_PADDING_X + MACHINE_POSITION_X
						+ CircleMathUtility.ropeArcPixelsX[movementCounter], ROPE_PADDING_Y + background.getMachineY()
						+ CircleMathUtility.ropeArcPixelsY[movementCounter], paintObject);
				// Switching to the falling state here is what lets updateEngine run the trolley
				// collision checks only while the diamond is coming down.
				if (parabolicPath.isFalling()) {
					setEngineGameState(Constant.INGAME_DIMOND_FALLING);
				}
				paintEngineEssentialComponent(g, paintObject);
				DrawingFactory.drawDiamond(g, picked_Diamond_ID, parabolicPath.getX(), parabolicPath.getY(), g_Diamond, effect_stars, paintObject);
				if (activeAnim != -1 && activeAnim < diamond.size() && ((Diamond) diamond.elementAt(activeAnim)).isStarAnim()
						&& ((Diamond) diamond.elementAt(activeAnim)).isIsAnimActive()) {
					effect_stars.getAnim(Constant.ANIMATION_NORMAL_STARS).render(g, parabolicPath.getX() + Constant.DIAMOND_STAR_PADDING, parabolicPath.getY() + Constant.DIAMOND_STAR_PADDING, 0,
							false, paintObject);
				}
				break;
			case Constant.INGAME_DIMOND_ON_MACHIN:
				background.backgroundPaint(g, paintObject);
				DrawingFactory.drawMovingMachine(g, Constant.ANIMATION_MACHINE, MACHINE_POSITION_X, background.getMachineY(), animationGroup, paintObject);
				background.drawTrolis(g, CURRENT_CATCHING_TROLI_ID, paintObject);
				paintEngineEssentialComponent(g, paintObject);
				if (Constant.DIAMOND_CURRENT_PICKED_INDEX != -1) {
					picked_Diamond_ID = ((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).getRandom_Diamond();
					DrawingFactory.drawDiamond(g, picked_Diamond_ID, MACHINE_POSITION_X + Constant.DIAMOND_ON_MACHINE_PADDING_X,
							background.getMachineY() - Constant.DIAMOND_ON_MACHINE_PADDING_Y, g_Diamond, effect_stars, paintObject);
				}
				DrawingFactory.drawRope(g, MACHINE_POSITION_X + ROPE_PADDING_X, background.getMachineY() + ROPE_PADDING_Y, ROPE_PADDING_X + MACHINE_POSITION_X
						+ CircleMathUtility.ropeArcPixelsX[movementCounter], ROPE_PADDING_Y + background.getMachineY()
						+ CircleMathUtility.ropeArcPixelsY[movementCounter], paintObject);
				if (activeAnim != -1 && activeAnim < diamond.size() && ((Diamond) diamond.elementAt(activeAnim)).isStarAnim()
						&& ((Diamond) diamond.elementAt(activeAnim)).isIsAnimActive()) {
					effect_stars.getAnim(Constant.ANIMATION_NORMAL_STARS).render(g, MACHINE_POSITION_X + Constant.DIAMOND_ON_MACHINE_PADDING_X + Constant.DIAMOND_STAR_PADDING,
							background.getMachineY() - Constant.DIAMOND_ON_MACHINE_PADDING_Y + Constant.DIAMOND_STAR_PADDING, 0, false, paintObject);
				}
				break;
			case Constant.INGAME_DIMOND_FALLED_IN_TROLI: {
				background.backgroundPaint(g, paintObject);
				paintEngineEssentialComponent(g, paintObject);
				DrawingFactory.drawMovingMachine(g, Constant.ANIMATION_MACHINE, MACHINE_POSITION_X, background.getMachineY(), animationGroup, paintObject);
				picked_Diamond_ID = ((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).getRandom_Diamond();
				DrawingFactory.drawRope(g, MACHINE_POSITION_X + ROPE_PADDING_X, background.getMachineY() + ROPE_PADDING_Y, ROPE_PADDING_X + MACHINE_POSITION_X
						+ CircleMathUtility.ropeArcPixelsX[movementCounter], ROPE_PADDING_Y + background.getMachineY()
						+ CircleMathUtility.ropeArcPixelsY[movementCounter], paintObject);
				// The trolley frame's collision rectangle (x, y, width, height offsets) places the
				// diamond at the rectangle's horizontal centre, raised by DIAMOND_TROLI_PADDING_Y;
				// the trolleys are drawn after it so they cover its lower part.
				int[] temp = new int[4];
				gTantra.getCollisionRect(Constant.FRAME_ID_TORLI, temp);
				DrawingFactory.drawDiamond(g, picked_Diamond_ID, CURRENT_CATCHING_TROLI_X + temp[0] + (temp[2] >> 1) - (Constant.DIAMOND_WIDTH >> 1),
						CURRENT_CATCHING_TROLI_Y - Constant.DIAMOND_TROLI_PADDING_Y, g_Diamond, effect_stars, paintObject);
				background.drawTrolis(g, CURRENT_CATCHING_TROLI_ID, paintObject);
				// The score popup appears beside the trolley on whichever side effectStarAnimLeft
				// selects, and only while that popup is still uncredited.
				if ((!isScore_200_DiamondAnimOver || !isScore_100_DiamondAnimOver) && effect_star_anim != -1) {
					if (effectStarAnimLeft) {
						effect_stars.getAnim(effect_star_anim).render(g, CURRENT_CATCHING_TROLI_X - (gTantraEffect_stars.getFrameWidth(Constant.FRAME_ID_200) >> 1),
								CURRENT_CATCHING_TROLI_Y, 0, false, paintObject);
					} else {
						effect_stars.getAnim(effect_star_anim).render(g,
								CURRENT_CATCHING_TROLI_X + ((gTantraEffect_stars.getFrameWidth(Constant.FRAME_ID_200) >> 1) + gTantra.getFrameWidth(Constant.FRAME_ID_TORLI)), CURRENT_CATCHING_TROLI_Y, 0,
								false, paintObject);
					}
				}
				if (activeAnim != -1 && activeAnim < diamond.size() && ((Diamond) diamond.elementAt(activeAnim)).isStarAnim()
						&& ((Diamond) diamond.elementAt(activeAnim)).isIsAnimActive()) {
					effect_stars.getAnim(Constant.ANIMATION_NORMAL_STARS).render(g, CURRENT_CATCHING_TROLI_X + Constant.DIAMOND_STAR_PADDING,
							CURRENT_CATCHING_TROLI_Y - Constant.DIAMOND_TROLI_PADDING_Y + Constant.DIAMOND_STAR_PADDING, 0, false, paintObject);
				}
				break;
			}
			case Constant.INGAME_WALKING_MAN_ACTIVIATED:
				background.backgroundPaint(g, paintObject);
				background.drawTrolis(g, CURRENT_CATCHING_TROLI_ID, paintObject);
				paintEngineEssentialComponent(g, paintObject);
				DrawingFactory.drawRope(g, MACHINE_POSITION_X + ROPE_PADDING_X, background.getMachineY() + ROPE_PADDING_Y, ROPE_PADDING_X + MACHINE_POSITION_X
						+ CircleMathUtility.ropeArcPixelsX[movementCounter], ROPE_PADDING_Y + background.getMachineY()
						+ CircleMathUtility.ropeArcPixelsY[movementCounter], paintObject);
				gTantra.getFrameX(Constant.FRAME_ID_WALKING_MAN);
				// The delivered diamond is carried just in front of the walking man.
				DrawingFactory.drawDiamond(g, picked_Diamond_ID, walking_Man_endX - Constant.DIAMOND_WIDTH,
						Constant.WALKING_MAN_PADDING_Y - Constant.DIAMOND_TROLI_PADDING_Y, g_Diamond, effect_stars, paintObject);
				DrawingFactory.drawMovingMachine(g, Constant.ANIMATION_MACHINE, MACHINE_POSITION_X, background.getMachineY(), animationGroup, paintObject);
				picked_Diamond_ID = ((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).getRandom_Diamond();
				// Every paint moves the man left by man_Walking_Speed inside the render call, on
				// top of the one pixel per tick taken off in updateEngine.
				animationGroup.getAnim(Constant.ANIMATION_SAM_WALKING).render(g, walking_Man_endX -= man_Walking_Speed, Constant.WALKING_MAN_PADDING_Y, 0, true, paintObject);
				if (!isScore_500_DiamondAnimOver) {
					effect_stars.getAnim(Constant.ANIMATION_SCORE_500).render(g, walking_Man_endX + (gTantraEffect_stars.getFrameWidth(Constant.FRAME_ID_500) >> 1), Constant.WALKING_MAN_PADDING_Y, 0, false,
							paintObject);
				}
				walking_Man_X = Constant.SCREEN_WIDTH;
				break;
			case Constant.INGAME_SHOW_GAME_SCORE:
				background.backgroundPaint(g, paintObject);
				background.drawTrolis(g, CURRENT_CATCHING_TROLI_ID, paintObject);
				paintEngineEssentialComponent(g, paintObject);
				// The score popup is drawn with the camera effect removed and the clip set to the
				// whole screen, then both are restored so the world drawing around it is
				// unaffected.
				Constant.CAMERA.removeCameraEffect(g, paintObject);
				Util.saveNSetClip(g, 0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
				Constant.SHOW_SCORE_POPUP_X = (Constant.SCREEN_WIDTH - Constant.SHOW_SCORE_POPUP.getWidth()) >> 1;
				Constant.SHOW_SCORE_POPUP_Y = (Constant.SCREEN_HEIGHT - Constant.SHOW_SCORE_POPUP.getHeight()) >> 1;
				GraphicsUtil.drawBitmap(g, Constant.SHOW_SCORE_POPUP.getImage(), Constant.SHOW_SCORE_POPUP_X, Constant.SHOW_SCORE_POPUP_Y, 5);
				GraphicsUtil.drawBitmap(g, Constant.SHOW_SCORE_POPUP_STAR_BACKGROUND.getImage(),
						Constant.SHOW_SCORE_POPUP_STAR_X[0] - (Constant.SHOW_SCORE_POPUP_STAR_BACKGROUND.getWidth() >> 1),
						Constant.SHOW_SCORE_POPUP_STAR_Y[0] - (Constant.SHOW_SCORE_POPUP_STAR_BACKGROUND.getHeight() >> 1), 0);
				GraphicsUtil.drawBitmap(g, Constant.SHOW_SCORE_POPUP_STAR_BACKGROUND.getImage(),
						Constant.SHOW_SCORE_POPUP_STAR_X[1] - (Constant.SHOW_SCORE_POPUP_STAR_BACKGROUND.getWidth() >> 1),
						Constant.SHOW_SCORE_POPUP_STAR_Y[1] - (Constant.SHOW_SCORE_POPUP_STAR_BACKGROUND.getHeight() >> 1), 0);
				GraphicsUtil.drawBitmap(g, Constant.SHOW_SCORE_POPUP_STAR_BACKGROUND.getImage(),
						Constant.SHOW_SCORE_POPUP_STAR_X[2] - (Constant.SHOW_SCORE_POPUP_STAR_BACKGROUND.getWidth() >> 1),
						Constant.SHOW_SCORE_POPUP_STAR_Y[2] - (Constant.SHOW_SCORE_POPUP_STAR_BACKGROUND.getHeight() >> 1), 0);
				System.out.println("..............counting.............=" + Constant.WIN_LEVEL_RATING);
				Constant.GFONT.setColor(1);
				// A rating of 0 selects the fail title; either way the level score is centred one
				// third of the popup height above its bottom.
				if (Constant.WIN_LEVEL_RATING == 0) {
					GraphicsUtil.drawBitmap(g, Constant.SHOW_SCORE_POPUP_FAIL_TITLE.getImage(),
							Constant.SHOW_SCORE_POPUP_X + ((Constant.SHOW_SCORE_POPUP.getWidth() - Constant.SHOW_SCORE_POPUP_FAIL_TITLE.getWidth()) >> 1),
							Constant.SHOW_SCORE_POPUP_Y + Constant.STAR_PADDING_Y, 5);
					Constant.GFONT.drawString(g, "" + Constant.LEVEL_SCORE,
							Constant.SHOW_SCORE_POPUP_X + ((Constant.SHOW_SCORE_POPUP.getWidth() - Constant.GFONT.getStringWidth("" + Constant.LEVEL_SCORE)) >> 1),
							Constant.SHOW_SCORE_POPUP_Y + (Constant.SHOW_SCORE_POPUP.getHeight() - Constant.SHOW_SCORE_POPUP.getHeight() / 3), 5, paintObject);
				} else {
					GraphicsUtil.drawBitmap(g, Constant.SHOW_SCORE_POPUP_TITLE.getImage(),
							Constant.SHOW_SCORE_POPUP_X + ((Constant.SHOW_SCORE_POPUP.getWidth() - Constant.SHOW_SCORE_POPUP_TITLE.getWidth()) >> 1),
							Constant.SHOW_SCORE_POPUP_Y + Constant.STAR_PADDING_Y, 5);
					Constant.GFONT.drawString(g, "" + Constant.LEVEL_SCORE,
							Constant.SHOW_SCORE_POPUP_X + ((Constant.SHOW_SCORE_POPUP.getWidth() - Constant.GFONT.getStringWidth("" + Constant.LEVEL_SCORE)) >> 1),
							Constant.SHOW_SCORE_POPUP_Y + (Constant.SHOW_SCORE_POPUP.getHeight() - Constant.SHOW_SCORE_POPUP.getHeight() / 3), 5, paintObject);
				}
				// Each star is drawn only after the previous star's animation ended, up to the
				// rating, and each burst follows once its star is done and starAnimOnScoreCnt
				// reaches it.
				if (Constant.WIN_LEVEL_RATING == 1 || Constant.WIN_LEVEL_RATING == 2 || Constant.WIN_LEVEL_RATING == 3) {
					score_Star1.render(g, Constant.SHOW_SCORE_POPUP_STAR_X[0], Constant.SHOW_SCORE_POPUP_STAR_Y[0], 0, false, paintObject);
				}
				if (score_Star1.isAnimationOver() && (Constant.WIN_LEVEL_RATING == 2 || Constant.WIN_LEVEL_RATING == 3)) {
					score_Star2.render(g, Constant.SHOW_SCORE_POPUP_STAR_X[1], Constant.SHOW_SCORE_POPUP_STAR_Y[1], 0, false, paintObject);
				}
				if (score_Star2.isAnimationOver() && Constant.WIN_LEVEL_RATING == 3) {
					score_Star3.render(g, Constant.SHOW_SCORE_POPUP_STAR_X[2], Constant.SHOW_SCORE_POPUP_STAR_Y[2], 0, false, paintObject);
				}
				if (score_Star1.isAnimationOver() && starAnimOnScoreCnt >= 1 && !isScore_StarBlast_1_Over) {
					score_StarBlast1.render(g, Constant.SHOW_SCORE_POPUP_STAR_X[0], Constant.SHOW_SCORE_POPUP_STAR_Y[0], 0, false, paintObject);
				}
				if (score_Star1.isAnimationOver() && score_Star2.isAnimationOver() && starAnimOnScoreCnt >= 2 && !isScore_StarBlast_2_Over) {
					score_StarBlast2.render(g, Constant.SHOW_SCORE_POPUP_STAR_X[1], Constant.SHOW_SCORE_POPUP_STAR_Y[1], 0, false, paintObject);
				}
				if (score_Star2.isAnimationOver() && score_Star3.isAnimationOver() && starAnimOnScoreCnt == 3 && !isScore_StarBlast_3_Over) {
					score_StarBlast3.render(g, Constant.SHOW_SCORE_POPUP_STAR_X[2], Constant.SHOW_SCORE_POPUP_STAR_Y[2], 0, false, paintObject);
				}
				Constant.SOFT_GFONT.drawString(g, "Home", Constant.LSK_X, Constant.LSK_Y, 5, paintObject);
				// The right label shows Next or Replay on all but the last level; on the last
				// level only Replay after a failure, which matches the tap and key conditions.
				if (Constant.USERS_CURRENT_LEVEL < Constant.TOTAL_CHALLENGES - 1) {
					if (Constant.WIN_LEVEL_RATING == 0) {
						Constant.SOFT_GFONT.drawString(g, "Replay", Constant.SCREEN_WIDTH - Constant.SOFT_GFONT.getStringWidth("Replay") - 10, Constant.LSK_Y, 5,
								paintObject);
					} else {
						Constant.SOFT_GFONT.drawString(g, "Next", Constant.SCREEN_WIDTH - Constant.SOFT_GFONT.getStringWidth("Next") - 10, Constant.LSK_Y, 5,
								paintObject);
					}
				}
				if (Constant.USERS_CURRENT_LEVEL == Constant.TOTAL_CHALLENGES - 1 && Constant.WIN_LEVEL_RATING == 0) {
					Constant.SOFT_GFONT.drawString(g, "Replay", Constant.SCREEN_WIDTH - Constant.SOFT_GFONT.getStringWidth("Replay") - 10, Constant.LSK_Y, 5,
							paintObject);
				}
				Util.restoreSetClip(g);
				Constant.CAMERA.applyEffectBackCameraEffect(g, paintObject);
				break;
			case Constant.INGAME_PAUSE:
			case Constant.INGAME_PAUSE_NEXT_LEVEL:
			case Constant.INGAME_CALL_PAUSE:
				background.backgroundPaint(g, paintObject);
				background.drawTrolis(g, CURRENT_CATCHING_TROLI_ID, paintObject);
				paintEngineEssentialComponent(g, paintObject);
				// Paused over the cut scan, the machine and rope are drawn at the cut scan
				// position, since MACHINE_POSITION_X has not taken over yet.
				if (previousGameState != Constant.INGAME_ENTRY_CUT_SCAN) {
					DrawingFactory.drawMovingMachine(g, Constant.ANIMATION_MACHINE, MACHINE_POSITION_X, background.getMachineY(), animationGroup, paintObject);
					DrawingFactory.drawRope(g, MACHINE_POSITION_X + ROPE_PADDING_X, background.getMachineY() + ROPE_PADDING_Y, ROPE_PADDING_X + MACHINE_POSITION_X
							+ CircleMathUtility.ropeArcPixelsX[movementCounter], ROPE_PADDING_Y + background.getMachineY()
							+ CircleMathUtility.ropeArcPixelsY[movementCounter], paintObject);
				} else {
					DrawingFactory.drawMovingMachine(g, Constant.ANIMATION_MACHINE, machine_Cut_Scan_X, background.getMachineY(), animationGroup, paintObject);
					DrawingFactory.drawRope(g, machine_Cut_Scan_X + ROPE_PADDING_X, background.getMachineY() + ROPE_PADDING_Y, ROPE_PADDING_X + machine_Cut_Scan_X
							+ CircleMathUtility.ropeArcPixelsX[movementCounter], ROPE_PADDING_Y + background.getMachineY()
							+ CircleMathUtility.ropeArcPixelsY[movementCounter], paintObject);
				}
				// Redraws the diamond where the interrupted state had it, so the frozen scene
				// behind the menu matches the moment of pausing.
				switch (previousGameState) {
					case Constant.INGAME_ROPE_COLLISION_PICK_DIMOND_ANIMATION:
						DrawingFactory.drawDiamond(g, picked_Diamond_ID, _iAnchorCenterX - Constant.MOVING_ANCHOR_BOLT_RADIOUS,
								_iAnchorCenterY - Constant.MOVING_ANCHOR_BOLT_RADIOUS + ROPE_ARC_TO_DIAMOND_PADDING_Y, g_Diamond, effect_stars, paintObject);
						effect_stars.getAnim(Constant.ANIMATION_PICKED_DIAMOND_STARS).render(g, _iAnchorCenterX - Constant.MOVING_ANCHOR_BOLT_RADIOUS + (Constant.DIAMOND_WIDTH >> 1),
								_iAnchorCenterY - Constant.MOVING_ANCHOR_BOLT_RADIOUS + (Constant.DIAMOND_HEIGHT >> 1), 0, false, paintObject);
						break;
					case Constant.INGAME_MACHINE_DIAMOND_RICHED_CONDITION:
						animationGroup.getAnim(Constant.ANIMATION_DAIMOND_IN_BUKET).render(g, MACHINE_POSITION_X, background.getMachineY(), 0, false, paintObject);
						break;
					case Constant.INGAME_JUMP_ON_ANOTHER_MOVING_MACHINS:
					case Constant.INGAME_DIMOND_FALLING:
						DrawingFactory.drawDiamond(g, picked_Diamond_ID, parabolicPath.getX(), parabolicPath.getY(), g_Diamond, effect_stars, paintObject);
						break;
					case Constant.INGAME_DIMOND_ON_MACHIN:
						DrawingFactory.drawDiamond(g, picked_Diamond_ID, MACHINE_POSITION_X + Constant.DIAMOND_ON_MACHINE_PADDING_X,
								background.getMachineY() - Constant.DIAMOND_ON_MACHINE_PADDING_Y, g_Diamond, effect_stars, paintObject);
						break;
					case Constant.INGAME_DIMOND_FALLED_IN_TROLI:
						DrawingFactory.drawDiamond(g, picked_Diamond_ID, CURRENT_CATCHING_TROLI_X, CURRENT_CATCHING_TROLI_Y - Constant.DIAMOND_TROLI_PADDING_Y,
								g_Diamond, effect_stars, paintObject);
						break;
					case Constant.INGAME_WALKING_MAN_ACTIVIATED:
						DrawingFactory.drawDiamond(g, picked_Diamond_ID, walking_Man_endX - Constant.DIAMOND_WIDTH,
								Constant.WALKING_MAN_PADDING_Y - Constant.DIAMOND_TROLI_PADDING_Y, g_Diamond, effect_stars, paintObject);
						break;
					default:
						break;
				}
				// The next-level question is drawn in screen space over the frozen world with No
				// on the left and Yes on the right, which are the areas handlePointerPressed
				// tests.
				if (engineGameState == Constant.INGAME_PAUSE_NEXT_LEVEL) {
					Constant.CAMERA.removeCameraEffect(g, paintObject);
					Util.saveNSetClip(g, 0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
					InGameMenu.hint.setText("Are You Sure? Do You Want To Play Next Level?");
					InGameMenu.hint.paint(g, paintObject);
					Constant.SOFT_GFONT.drawString(g, "No", Constant.LSK_X, Constant.LSK_Y, 5, paintObject);
					Constant.SOFT_GFONT.drawString(g, "Yes", Constant.SCREEN_WIDTH - Constant.SOFT_GFONT.getStringWidth("Yes") - 10, Constant.LSK_Y, 5, paintObject);
					Util.restoreSetClip(g);
					Constant.CAMERA.applyEffectBackCameraEffect(g, paintObject);
				}
				break;
			case Constant.INGAME_HELP_PAUSE:
				background.backgroundPaint(g, paintObject);
				background.drawTrolis(g, CURRENT_CATCHING_TROLI_ID, paintObject);
				paintEngineEssentialComponent(g, paintObject);
				if (previousGameState != Constant.INGAME_ENTRY_CUT_SCAN) {
					DrawingFactory.drawMovingMachine(g, Constant.ANIMATION_MACHINE, MACHINE_POSITION_X, background.getMachineY(), animationGroup, paintObject);
					DrawingFactory.drawRope(g, MACHINE_POSITION_X + ROPE_PADDING_X, background.getMachineY() + ROPE_PADDING_Y, ROPE_PADDING_X + MACHINE_POSITION_X
							+ CircleMathUtility.ropeArcPixelsX[movementCounter], ROPE_PADDING_Y + background.getMachineY()
							+ CircleMathUtility.ropeArcPixelsY[movementCounter], paintObject);
				} else {
					DrawingFactory.drawMovingMachine(g, Constant.ANIMATION_MACHINE, machine_Cut_Scan_X, background.getMachineY(), animationGroup, paintObject);
					DrawingFactory.drawRope(g, machine_Cut_Scan_X + ROPE_PADDING_X, background.getMachineY() + ROPE_PADDING_Y, ROPE_PADDING_X + machine_Cut_Scan_X
							+ CircleMathUtility.ropeArcPixelsX[movementCounter], ROPE_PADDING_Y + background.getMachineY()
							+ CircleMathUtility.ropeArcPixelsY[movementCounter], paintObject);
				}
				// Hints are painted only on level 0, above the diamond of the interrupted state.
				switch (previousGameState) {
					case Constant.INGAME_ROPE_MOVEMENT_STATE:
						if (Constant.USERS_CURRENT_LEVEL == 0) {
							Constant.SOFT_GFONT.setColor(0);
							Constant.CAMERA.removeCameraEffect(g, paintObject);
							help.paint(g, paintObject);
							Constant.HELP_CLOSE_X = Constant.HELP_X + (Constant.HELP_WIDTH - (Constant.HELP_CLOSE.getWidth() + 5));
							Constant.HELP_CLOSE_Y = Constant.HELP_Y + 5;
							GraphicsUtil.drawBitmap(g, Constant.HELP_CLOSE.getImage(), help.getHint_X() + help.getWidth() - Constant.HELP_CLOSE.getWidth(),
									help.getHint_Y(), 5);
							Constant.CAMERA.applyEffectBackCameraEffect(g, paintObject);
						}
						break;
					case Constant.INGAME_ROPE_COLLISION_PICK_DIMOND_ANIMATION:
						DrawingFactory.drawDiamond(g, picked_Diamond_ID, _iAnchorCenterX - Constant.MOVING_ANCHOR_BOLT_RADIOUS,
								_iAnchorCenterY - Constant.MOVING_ANCHOR_BOLT_RADIOUS + ROPE_ARC_TO_DIAMOND_PADDING_Y, g_Diamond, effect_stars, paintObject);
						effect_stars.getAnim(Constant.ANIMATION_PICKED_DIAMOND_STARS).render(g, _iAnchorCenterX - Constant.MOVING_ANCHOR_BOLT_RADIOUS + (Constant.DIAMOND_WIDTH >> 1),
								_iAnchorCenterY - Constant.MOVING_ANCHOR_BOLT_RADIOUS + (Constant.DIAMOND_HEIGHT >> 1), 0, false, paintObject);
						break;
					case Constant.INGAME_MACHINE_DIAMOND_RICHED_CONDITION:
						animationGroup.getAnim(Constant.ANIMATION_DAIMOND_IN_BUKET).render(g, MACHINE_POSITION_X, background.getMachineY(), 0, false, paintObject);
						break;
					case Constant.INGAME_JUMP_ON_ANOTHER_MOVING_MACHINS:
					case Constant.INGAME_DIMOND_FALLING:
						DrawingFactory.drawDiamond(g, picked_Diamond_ID, parabolicPath.getX(), parabolicPath.getY(), g_Diamond, effect_stars, paintObject);
						break;
					case Constant.INGAME_DIMOND_ON_MACHIN:
						DrawingFactory.drawDiamond(g, picked_Diamond_ID, MACHINE_POSITION_X + Constant.DIAMOND_ON_MACHINE_PADDING_X,
								background.getMachineY() - Constant.DIAMOND_ON_MACHINE_PADDING_Y, g_Diamond, effect_stars, paintObject);
						if (Constant.USERS_CURRENT_LEVEL == 0) {
							Constant.CAMERA.removeCameraEffect(g, paintObject);
							Util.saveNSetClip(g, 0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT);
							Constant.SOFT_GFONT.setColor(0);
							help.paint(g, paintObject);
							GraphicsUtil.drawBitmap(g, Constant.HELP_CLOSE.getImage(), help.getHint_X() + help.getWidth() - Constant.HELP_CLOSE.getWidth(),
									help.getHint_Y(), 5);
							Util.restoreSetClip(g);
							Constant.CAMERA.applyEffectBackCameraEffect(g, paintObject);
						}
						break;
					case Constant.INGAME_DIMOND_FALLED_IN_TROLI:
						DrawingFactory.drawDiamond(g, picked_Diamond_ID, CURRENT_CATCHING_TROLI_X, CURRENT_CATCHING_TROLI_Y - Constant.DIAMOND_TROLI_PADDING_Y,
								g_Diamond, effect_stars, paintObject);
						break;
					case Constant.INGAME_WALKING_MAN_ACTIVIATED:
						DrawingFactory.drawDiamond(g, picked_Diamond_ID, walking_Man_endX - Constant.DIAMOND_WIDTH,
								Constant.WALKING_MAN_PADDING_Y - Constant.DIAMOND_TROLI_PADDING_Y, g_Diamond, effect_stars, paintObject);
						break;
					default:
						break;
				}
				break;
			default:
				break;
		}
	}

	public void initManWalking(Canvas g, Paint paintObject) {

	}

	/**
	 * Draws the anchor image rotated to follow the rope. The anchor centre is found by walking the
	 * pivot-to-end line to the end and half the image height further. The slope angle is turned
	 * into a tilt from vertical: an atan result of 60 degrees becomes -(90 - 60) = -30. Tilts
	 * under 15 degrees and the rest position draw upright. save and restore keep the rotation off
	 * later drawing.
	 */
	public static void drawRoatatingAnchor(Canvas canvas, int x1, int y1, int x2, int y2) {
		canvas.save();
		calculateAncherCenter.setLineParameters(x1, y1, x2, y2);
		calculateAncherCenter.SkipLinePixels(x2, y2);
		calculateAncherCenter.SkipLinePixels(Constant.ANCHOR_IMG.getHeight() >> 1);

		int i = (x2 - (Constant.ANCHOR_IMG.getImage().getWidth() >> 1));

		double theta = 0;
		if ((i != x1) && (lineStaticPoint != movementCounter)) {
			float rawTheta = ((float) y2 - y1) / ((float) i - x1);
			theta = Math.toDegrees(Math.atan(rawTheta));

			System.out.println("Theta:    " + theta + " : " + y2 + " : " + y1);
			int sign = (int) (theta / Math.abs(theta));
			theta = (90 - Math.abs(theta)) * sign * -1;

		}
		// To rectify few pixels mismatch
		if (Math.abs(Math.abs(theta)) < 15)
			theta = 0;
		 canvas.rotate((int) theta, calculateAncherCenter.getiCurrentPixelX(), calculateAncherCenter.getiCurrentPixelY());
		 Paint p = new Paint();

		 GraphicsUtil.drawBitmap(canvas, Constant.ANCHOR_IMG.getImage(), calculateAncherCenter.getiCurrentPixelX(), calculateAncherCenter.getiCurrentPixelY(), 80);

		p.setColor(-65536);
		canvas.restore();
	}

	/**
	 * Returns aValue * EXPONENTIAL_START_BLOCK by repeated addition, except that any aValue of 1
	 * or less gives one block. Example: blocks of 10 and aValue 3 give 30.
	 */
	private int getShiftedIndex(int aValue) {
		int point = EXPONENTIAL_START_BLOCK;
		for (int i = aValue - 1; i > 0; i--) {
			point += EXPONENTIAL_START_BLOCK;
		}
		return point;
	}

	/**
	 * Counts the whole blocks that fit into aNumber. Example with blocks of 10: 80 gives 8, and 85
	 * also gives 8 because the loop overshoots to 90 and the count is stepped back.
	 */
	public static int getMaxtExpontatilParts(int aNumber) {
		int i = EXPONENTIAL_START_BLOCK;
		int counter = 1;
		for (; i < aNumber; i += EXPONENTIAL_START_BLOCK, counter++)
			;
		if (i > aNumber)
			counter--;
		return counter;
	}

	/**
	 * Interpolates the speed linearly by swing level. Example: minimum 3, maximum 9, level 4 of 8
	 * gives 3 + 6 * 4 / 8 = 6 indices per tick.
	 */
	private void adjustRopeSpeed() {
		ROPE_MOVEMENT_SPEED = MIN_ROPE_MOVEMENT_SPEED + (((MAX_ROPE_MOVEMENT_SPEED - MIN_ROPE_MOVEMENT_SPEED) * acceleration) / maxAcceleration);
	}
	/**
	 * Moves the rope tip one tick. While the level is above 0 the tip heads for lineStaticPoint
	 * minus or plus getShiftedIndex(level), landing exactly on it; on the tick it sits there the
	 * level drops and the direction flips. Example with rest 80 and blocks of 10: level 3 swings
	 * to 50, then level 2 back to 100, then level 1 to 70.
	 */
	private void updateRopePhysics() {
		adjustRopeSpeed();
		int oldAcceleration = acceleration;
		if (acceleration > 0) {
			if (direction == DIRECTION_LEFT) {
				maxReachPoint = (lineStaticPoint - getShiftedIndex(acceleration));

				if (movementCounter > maxReachPoint) {
					movementCounter -= ROPE_MOVEMENT_SPEED;
					// Some minor adjustments
					if (movementCounter < maxReachPoint) {
						movementCounter = maxReachPoint;
					}
				} else if (movementCounter == maxReachPoint) {
					if (acceleration != 0) {
						acceleration--;
						reduceAcceleration = false;
						direction = DIRECTION_RIGHT;
					}
				} else if (movementCounter < maxReachPoint) {
					direction = DIRECTION_RIGHT;
				}
				 // This case will come when end point is reached during interruption
				if (acceleration == 0) {
					// On the tick the level reaches 0, maxReachPoint switches from an absolute
					// index to an offset from the rest point, one block for a last level of 1. The
					// branch below swings within that offset and shrinks it by the speed at each
					// turn.
					maxReachPoint = getShiftedIndex(oldAcceleration);
				}
			} else if (direction == DIRECTION_RIGHT) {
				maxReachPoint = (lineStaticPoint + getShiftedIndex(acceleration));

				if (movementCounter < maxReachPoint) {
					movementCounter += ROPE_MOVEMENT_SPEED;
					// Some minor adjustments
					if (movementCounter > maxReachPoint) {
						movementCounter = maxReachPoint;
					}
				} else if (movementCounter == maxReachPoint) {

					if (acceleration != 0) {
						acceleration--;
						reduceAcceleration = false;
						direction = DIRECTION_LEFT;
					}
				} else if (movementCounter > maxReachPoint) {
					direction = DIRECTION_LEFT;
				}
				// This case will come when end point is reached during
				// interruption
				if (acceleration == 0) {
					maxReachPoint = getShiftedIndex(oldAcceleration);
				}
			}
		} else if (acceleration == 0) {
			// Dying swing: with offset 10 and speed 3 the tip goes past 90, turns with offset 7,
			// goes past 73, and so on. Once the offset is no longer positive the tip rests at
			// lineStaticPoint.
			if (maxReachPoint > 0) {
				if (direction == DIRECTION_LEFT) {
					int max = (lineStaticPoint - maxReachPoint);
					if (movementCounter >= max) {
						movementCounter -= ROPE_MOVEMENT_SPEED;
						// Some minor adjustments
						if (movementCounter <= max) {
							direction = DIRECTION_RIGHT;
							maxReachPoint -= ROPE_MOVEMENT_SPEED;
						}
					}
				} else if (direction == DIRECTION_RIGHT) {
					int max = (lineStaticPoint + maxReachPoint);
					if (movementCounter <= max) {
						movementCounter += ROPE_MOVEMENT_SPEED;
						// Some minor adjustments
						if (movementCounter >= max) {
							direction = DIRECTION_LEFT;
							maxReachPoint -= ROPE_MOVEMENT_SPEED;
						}

					}
				}
			} else {
				movementCounter = lineStaticPoint;
			}
		}
		// Final clamp keeps the index valid for the arc tables and turns the swing back into
		// range.
		if(movementCounter<0)
		{
			movementCounter=0;
			direction=DIRECTION_RIGHT;
		}else if(movementCounter>CircleMathUtility.ropeArcPixelsX.length-1)
		{
			movementCounter=CircleMathUtility.ropeArcPixelsX.length-1;
			direction=DIRECTION_LEFT;
		}
	}

	/**
	 * One engine tick: sparkle rotation, camera and background (both paused only in INGAME_PAUSE),
	 * then the state's own step. Several steps change the state, and the new state's work starts
	 * on the next tick.
	 */
	public void updateEngine() {

		updatingRandomTimeForStars();

		if (engineGameState != Constant.INGAME_PAUSE) {
			Constant.CAMERA.update();
			background.updateBackground();

		}

		switch (engineGameState) {
			case Constant.INGAME_ENTRY_CUT_SCAN:
				// Entering a level clears the win and loss tallies and the popup flags. Once the
				// camera's y is at most half the screen height the machine slides right 6 pixels
				// per tick and, reaching centre, starts rope play.
				Constant.WIN_DIAMOND = 0;
				Constant.LOOSE_DIAMOND = 0;

				Constant.LEVEL_DIAMOND_SCORE = 0;
				Constant.LEVEL_SCORE = Constant.LEVEL_SCORE + Constant.LEVEL_DIAMOND_SCORE;

				isScore_StarBlast_1_Over = false;
				isScore_StarBlast_2_Over = false;
				isScore_StarBlast_3_Over = false;

				resetEffectStarsAnimations();

				if (Constant.CAMERA.getCamY() <= (Constant.SCREEN_HEIGHT >> 1)) {
					machine_Cut_Scan_X += 6;
					if (machine_Cut_Scan_X >= (Constant.SCREEN_WIDTH >> 1)) {
						MACHINE_POSITION_X = machine_Cut_Scan_X;
						setEngineGameState(Constant.INGAME_ROPE_MOVEMENT_STATE);
					}
				}

				break;

			case Constant.INGAME_ROPE_MOVEMENT_STATE:
			case Constant.INGAME_JUMP_ON_ANOTHER_MOVING_MACHINS:
			case Constant.INGAME_DIMOND_ON_MACHIN:
			case Constant.INGAME_DIMOND_FALLING:
			case Constant.INGAME_DIMOND_FALLED_IN_TROLI:
				// The rope keeps swinging in all these states. A rising throw resets the popups
				// and advances the diamond every tick, a falling one also tests collisions, and a
				// diamond in a trolley keeps its position synced to that trolley, which is marked
				// moving.
				updateRopePhysics();
				if (Constant.INGAME_JUMP_ON_ANOTHER_MOVING_MACHINS == engineGameState) {
					resetEffectStarsAnimations();
					doINGAME_JUMP_ON_ANOTHER_MOVING_MACHINS();
				}
				if (Constant.INGAME_DIMOND_FALLING == engineGameState) {
					doINGAME_DIMOND_FALLING();
				}
				if (Constant.INGAME_DIMOND_FALLED_IN_TROLI == engineGameState) {
					background.setIsPullyShockUpAnimationOver(true);
					CURRENT_CATCHING_TROLI_X = background.getTrolies()[CURRENT_CATCHING_TROLI_ID].getiCurrentPixelX();
					CURRENT_CATCHING_TROLI_Y = background.getTrolies()[CURRENT_CATCHING_TROLI_ID].getiCurrentPixelY();
					Constant.isTroliMoving[CURRENT_CATCHING_TROLI_ID] = true;
				}

				// The first tutorial hint appears once on level 0, in the matching state while
				// help_Count is 1; it builds both the scrollable text and the hint box that the
				// help pause screen uses.
				if(11==engineGameState && help_Count==1 && Constant.USERS_CURRENT_LEVEL==0){

					ingame_help = new ScrollableBox("Drag left or drag right to move machine and accelerate the rope movement.Tap screen to shoot and grab the blinking diamond.", Constant.SOFT_GFONT, Constant.HELP_WIDTH
							- Constant.HELP_PADDING, Constant.HELP_HEIGHT - Constant.HELP_PADDING, Constant.PAUSE_0.getImage(), 5);
					help = new HintBox(null);
					help.setText("Drag left or drag right to move machine and accelerate the rope movement.Tap screen to shoot and grab the blinking diamond.");


					setEngineGameState(Constant.INGAME_HELP_PAUSE);
				}

				// The second hint reuses the scrollable text of the first and replaces only the
				// hint box, shown on level 0 when nothing has been played yet or quick help is
				// off.
				if(23==engineGameState && help_Count==2 && (Constant.TOTAL_PLAYED_LEVEL==0 ||  !Constant.QUICK_HELP) && Constant.USERS_CURRENT_LEVEL==0){

					help = new HintBox(null);
					help.setText("Tap the screen to throw diamond.");
					setEngineGameState(Constant.INGAME_HELP_PAUSE);
				}
				// With the diamond on board the machine moves by itself, bouncing between the
				// bounds and pumping the swing on each step.
				if (Constant.INGAME_DIMOND_ON_MACHIN == engineGameState) {
					System.out.println("INGAME_DIMOND_ON_MACHIN from engine");
					if (MACHINE_POSITION_X < (-MACHINE_LEFT_PADDING_X)) {
						machineDirLeft = false;

					}
					if ((MACHINE_POSITION_X + MACHINE_RIGHT_PADDING_X) > Constant.SCREEN_WIDTH)
						machineDirLeft = true;

					if (machineDirLeft) {
						MACHINE_POSITION_X -= MACHINE_MOVEMENT_SPEED;

						ropePhysicsOnLeft();

					} else {
						MACHINE_POSITION_X += MACHINE_MOVEMENT_SPEED;
						ropePhysicsOnRight();
					}
				}
				break;

			case Constant.INGAME_ROPE_COLLISION_SEARCH_STATE:
				// The shot rope advances, then the tip is checked: past the left 10 pixels, the
				// right edge or the level bottom means a miss, so the line is reversed and the
				// rope reels back empty.
				dimodGrabLineCoordinate.UpdateLinePixels(LINE_UPDATING_SPEED);
				if ((Constant.SCREEN_WIDTH > dimodGrabLineCoordinate.getiCurrentPixelX() && dimodGrabLineCoordinate.getiCurrentPixelX() > 10
						&& dimodGrabLineCoordinate.getiCurrentPixelY() < background.getTotalHeight()) == false) {

					Constant.DIAMOND_CURRENT_PICKED_INDEX = -1;
					dimodGrabLineCoordinate.setLineParameters(dimodGrabLineCoordinate.getiCurrentPixelX(), dimodGrabLineCoordinate.getiCurrentPixelY(),
							dimodGrabLineCoordinate.getiInitialX(), dimodGrabLineCoordinate.getiInitialY());

					setEngineGameState(Constant.INGAME_ROPE_COLLISION_PULL_BACK_STATE);
				} else {
					// Tests the anchor against each unpicked piece's collision rectangle (frame
					// rectangle offset by the piece position); the first hit ends the loop. An
					// obstacle sends the rope back empty, a diamond that is not blinking is a
					// wrong grab that falls, and a blinking one is picked.
					for (int i = 0; i < diamond.size(); i++) {
						if (diamond != null) {
							int[] temp = new int[4];
							int diamondID = ((Diamond) diamond.elementAt(i)).getRandom_Diamond();
							g_Diamond.getCollisionRect(diamondID, temp);

							((Diamond) diamond.elementAt(i)).getDiamond_X();
							((Diamond) diamond.elementAt(i)).getDiamond_Y();
							boolean isDiamondicked = ((Diamond) diamond.elementAt(i)).isIsDiamondPicked();

							if( isDiamondicked == false && MathUtility.checkCollisionWithAnchorToDiamond(_iAnchorCenterX, _iAnchorCenterY, _iAnchorRopeColX, _iAnchorRopeColY,((Diamond) diamond.elementAt(i)).getDiamond_X()+temp[0], ((Diamond) diamond.elementAt(i))
									.getDiamond_Y() + temp[1], temp[2], temp[3])  ) {

								if (i < Constant.DIAMOND_COUNT) {
									if (((Diamond) diamond.elementAt(i)).isIsAnimActive() == false) {

										// A wrong grab marks the diamond dropped, moves it to the
										// background list and reverses the rope; the drop counts
										// as a lost diamond when the level is tallied.
										Constant.DROPING_DIAMOND_INDEX = i;
										Constant.DROPING_DIAMOND_ID = ((Diamond) diamond.elementAt(Constant.DROPING_DIAMOND_INDEX)).getRandom_Diamond();
										dimodGrabLineCoordinate.setLineParameters(dimodGrabLineCoordinate.getiCurrentPixelX(), dimodGrabLineCoordinate.getiCurrentPixelY(),
												dimodGrabLineCoordinate.getiInitialX(), dimodGrabLineCoordinate.getiInitialY());
										((Diamond) diamond.elementAt(Constant.DROPING_DIAMOND_INDEX)).setDiamondDroped(true);
										((Diamond) diamond.elementAt(Constant.DROPING_DIAMOND_INDEX)).setPicked_Diamond_X(((Diamond) diamond.elementAt(Constant.DROPING_DIAMOND_INDEX)).getDiamond_X());
										((Diamond) diamond.elementAt(Constant.DROPING_DIAMOND_INDEX)).setPicked_Diamond_Y(((Diamond) diamond.elementAt(Constant.DROPING_DIAMOND_INDEX)).getDiamond_Y());
										diamondBackground.addElement((Diamond) diamond.elementAt(Constant.DROPING_DIAMOND_INDEX));
										SoundManager.getInstance().playSound(SoundManager.SOUND_DIAMOND_DROPED);
										setEngineGameState(Constant.INGAME_ROPE_COLLISION_WRONG_DIMOND);
									} else {
										// A correct grab marks the diamond picked, stores where it
										// was and lets the next free diamond start blinking, so
										// the number of blinking diamonds stays the same as long
										// as pieces remain.
										Constant.DIAMOND_CURRENT_PICKED_INDEX = i;
										((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).setIsDiamondPicked(true);
										((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).setPicked_Diamond_X(((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).getDiamond_X());
										((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).setPicked_Diamond_Y(((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).getDiamond_Y());
										diamondBackground.addElement((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX));

										// start blinking the next free diamond
										for (int _i = 0; _i < 1 && blinking_Id < Constant.DIAMOND_COUNT; blinking_Id++) {
											// The for loop steps blinking_Id past obstacles,
											// dropped and already blinking pieces, activates one
											// piece at most and leaves blinking_Id one past it.
											if ((((Diamond) diamond.elementAt(blinking_Id)).isIsAnimActive() || ((Diamond) diamond.elementAt(blinking_Id)).isIsObstacle() || ((Diamond) diamond.elementAt(
													blinking_Id)).isDiamondDroped()) == false) {
												((Diamond) diamond.elementAt(blinking_Id)).setIsAnimActive(true);
												_i++;
											}
										}

										animationGroup.getAnim(Constant.ANIMATION_MACHINE).reset();
										animationGroup.getAnim(2).reset();

										dimodGrabLineCoordinate.setLineParameters(dimodGrabLineCoordinate.getiCurrentPixelX(),
												dimodGrabLineCoordinate.getiCurrentPixelY(), dimodGrabLineCoordinate.getiInitialX(),
												dimodGrabLineCoordinate.getiInitialY());
										SoundManager.getInstance().playSound(SoundManager.SOUND_DIAMOND_100);
										System.out.println("<<<<<<<<<<<<SOUND>>>>>>>>>>>>>>>>SOUND_DIAMOND_100");
										setEngineGameState(Constant.INGAME_ROPE_COLLISION_PICK_DIMOND_ANIMATION);

									}
									break;
								} else {

									Constant.DIAMOND_CURRENT_PICKED_INDEX = -1;
									dimodGrabLineCoordinate.setLineParameters(dimodGrabLineCoordinate.getiCurrentPixelX(), dimodGrabLineCoordinate.getiCurrentPixelY(),
											dimodGrabLineCoordinate.getiInitialX(), dimodGrabLineCoordinate.getiInitialY());

									setEngineGameState(Constant.INGAME_ROPE_COLLISION_PULL_BACK_STATE);
									break;
								}
							}
						}
					}
				}
				break;
			case Constant.INGAME_ROPE_COLLISION_PICK_DIMOND:
				setEngineGameState(Constant.INGAME_ROPE_COLLISION_PULL_BACK_STATE);
				break;
			case Constant.INGAME_ROPE_COLLISION_WRONG_DIMOND:
				// Reels the rope back after a wrong grab until it is within the arc radius with
				// nothing held, within 10 pixels, or above the pivot; then the swing resumes and
				// ropeMovement switches the drawing back to the arc. Meanwhile the dropped diamond
				// falls 12 pixels per tick and, once past the bottom, the throw is reset and the
				// level tallied.
				int diffrence = Utility.approx_distance(dimodGrabLineCoordinate.getiCurrentPixelX() - (MACHINE_POSITION_X + ROPE_PADDING_X), dimodGrabLineCoordinate.getiCurrentPixelY()
						- (background.getMachineY() + ROPE_PADDING_Y));
				if ((Constant.DIAMOND_CURRENT_PICKED_INDEX == -1 && diffrence < Constant.ROPE_ARC_REDIUS) || diffrence < 10
						|| ((dimodGrabLineCoordinate.getiCurrentPixelY() - (background.getMachineY() + ROPE_PADDING_Y))) < 0) {
					updateRopePhysics();
					ropeMovement = true;
				} else {
					dimodGrabLineCoordinate.UpdateLinePixels(LINE_UPDATING_SPEED);
				}
				picked_Diamond_Y = ((Diamond) diamond.elementAt(Constant.DROPING_DIAMOND_INDEX)).getDiamond_Y();

				if (picked_Diamond_Y < LevelLoader.currentLevel.getTotalHeight() + Constant.DIAMOND_HEIGHT + 10) {
					((Diamond) diamond.elementAt(Constant.DROPING_DIAMOND_INDEX)).setDiamond_Y(picked_Diamond_Y + 12);
				} else {

					resetForDiamondWinOrLoose();
					ropeMovement = false;
					((Diamond) diamond.elementAt(Constant.DROPING_DIAMOND_INDEX)).setDiamondDroped(true);
					winOrLoosedDiamondTrack();

				}

				break;
			case Constant.INGAME_ROPE_COLLISION_PULL_BACK_STATE:
				// Reels the rope back. When it is home, a tip above the pivot goes straight to the
				// bucket state, otherwise rope movement resumes and paint moves a held diamond
				// into the bucket state. Until then a held diamond is re-centred on the rope end
				// each tick and the camera follows it.
				diffrence = Utility.approx_distance(dimodGrabLineCoordinate.getiCurrentPixelX() - (MACHINE_POSITION_X + ROPE_PADDING_X), dimodGrabLineCoordinate.getiCurrentPixelY()
						- (background.getMachineY() + ROPE_PADDING_Y));
				if ((Constant.DIAMOND_CURRENT_PICKED_INDEX == -1 && diffrence < Constant.ROPE_ARC_REDIUS) || diffrence < LINE_UPDATING_SPEED
						|| (dimodGrabLineCoordinate.getiCurrentPixelY() - (background.getMachineY() + ROPE_PADDING_Y)) < LINE_UPDATING_SPEED) {

					if ((dimodGrabLineCoordinate.getiCurrentPixelY() - (background.getMachineY() + ROPE_PADDING_Y)) < 0) {
						animationGroup.getAnim(Constant.ANIMATION_MACHINE).reset();
						animationGroup.getAnim(2).reset();
						SoundManager.getInstance().playSound(SoundManager.SOUND_DIAMOND_APPEAR);
						setEngineGameState(Constant.INGAME_MACHINE_DIAMOND_RICHED_CONDITION);
					} else {

						animationGroup.getAnim(Constant.ANIMATION_MACHINE).reset();
						animationGroup.getAnim(2).reset();
						setEngineGameState(Constant.INGAME_ROPE_MOVEMENT_STATE);
					}
				} else {
					dimodGrabLineCoordinate.UpdateLinePixels(LINE_UPDATING_SPEED);

					if (Constant.DIAMOND_CURRENT_PICKED_INDEX != -1) {
						picked_Diamond_frameWidth = g_Diamond.getFrameWidth(((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).getRandom_Diamond());
						picked_Diamond_frameHeight = g_Diamond.getFrameHeight(((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).getRandom_Diamond());
						picked_Diamond_ID = ((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).getRandom_Diamond();
						picked_Diamond_X = ((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).getDiamond_X();
						picked_Diamond_Y = ((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).getDiamond_Y();

						int _x = (_iAnchorRopeColX - (picked_Diamond_frameWidth >> 1));
						int _y = (_iAnchorRopeColY - (picked_Diamond_frameHeight >> 1));

						((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).setDiamond_Y(_y);
						((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).setDiamond_X(_x);
						Constant.CAMERA.lockObject((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX));
					}

				}

				break;

			case Constant.INGAME_WALKING_MAN_ACTIVIATED:

				// The delivery ends once the man is past x = -7: the diamond counts as won and the
				// level is tallied. Until then he moves one pixel per tick, and near a quarter of
				// the screen width the camera is locked to a new cut scan.
				if (walking_Man_endX < (-7)) {
					((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).setDiamondWin(true);
					resetForDiamondWinOrLoose();
					walking_Man_endX = (Constant.SCREEN_WIDTH >> 1);

					winOrLoosedDiamondTrack();
				} else {
					walking_Man_endX--;

					if (walking_Man_endX <= (Constant.SCREEN_WIDTH >> 2) && walking_Man_endX >= (Constant.SCREEN_WIDTH >> 2) - 6) {
						Constant.cutScanCamera = new CutScan();
						Constant.CAMERA.lockObject(Constant.cutScanCamera);
					}
				}
				updateRopePhysics();

				break;
			case Constant.INGAME_SHOW_GAME_SCORE:
				// The rope keeps swinging behind the score popup.
				updateRopePhysics();
				break;
			default:
				break;

		}
	}

	/**
	 * Moves the thrown diamond down its path, then handles a catch by the next trolley (state 26)
	 * or a fall below the level (lost). isCollisionDetected has side effects, so it runs once a
	 * tick.
	 */
	public void doINGAME_DIMOND_FALLING() {
		parabolicPath.update(Constant.THROWING_DIMOND_UPDATING_VELOCITY);

		// The diamond's y follows the path, raised by half its frame height; the camera, locked to
		// the diamond during the pull back, follows it down.
		int _y = parabolicPath.getY() - (picked_Diamond_frameHeight >> 1);

		((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).setDiamond_Y(_y);
		int collision = isCollisionDetected();
		if (collision != 0) {
			// A catch makes the next trolley the holder. A result of 2 means nothing was hit yet,
			// and the diamond keeps falling.
			if (collision == 1) {

				CURRENT_CATCHING_TROLI_ID++;
				setEngineGameState(Constant.INGAME_DIMOND_FALLED_IN_TROLI);
			} else if (collision == 2) {

			} else if (collision == 3) {
				((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).setDiamondDroped(true);
				resetForDiamondWinOrLoose();
				winOrLoosedDiamondTrack();
			}
		}
	}



	/**
	 * Moves a rising diamond along its path without collision tests, so it cannot be caught from
	 * below; paint switches to the falling state once the path turns down.
	 */
	public void doINGAME_JUMP_ON_ANOTHER_MOVING_MACHINS() {

		parabolicPath.update(Constant.THROWING_DIMOND_UPDATING_VELOCITY);
		int _y = parabolicPath.getY() - (picked_Diamond_frameHeight >> 1);

		((Diamond) diamond.elementAt(Constant.DIAMOND_CURRENT_PICKED_INDEX)).setDiamond_Y(_y);
	}

	/**
	 * Finds the anchor centre at the rope end and the index of the anchor
	 * arc point closest to the rope end
	 */
	public static void getAnchorRopeCollisionIndex(int x1, int y1, int x2, int y2) {
		// The anchor centre sits MOVING_ANCHOR_BOLT_RADIOUS beyond the rope end along the rope
		// line. The bolt circle table is then searched for the point nearest the rope end by the
		// sum of the x and y distances, with table y values subtracted. Example: end (100, 200),
		// centre (100, 210) and a table point (0, 10) give distance 0.
		_iAnchorRopeColIndex = 0;
		int approxEndPtValue;
		if (direction == DIRECTION_RIGHT) {
			approxEndPtValue = _iAnchorArcLength * 2;
		} else {
			approxEndPtValue = (_iAnchorArcLength * 2) + (_iAnchorArcLength << 2);
		}
		_CAnchorCalculation.setLineParameters(x1, y1, x2, y2);
		_CAnchorCalculation.SkipLinePixels(x2, y2);
		_CAnchorCalculation.SkipLinePixels(Constant.MOVING_ANCHOR_BOLT_RADIOUS);

		_iAnchorCenterX = _CAnchorCalculation.getiCurrentPixelX();
		_iAnchorCenterY = _CAnchorCalculation.getiCurrentPixelY();
		_iAnchorRopeColX = x2;
		_iAnchorRopeColY = y2;

		int minIndex = Integer.MAX_VALUE;
		int foundIndex = -1;
		for (int idx = 0; idx < _iAnchorPixlesX.length; idx++) {
			int diffX = _iAnchorCenterX + _iAnchorPixlesX[idx] - _iAnchorRopeColX;
			int diffY = _iAnchorCenterY - _iAnchorPixlesY[idx] - _iAnchorRopeColY;

			int diff = Math.abs(diffX) + Math.abs(diffY);
			if (minIndex > diff) {
				minIndex = diff;
				foundIndex = idx;
			}
		}
		_iAnchorRopeColIndex = foundIndex;
	}

	/**
	 * Draws 2-pixel dots along the bolt circle on both sides of the collision index. Indices run
	 * over twice the table length, the upper half straight and the second half mirrored, and a
	 * negative start wraps into that doubled range.
	 */
	public static void drawMovingAnchor(Canvas _gCGame, int x1, int y1, int x2, int y2, Paint paintObject) {

		int diff = _iAnchorArcLength;
		getAnchorRopeCollisionIndex(x1, y1, x2, y2);
		int pt1 = _iAnchorRopeColIndex + (diff << 1);
		int pt2 = _iAnchorRopeColIndex - (diff << 1);
		if (pt2 < 0) {
			pt2 += _iAnchorPixlesX.length << 1;
		}


		paintObject.setColor(-6444664);
		if (pt2 > _iAnchorPixlesX.length) {
			for (int i = pt2; i < (_iAnchorPixlesX.length << 1); i++) {
				GraphicsUtil.fillRect(getAnchorPointX(i), getAnchorPointY(i), 2.0F, 2.0F,   _gCGame, paintObject);
			}
		} else {
			for (int i = pt2; i < _iAnchorRopeColIndex; i++) {
				GraphicsUtil.fillRect(getAnchorPointX(i), getAnchorPointY(i), 2.0F, 2.0F,   _gCGame, paintObject);
			}
		}

		if (pt1 < _iAnchorPixlesX.length) {
			for (int i = 0; i < pt1; i++) {
				GraphicsUtil.fillRect(getAnchorPointX(i), getAnchorPointY(i), 2.0F, 2.0F,   _gCGame, paintObject);
			}
		} else {
			for (int i = _iAnchorRopeColIndex; i < pt1; i++) {
				GraphicsUtil.fillRect(getAnchorPointX(i), getAnchorPointY(i), 2.0F, 2.0F,   _gCGame, paintObject);
			}
		}

		paintObject.setColor(-6444664);
	}

	/**
	 * Indices past the table mirror back: with 20 entries, index 25 reads entry 40 - 25 - 1 = 14.
	 */
	public static int getAnchorPointX(int point) {
		if (point >= _iAnchorPixlesX.length) {
			point = (_iAnchorPixlesX.length << 1) - point - 1;
		}
		return _iAnchorCenterX + _iAnchorPixlesX[point];
	}

	/**
	 * The first half of the indices gives points above the centre, the mirrored half points below
	 * it, so indices 0 .. 2 * length - 1 cover the whole circle.
	 */
	public static int getAnchorPointY(int point) {
		int i;
		if (point < _iAnchorPixlesX.length) {
			i = _iAnchorCenterY - _iAnchorPixlesY[point];
		} else {
			i = (_iAnchorPixlesX.length << 1) - point - 1;
			i = _iAnchorCenterY + _iAnchorPixlesY[i];
		}
		return i;
	}

	/**
	 * Dispatches on the finished animation's UID. The checks are separate ifs, so one UID can
	 * match several: the 200 popup ending during the pick state sets its flag, resets the effects
	 * and starts the pull back, and the later 200 check adds its points as well.
	 */
	@Override
	public void animationOver(GAnim anim) {

		if (anim.getAnimUID() == Constant.STAR_1) {
			System.out.println("inside if 45");

			score_Star2.setAnimListener(this);
			score_Star2.setAnimUID(Constant.STAR_2);
			System.out.println("popup star imagge  height  ::" + Constant.SHOW_SCORE_POPUP_STAR.getHeight());
			System.out.println("popup star imagge  width  ::" + Constant.SHOW_SCORE_POPUP_STAR.getWidth());
		}

		if (anim.getAnimUID() == Constant.STAR_2) {
			System.out.println("inside if 46");

			score_Star3.setAnimListener(this);
			score_Star3.setAnimUID(Constant.STAR_3);
		}

		if (anim.getAnimUID() == Constant.STAR_3) {
			System.out.println("inside if 46");
		}

		if (anim.getAnimUID() == Constant.ANIMATION_SCORE_STAR_BLAST_1_UID) {
			System.out.println("star blast on score is over");
			score_StarBlast1.reset();
			isScore_StarBlast_1_Over = true;
		}

		if (anim.getAnimUID() == Constant.ANIMATION_SCORE_STAR_BLAST_2_UID) {
			System.out.println("star blast on score is over");
			score_StarBlast2.reset();
			isScore_StarBlast_2_Over = true;
		}

		if (anim.getAnimUID() == Constant.ANIMATION_SCORE_STAR_BLAST_3_UID) {
			System.out.println("star blast on score is over");
			score_StarBlast3.reset();
			isScore_StarBlast_3_Over = true;
		}
		// UID 1 resets itself, clears the throw and returns to rope play.
		if (1 == anim.getAnimUID()) {
			anim.reset();
			resetForDiamondWinOrLoose();
			setEngineGameState(Constant.INGAME_ROPE_MOVEMENT_STATE);
		}
		// The bucket animation's end puts the diamond on the machine and clears the frame count
		// that its paint timing uses.
		if (Constant.ANIMATION_DAIMOND_IN_BUKET == anim.getAnimUID()) {
			anim.reset();
			DiamondOnMachineAnimationFrameCnt = 0;
			setEngineGameState(Constant.INGAME_DIMOND_ON_MACHIN);

		}

		if ((anim.getAnimUID() == 0) || (anim.getAnimUID() == Constant.ANIMATION_SCORE_200I_UID)) {
			if (engineGameState == Constant.INGAME_ROPE_COLLISION_PICK_DIMOND_ANIMATION) {
				isScore_200_DiamondAnimOver = true;
				effect_stars.getAnim(Constant.ANIMATION_SCORE_200).reset();
				effect_stars.getAnim(Constant.ANIMATION_PICKED_DIAMOND_STARS).reset();
				setEngineGameState(Constant.INGAME_ROPE_COLLISION_PULL_BACK_STATE);
			}
		}

		if (anim.getAnimUID() == 6) {
			anim.reset();
		}
		if (anim.getAnimUID() == 8) {
			anim.reset();
			background.setIsPullyStarsAnimationOver(true);

		}
		if (anim.getAnimUID() == Constant.ANIMATION_SCORE_100I_UID) {
			isScore_100_DiamondAnimOver = true;
			effect_star_anim = -1;
			effect_stars.getAnim(Constant.ANIMATION_SCORE_100).reset();
			Constant.LEVEL_DIAMOND_SCORE = 100;
			Constant.LEVEL_SCORE = Constant.LEVEL_SCORE + Constant.LEVEL_DIAMOND_SCORE;
			Constant.LEVEL_DIAMOND_SCORE = 0;
		}
		if (anim.getAnimUID() == Constant.ANIMATION_SCORE_200I_UID) {
			isScore_200_DiamondAnimOver = true;
			effect_star_anim = -1;
			effect_stars.getAnim(Constant.ANIMATION_SCORE_200).reset();
			Constant.LEVEL_DIAMOND_SCORE = 200;
			Constant.LEVEL_SCORE = Constant.LEVEL_SCORE + Constant.LEVEL_DIAMOND_SCORE;
			Constant.LEVEL_DIAMOND_SCORE = 0;
		}
		if (anim.getAnimUID() == Constant.ANIMATION_SCORE_500I_UID) {
			isScore_500_DiamondAnimOver = true;
			effect_star_anim = -1;
			effect_stars.getAnim(Constant.ANIMATION_SCORE_500).reset();
			Constant.LEVEL_DIAMOND_SCORE = 500;
			Constant.LEVEL_SCORE = Constant.LEVEL_SCORE + Constant.LEVEL_DIAMOND_SCORE;
			Constant.LEVEL_DIAMOND_SCORE = 0;
		}

		// The identity check ties UID 7 to the shared sparkle animation; its end restarts the
		// sparkle timer and clears that diamond's star flag until the next period picks a diamond
		// again.
		if ((anim.getAnimUID() == 7) && anim.equals(effect_stars.getAnim(Constant.ANIMATION_NORMAL_STARS))) {
			System.out.println("Start Animation Over=====================");
			timer.resetTimerCounter();
			effect_stars.getAnim(Constant.ANIMATION_NORMAL_STARS).reset();
			((Diamond) diamond.elementAt(activeAnim)).setStarAnim(false);
			background.setNormDiamondAnimOver(true);
		}


	}

	private boolean ropeMovement = false;
	/**
	 * Counts bucket frames for the diamond show and hide timing in the bucket state.
	 */
	@Override
	public void frameChanged(GAnim anim) {
		if (anim.getAnimUID() == Constant.ANIMATION_DAIMOND_IN_BUKET) {
			DiamondOnMachineAnimationFrameCnt++;
		}
	}

	private int TOTAL_TROLI_COUNT;
	private ParabolicPath parabolicPath = new ParabolicPath();

	private int machine_Cut_Scan_X;

	/**
	 * Check collision of the thrown diamond with the next trolley or the
	 * walking man
	 * 
	 * @return 1 = collision with the next trolley, 3 = diamond fell below the
	 *         level, 2 = otherwise
	 */
	private int isCollisionDetected() {

		// While a further trolley exists, the diamond is tested against its collision rectangle at
		// three columns: left edge, centre and right edge, each at its middle and bottom heights.
		// Left is tested first, so a diamond touching both left and centre scores 100; a
		// centre-only hit scores 200 with perfect stars; a right-edge hit scores 100.
		if (background.getTrolies().length > (CURRENT_CATCHING_TROLI_ID + 1)) {
			CURRENT_CATCHING_TROLI_X = background.getTrolies()[CURRENT_CATCHING_TROLI_ID + 1].getiCurrentPixelX();
			CURRENT_CATCHING_TROLI_Y = background.getTrolies()[CURRENT_CATCHING_TROLI_ID + 1].getiCurrentPixelY();
			int[] TroliTemp = new int[4];
			gTantra.getCollisionRect(9, TroliTemp);
			TroliTemp[0] += CURRENT_CATCHING_TROLI_X;
			TroliTemp[1] += CURRENT_CATCHING_TROLI_Y;

			int Diamond_W = g_Diamond.getFrameWidth(0);
			int Diamond_H = g_Diamond.getFrameHeight(0);

			int diamond_Current_min_X = parabolicPath.getX(), diamond_Current_min_Y = parabolicPath.getY() + Diamond_H;
			int diamond_Current_max_X = parabolicPath.getX() + Diamond_W, diamond_Current_max_Y = parabolicPath.getY() + Diamond_H;

			if (Utility.checkCollision(TroliTemp[0], TroliTemp[1], TroliTemp[2], TroliTemp[3], diamond_Current_min_X, diamond_Current_min_Y)
					|| Utility.checkCollision(TroliTemp[0], TroliTemp[1], TroliTemp[2], TroliTemp[3], diamond_Current_min_X, parabolicPath.getY() + (Diamond_H >> 1))
					|| Utility.checkCollision(TroliTemp[0], TroliTemp[1], TroliTemp[2], TroliTemp[3], diamond_Current_min_X, parabolicPath.getY() + Diamond_H)) {


				effect_star_anim = Constant.ANIMATION_SCORE_100;
				effect_stars.getAnim(Constant.ANIMATION_SCORE_100).reset();
				// The popup goes to the side of the trolley facing the screen centre.
				if (CURRENT_CATCHING_TROLI_X > Constant.SCREEN_WIDTH >> 1)
					effectStarAnimLeft = true;
				else
					effectStarAnimLeft = false;

				SoundManager.getInstance().playSound(SoundManager.SOUND_DIAMOND_100);
				System.out.println("<<<<<<<<<<<<SOUND>>>>>>>>>>>>>>>>SOUND_DIAMOND_100");
				return 1;
			}

			else if (Utility.checkCollision(TroliTemp[0], TroliTemp[1], TroliTemp[2], TroliTemp[3], diamond_Current_max_X - (Diamond_W >> 1), diamond_Current_min_Y)
					|| Utility.checkCollision(TroliTemp[0], TroliTemp[1], TroliTemp[2], TroliTemp[3], diamond_Current_max_X - (Diamond_W >> 1), parabolicPath.getY()
							+ (Diamond_H >> 1))
					|| Utility.checkCollision(TroliTemp[0], TroliTemp[1], TroliTemp[2], TroliTemp[3], diamond_Current_max_X - (Diamond_W >> 1), parabolicPath.getY()
							+ Diamond_H)) {



				effect_stars.getAnim(Constant.ANIMATION_NORMAL_STARS).reset();
				effect_stars.getAnim(Constant.ANIMATION_PERFECT_STARS_INTROLLI).reset();
				effect_stars.getAnim(Constant.ANIMATION_SCORE_200).reset();
				effect_star_anim = Constant.ANIMATION_SCORE_200;
				background.setPullyStarsAnimationID(Constant.ANIMATION_PERFECT_STARS_INTROLLI);
				background.setIsPullyStarsAnimationOver(false);

				if (CURRENT_CATCHING_TROLI_X > (Constant.SCREEN_WIDTH >> 1))
					effectStarAnimLeft = true;
				else
					effectStarAnimLeft = false;

				SoundManager.getInstance().playSound(SoundManager.SOUND_DIAMOND_200);
				System.out.println("<<<<<<<<<<<<SOUND>>>>>>>>>>>>>>>>SOUND_DIAMOND_200");
				return 1;
			} else if (Utility.checkCollision(TroliTemp[0], TroliTemp[1], TroliTemp[2], TroliTemp[3], diamond_Current_max_X, diamond_Current_min_Y)
					|| Utility
							.checkCollision(TroliTemp[0], TroliTemp[1], TroliTemp[2], TroliTemp[3], diamond_Current_max_X, parabolicPath.getY() + (Diamond_H >> 1))
					|| Utility.checkCollision(TroliTemp[0], TroliTemp[1], TroliTemp[2], TroliTemp[3], diamond_Current_max_X, parabolicPath.getY() + Diamond_H)) {


				effect_stars.getAnim(Constant.ANIMATION_NORMAL_STARS).reset();

				effect_star_anim = Constant.ANIMATION_SCORE_100;
				effect_stars.getAnim(Constant.ANIMATION_SCORE_100).reset();

				if (CURRENT_CATCHING_TROLI_X > Constant.SCREEN_WIDTH >> 1)
					effectStarAnimLeft = true;
				else
					effectStarAnimLeft = false;

				SoundManager.getInstance().playSound(SoundManager.SOUND_DIAMOND_100);
				System.out.println("<<<<<<<<<<<<SOUND>>>>>>>>>>>>>>>>SOUND_DIAMOND_200");
				return 1;
			}
		} else {
			// With no trolley left the target is the walking man: a rectangle overlap switches to
			// the walking state here, while the method still returns 2 unless the diamond is also
			// below the level.
			System.out.println("code for person");
			int[] temp = new int[4];
			gTantra.getCollisionRect(Constant.FRAME_ID_WALKING_MAN, temp);
			if (Utility.collisionRectTORect(walking_Man_endX - (Math.abs(temp[0])), Constant.WALKING_MAN_PADDING_Y - temp[3], temp[2], temp[3], parabolicPath.getX(),
					parabolicPath.getY(), Constant.DIAMOND_WIDTH, Constant.DIAMOND_HEIGHT) == 1) {

				System.out.println("collision with waliking man & diamond");
				SoundManager.getInstance().playSound(SoundManager.SOUND_DIAMOND_500);
				System.out.println("<<<<<<<<<<<<SOUND>>>>>>>>>>>>>>>>SOUND_DIAMOND_THROW");
				setEngineGameState(Constant.INGAME_WALKING_MAN_ACTIVIATED);
			}
		}

		if (parabolicPath.getY() > LevelLoader.currentLevel.getTotalHeight()) {

			return 3;
		}

		return 2;
	}

	/**
	 * Recounts won and dropped diamonds over all pieces. The level ends when that sum equals the
	 * pieces minus the level's obstacles. Example: 5 pieces with 1 obstacle, 3 won and 1 dropped
	 * make 4 of 4, so the score screen follows; otherwise rope play resumes.
	 */
	private void winOrLoosedDiamondTrack() {

		Constant.WIN_DIAMOND = 0;
		Constant.LOOSE_DIAMOND = 0;
		for (int i = 0; i < diamond.size(); i++) {
			Diamond d = (Diamond) diamond.elementAt(i);
			if (d.isDiamondWin())
				Constant.WIN_DIAMOND++;

			if (d.isDiamondDroped())
				Constant.LOOSE_DIAMOND++;
		}
		int finishedDiamonds = Constant.WIN_DIAMOND + Constant.LOOSE_DIAMOND;
		if (finishedDiamonds == diamond.size() - LevelLoader.currentLevel.getTotalObstacles().size()) {
			getWinGameStarRating();
			System.out.println("recored is stored !!!!!!!!!!!!!!!!!!!!!");
			// Only a new high score stores the rating and score; the whole rating vector and the
			// played count are then written from a new thread, away from the game loop.
			if (Constant.CURRENT_HISCORE < Constant.LEVEL_SCORE) {
				ChallengesRating c = ((ChallengesRating) Constant.WIN_RATING_VECTOR.elementAt(Constant.USERS_CURRENT_LEVEL));
				c.setRating(Constant.WIN_LEVEL_RATING);
				c.setLevel_high_score(Constant.LEVEL_SCORE);

				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							ByteArrayOutputStream bos = new ByteArrayOutputStream();
							Serilize.serialize(Constant.WIN_RATING_VECTOR, bos);
							Util.updateRecord(Constant.RMS_TOTAL_LEVELS, bos.toByteArray());
							Util.updateRecord(Constant.RMS_TOTAL_PLAYED, ("" + Constant.TOTAL_PLAYED_LEVEL).getBytes());
							System.out.println("the total lev played in engin========"+Constant.TOTAL_PLAYED_LEVEL);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}).start();

			}
			System.out.println("reset GAME ..............................................................................................................................................");

			GameActivity.apponAds.loadAd(1);

			setEngineGameState(Constant.INGAME_SHOW_GAME_SCORE);
		} else {
			setEngineGameState(Constant.INGAME_ROPE_MOVEMENT_STATE);
		}

	}

	/**
	 * The maximum score counts 200 per diamond for each trolley plus one, and 500 per diamond;
	 * each star takes a third. Example: 3 trolleys and 4 diamonds give 3200 + 2000 = 5200, so
	 * 1733, 3466 and 5199 are the thresholds and a score of 3500 earns 2 stars.
	 */
	private int getWinGameStarRating() {
		int rating = 0;
		int highScore = (Constant.TROLI_HEIGHTS.length + 1) * 200 * Constant.DIAMOND_COUNT + Constant.DIAMOND_COUNT * 500;
		int oneStarScore = highScore / 3;
		int twoStarScore = oneStarScore + oneStarScore;
		int threeStarScore = twoStarScore + oneStarScore;
		System.out.println("Constant.TROLI_HEIGHTS.length " + Constant.TROLI_HEIGHTS.length + "Constant.DIAMOND_COUNT" + Constant.DIAMOND_COUNT);
		System.out.println(" l1:: " + oneStarScore + "  l2 :: " + twoStarScore + "l3 :: " + threeStarScore);
		if (Constant.LEVEL_SCORE >= threeStarScore) {
			System.out.println("output stars is 3");
			System.out.println("level scoew  :: " + Constant.LEVEL_SCORE + "hogh score :: " + highScore);
			Constant.WIN_LEVEL_RATING = 3;
			starAnimOnScoreCnt = 3;
			SoundManager.getInstance().playSound(SoundManager.SOUND_DIAMOND_LEVEL_CLEARED);
			rating = Constant.WIN_LEVEL_RATING;
		} else if (Constant.LEVEL_SCORE >= twoStarScore && Constant.LEVEL_SCORE < threeStarScore) {
			System.out.println("output stars is 2");
			System.out.println("level scoew  :: " + Constant.LEVEL_SCORE + "hogh score :: " + highScore);
			Constant.WIN_LEVEL_RATING = 2;
			starAnimOnScoreCnt = 2;
			SoundManager.getInstance().playSound(SoundManager.SOUND_DIAMOND_LEVEL_CLEARED);
			rating = Constant.WIN_LEVEL_RATING;
		} else if (Constant.LEVEL_SCORE >= oneStarScore && Constant.LEVEL_SCORE < twoStarScore) {
			System.out.println("output stars is 1");
			System.out.println("level scoew  :: " + Constant.LEVEL_SCORE + "hogh score :: " + highScore);
			Constant.WIN_LEVEL_RATING = 1;
			starAnimOnScoreCnt = 1;
			SoundManager.getInstance().playSound(SoundManager.SOUND_DIAMOND_LEVEL_CLEARED);
			rating = Constant.WIN_LEVEL_RATING;
		} else {
			System.out.println("output stars is 0");
			System.out.println("level scoew  :: " + Constant.LEVEL_SCORE + "hogh score :: " + highScore);
			starAnimOnScoreCnt = 0;
			Constant.WIN_LEVEL_RATING = 0;
			SoundManager.getInstance().playSound(SoundManager.SOUND_DIAMOND_LEVEL_FAILED);
		}
		return rating;
	}

	/**
	 * A help screen is never replaced by the pause menu.
	 */
	public void puaseGameEngine() {

		if (engineGameState != Constant.INGAME_PAUSE && engineGameState != Constant.INGAME_HELP_PAUSE) {

			setEngineGameState(Constant.INGAME_PAUSE);

		}
	}

	/**
	 * Clears all three score popups and their credited flags before a new throw.
	 */
	private void resetEffectStarsAnimations() {
		isScore_100_DiamondAnimOver = false;
		effect_stars.getAnim(Constant.ANIMATION_SCORE_100).reset();

		isScore_200_DiamondAnimOver = false;
		effect_stars.getAnim(Constant.ANIMATION_SCORE_200).reset();

		isScore_500_DiamondAnimOver = false;
		effect_stars.getAnim(Constant.ANIMATION_SCORE_500).reset();

		effect_star_anim = -1;
	}

	/**
	 * Each timer period gives the sparkle to the next blinking diamond. Blinking pieces are
	 * collected with their vector indices; the cursor picks one, wraps to the first after the last
	 * with the cursor back at 0, and -1 means none blinks. Example for blinking indices 2 and 5:
	 * 2, 5, 2, 2, 5.
	 */
	private void updatingRandomTimeForStars() {

		if (timer.timePeriod()) {

			if (activeAnim < diamond.size()) {
				Vector checkDimonds = new Vector();
				for (int i = 0; i < diamond.size(); i++) {
					Diamond object = (Diamond) diamond.elementAt(i);
					if (object.isIsAnimActive()) {
						object.setTmpIndex(i);
						checkDimonds.add(object);
					}
				}

				if (tmpIndex < (checkDimonds.size())) {
					activeAnim = ((Diamond) checkDimonds.elementAt(tmpIndex)).getTmpIndex();
					((Diamond) checkDimonds.elementAt(tmpIndex)).setStarAnim(true);
					tmpIndex++;
				} else if (checkDimonds.size() > 0) {
					activeAnim = ((Diamond) checkDimonds.elementAt(0)).getTmpIndex();
					((Diamond) checkDimonds.elementAt(0)).setStarAnim(true);
					tmpIndex = 0;
				} else {
					activeAnim = -1;
					tmpIndex = 0;
				}
				checkDimonds.removeAllElements();

			} else {
				activeAnim = -1;
				tmpIndex = 0;
			}
		}
	}

	/**
	 * Scales for screen width as a percentage difference from the master width: 720 against 480
	 * gives (240 * 100) / 480 = 50, passed to Util.portArray for the trolley speeds. Diamond size,
	 * trolley and machine paddings and the anchor radius come from the loaded frames' sizes and
	 * collision rectangles.
	 */
	private void portingConstants() {

		if (!loaded) {
			loaded = true;

			int xScale = (((Constant.SCREEN_WIDTH - Constant.MASTER_VERSION_WIDTH)) * 100) / Constant.MASTER_VERSION_WIDTH;
			Constant.DIAMOND_WIDTH = g_Diamond.getFrameWidth(0);
			Constant.DIAMOND_HEIGHT = g_Diamond.getFrameHeight(0);

			int[] temp1 = new int[4];
			gTantra.getCollisionRect(Constant.FRAME_ID_TORLI, temp1);
			Constant.DIAMOND_TROLI_PADDING_Y = Constant.DIAMOND_HEIGHT + Math.abs(temp1[1]);

			gTantra.getCollisionRect(Constant.FRAME_ID_MACHINE, temp1);
			Constant.DIAMOND_ON_MACHINE_PADDING_X = temp1[0] + (temp1[2] >> 1) - (Constant.DIAMOND_WIDTH >> 1);
			Constant.DIAMOND_ON_MACHINE_PADDING_Y = Math.abs(temp1[1]) + Constant.DIAMOND_HEIGHT;

			Constant.MOVING_ANCHOR_BOLT_RADIOUS = (g_Diamond.getFrameWidth(0) >> 1) + 1;
			Constant.WALKING_MAN_PADDING_Y = Constant.BG_5.getHeight();
			Constant.DIAMOND_STAR_PADDING = g_Diamond.getFrameWidth(0) / 3;

			System.out.println("ROPE_PADDING_Y  ::" + Constant.WALKING_MAN_PADDING_Y);
			// The machine may overhang the left edge by a third of its frame and must stay two
			// thirds of a frame inside the right edge. Example: a 90-pixel frame gives 30 and 60.
			MACHINE_LEFT_PADDING_X = gTantra.getFrameWidth(Constant.FRAME_ID_MACHINE) / 3;
			MACHINE_RIGHT_PADDING_X = MACHINE_LEFT_PADDING_X + MACHINE_LEFT_PADDING_X;
			System.out.println(" MACHINE_LEFT_PADDING_X " + MACHINE_LEFT_PADDING_X + "  MACHINE_RIGHT_PADDING_X :: " + MACHINE_RIGHT_PADDING_X);
			ROPE_ARC_TO_DIAMOND_PADDING_Y = 0;

			Util.portArray(Constant.tr_Speeds, xScale, Constant.tr_Speeds);

		}

	}

	/**
	 * Undoes the per-load setup so the next load redoes porting. It clears Constant.tr_Speeds, so
	 * it must be filled again before the next loadDiamondObjects, and it zeroes the state history
	 * and canvas menus directly instead of through setEngineGameState.
	 */
	public void unPortingConstants() {
		loaded = false;
		MACHINE_LEFT_PADDING_X = 0;
		MACHINE_RIGHT_PADDING_X =0;
		ROPE_ARC_TO_DIAMOND_PADDING_Y =0;

		Constant.tr_Speeds=null;
		 super_previousGameState=0;
		 previousGameState = 0;
			engineGameState = 0;
			DiamondCanvas.game_State=0;
			DiamondCanvas.ingame_Menu=null;
			DiamondCanvas.game_Menu=null;
	}
}
