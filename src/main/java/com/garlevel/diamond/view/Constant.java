/*
 * Holds the game's shared static configuration. This includes fixed base sizes for a 360x640
 * reference layout and mutable copies of those sizes fitted to the real screen. It also holds
 * image descriptors, numeric codes for game states, menu options, animations and frames, UI text,
 * and game-wide values such as scores and picked indices. port() turns SCREEN_WIDTH and
 * SCREEN_HEIGHT into percent scales, then rewrites each mutable layout or speed field, including
 * several on DiamondEngine and Camera, from its FINAL_ counterpart. unPortingConstants() zeroes
 * those fields again. Every member is static, so all code reads whatever port() last wrote, and
 * the screen size must be assigned before port() runs.
 */
package com.garlevel.diamond.view;

import com.garlevel.diamond.gtantra.GFont;
import com.garlevel.diamond.util.ImageLoadInfo;
import com.garlevel.diamond.util.Util;
import com.garlevel.diamond.view.camera.Camera;
import com.garlevel.diamond.view.camera.CameraEnd;
import com.garlevel.diamond.view.camera.CameraStart;
import com.garlevel.diamond.view.camera.CutScan;

import java.util.Vector;

/**
 * Every member is static, so this class acts as one global table whose starting values come from
 * the initializers below at class load.
 */
public class Constant {
	/**
	 * Reference layout size: each FINAL_ base value is measured in these units, and port()
	 * compares the real screen against them.
	 */
	public static final int MASTER_VERSION_WIDTH = 360;
	public static final int MASTER_VERSION_HEIGHT = 640;

	/**
	 * Both start at 0 and must be set before port(); if they are still 0, port() computes (0 -
	 * 360) * 100 / 360 = -100 for xScale and likewise -100 for yScale.
	 */
	public static int SCREEN_WIDTH = 0;
	public static int SCREEN_HEIGHT = 0;
	/**
	 * Signed percent by which the screen differs from the reference size, filled only by port();
	 * e.g. a 480-wide screen gives (120 * 100) / 360 = 33 after integer truncation, and a 240-wide
	 * one gives -33.
	 */
	public static int xScale;
	public static int yScale;

	public static final int SOFT_KEY_HEIGHT = 30;
	public static final int LSK_VALUE = 0;
	public static final int RSK_VALUE = 1;
	public static final int KEY_LSK = 6;
	public static final int KEY_RSK = 7;
	public static final int SOFT_KEY_PADDING = 25;
	public static final String GAME_TITLE = "Diamond Pick";
	/**
	 * Base value for ROPE_START_REFRENCE_Y; unlike the other FINAL_ fields it is not declared
	 * final, so writing to it changes what the next port() call produces.
	 */
	public static int FINAL_ROPE_START_REFRENCE_Y = 20;
	public static int ROPE_START_REFRENCE_Y = 20;

	// CHALLENGES CAMERA
	public static final CameraEnd CAMERA_END = new CameraEnd();
	/**
	 * Created once at class load; the two final references always point at the same objects, while
	 * CAMERA can be replaced and cutScanCamera stays null until some other code assigns it.
	 */
	public static final CameraStart CAMERA_START = new CameraStart();
	public static CutScan cutScanCamera = null;
	public static Camera CAMERA = new Camera();


	public static final int TROLIS = 9;

	public static boolean GAME_SHUT_DOWN = false;

	/**
	 * Not rescaled by port(), but unPortingConstants() sets both to 0, and only other code can
	 * restore them afterwards.
	 */
	public static int DIAMOND_WIDTH = 40;
	public static int DIAMOND_HEIGHT = 40;

	public static int TOT_HEIGHT = 890;
	public static int MACHINE_POSITION_Y = 560;
	/**
	 * No initializer here, so these arrays are null until assigned elsewhere, and indexing them
	 * before that throws NullPointerException.
	 */
	public static int TROLI_HEIGHTS[] = null;
	public static int tr_Speeds[] = null;
	public static boolean isTroliMoving[] = null;
	public static int DIAMOND_COUNT = 5;
	public static int DIAMOND_GRID_HEIGHT = 60;

	public static int WIN_LEVEL_RATING = 0;
	public static int LEVEL_DIAMOND_SCORE = 0;
	public static int LEVEL_SCORE = 0;

	public static int CURRENT_HISCORE = 0;

	public static ImageLoadInfo SPLASH_IMG = new ImageLoadInfo("splash.jpg",
			(byte) 0);
	public static ImageLoadInfo BG_1 = new ImageLoadInfo("bg01.png",
			(byte) 3);
	public static ImageLoadInfo BG_1A = new ImageLoadInfo("bg01a.png",
			(byte) 3);
	public static ImageLoadInfo BG_2 = new ImageLoadInfo("bg02.png",
			(byte) 3);
	public static ImageLoadInfo BG_2A = new ImageLoadInfo("bg02a.png",
			(byte) 3);
	public static ImageLoadInfo BG_3 = new ImageLoadInfo("bg03.png",
			(byte) 3);
	public static ImageLoadInfo BG_3A = new ImageLoadInfo("bg03a.png",
			(byte) 3);
	public static ImageLoadInfo BG_4 = new ImageLoadInfo("bg04.png",
			(byte) 3);
	public static ImageLoadInfo BG_5 = new ImageLoadInfo("bg05.png",
			(byte) 3);
	public static ImageLoadInfo ANCHOR_IMG = new ImageLoadInfo("anchor.png",
			(byte) 0);
	public static ImageLoadInfo MENU_BG1 = new ImageLoadInfo("menu_bg_1.png",
			(byte) 3);
	public static ImageLoadInfo MENU_BG2 = new ImageLoadInfo("menu_bg_2.png",
			(byte) 3);
	public static ImageLoadInfo MENU_1 = new ImageLoadInfo("menu_0.png",
			(byte) 0);
	public static ImageLoadInfo MENU_2 = new ImageLoadInfo("menu_1.png",
			(byte) 0);
	public static ImageLoadInfo MENU_PIPE = new ImageLoadInfo("menu_pipe.png",
			(byte) 0);
	public static ImageLoadInfo CHALLENGES_BOX = new ImageLoadInfo(
			"challenges_box.png", (byte) 0);
	public static ImageLoadInfo CHALLENGES_STAR = new ImageLoadInfo(
			"challenges_star.png", (byte) 0);
	public static ImageLoadInfo CHALLENGES_LOCK = new ImageLoadInfo(
			"challenges_box_lock.png", (byte) 0);
	public static ImageLoadInfo CHALLENGES_SELECT = new ImageLoadInfo(
			"challenges_box_select.png",
			(byte) 0);
	public static ImageLoadInfo CHALLENGES_MENU_TITLE = new ImageLoadInfo(
			"challenges_textbox.png", (byte) 0);
	public static ImageLoadInfo CHALLENGES_LOCK_ARROW = new ImageLoadInfo(
			"arrow_02.png", (byte) 0);
	public static ImageLoadInfo CHALLENGES_LOCK_ARROW_LEFT = new ImageLoadInfo(
			"arrow_02_b.png", (byte) 0);
	public static ImageLoadInfo CHALLENGES_ARROW = new ImageLoadInfo(
			"arrow_01.png", (byte) 0);
	public static ImageLoadInfo CHALLENGES_ARROW_LEFT = new ImageLoadInfo(
			"arrow_01_b.png", (byte) 0);
	public static ImageLoadInfo IMG_SELECTED_DOT = new ImageLoadInfo(
			"selecteddot.png", (byte) 0);
	public static ImageLoadInfo IMG_UNSELECTED_DOT = new ImageLoadInfo(
			"unselecteddot.png", (byte) 0);

	public static ImageLoadInfo POP_TOP = new ImageLoadInfo("pop_topline.png",
			(byte) 0);
	public static ImageLoadInfo POP_DOWN = new ImageLoadInfo(
			"pop_downline.png", (byte) 0);
	public static ImageLoadInfo POP_LEFT_DOWN = new ImageLoadInfo(
			"pop_left_down.png", (byte) 0);
	public static ImageLoadInfo POP_LEFT_MID = new ImageLoadInfo(
			"pop_left_mid.png", (byte) 0);
	public static ImageLoadInfo POP_LEFT_TOP = new ImageLoadInfo(
			"pop_left_top.png", (byte) 0);
	public static ImageLoadInfo POP_MID = new ImageLoadInfo("pop_midline.png",
			(byte) 0);
	public static ImageLoadInfo POP_RIGHT_DOWN = new ImageLoadInfo(
			"pop_right_down.png", (byte) 0);
	public static ImageLoadInfo POP_RIGHT_MID = new ImageLoadInfo(
			"pop_right_mid.png", (byte) 0);
	public static ImageLoadInfo POP_RIGHT_TOP = new ImageLoadInfo(
			"pop_right_top.png", (byte) 0);
	public static ImageLoadInfo PAUSE_0 = new ImageLoadInfo("pause_button.png",
			(byte) 0);

	public static ImageLoadInfo INGAME_PAUSE_BTN = new ImageLoadInfo(
			"ingame_pause.png", (byte) 0);
	public static ImageLoadInfo SCORE = new ImageLoadInfo("score.png",
			(byte) 0);
	public static ImageLoadInfo BEST_SCORE = new ImageLoadInfo("bestscore.png",
			(byte) 0);
	public static ImageLoadInfo SHOW_SCORE_POPUP = new ImageLoadInfo(
			"popup_0.png", (byte) 0);
	public static ImageLoadInfo SHOW_SCORE_POPUP_STAR_BACKGROUND = new ImageLoadInfo(
			"star_bg.png", (byte) 0);
	public static ImageLoadInfo SHOW_SCORE_POPUP_STAR = new ImageLoadInfo(
			"star_0.png", (byte) 0);
	public static ImageLoadInfo SHOW_SCORE_POPUP_TITLE = new ImageLoadInfo(
			"level_cleared.png", (byte) 0);
	public static ImageLoadInfo SHOW_SCORE_POPUP_FAIL_TITLE = new ImageLoadInfo(
			"level_failed.png", (byte) 0);
	public static ImageLoadInfo SHARE = new ImageLoadInfo("giftbox1.png",
			(byte) 0);
	public static ImageLoadInfo FACEBOOK = new ImageLoadInfo(
			"facebook_icon.png", (byte) 0);

	/**
	 * Scaled popup size written by port() from FINAL_POP_WIDTH with xScale and from
	 * FINAL_POP_HEIGHT with yScale; the initial 250 and 320 match the unscaled base.
	 */
	public static int POP_HEIGHT = 320;
	public static int POP_WIDTH = 250;
	public static int POP_X;
	public static int POP_Y;

	public static int SHOW_SCORE_POPUP_X;
	public static int SHOW_SCORE_POPUP_Y;
	/**
	 * The mutable arrays receive scaled positions in port(), while the FINAL_ copies keep the
	 * reference values that port() passes in as the source, so repeated port() calls start from
	 * the same base.
	 */
	public static int[] SHOW_SCORE_POPUP_STAR_X = new int[] { 109, 180, 250 };
	public static final int[] FINAL_SHOW_SCORE_POPUP_STAR_X = new int[] { 109,
			180, 250 };
	public static int[] SHOW_SCORE_POPUP_STAR_Y = new int[] { 330, 312, 330 };
	public static final int[] FINAL_SHOW_SCORE_POPUP_STAR_Y = new int[] { 330,
			312, 330 };

	public static int HELP_X;
	public static int HELP_Y;
	public static int HELP_WIDTH;
	public static int HELP_HEIGHT;
	/**
	 * Scaled in port() from FINAL_HELP_PADDING and FINAL_HELP_POPUP_PADDING with yScale; until
	 * then they hold the unscaled base.
	 */
	public static int HELP_PADDING = 40;
	public static int HELP_POPUP_PADDING = 50;
	public static ImageLoadInfo HELP_CLOSE = new ImageLoadInfo("x_button.png",
			(byte) 0);
	public static int HELP_CLOSE_X;
	public static int HELP_CLOSE_Y;
	public static int HELP_CLOSE_PADDING = 40;

	public static int STAR_PADDING_Y = 60;
	public static int STAR_SCORE_PADDING_Y = 180;

	public static final int STAR_1 = 45;
	public static final int STAR_2 = 46;
	public static final int STAR_3 = 47;

	public static boolean QUICK_HELP = false;
	public static int LSK_X = 13;
	public static int RSK_X;
	public static int LSK_Y;

	public static int LSK_HT = 30;
	public static final int FINAL_LSK_HT = 30;
	public static int INGAME_ARROW_X;
	public static int INGAME_ARROW_Y;
	public static int INGAME_ARROW_WIDTH = 40;
	public static final int FINAL_INGAME_ARROW_WIDTH = 40;
	public static int INGAME_ARROW_HEIGHT = 35;
	public static final int FINAL_INGAME_ARROW_HEIGHT = 35;
	public static final int FINAL_LSK_X = 13;
	public static int MENU_IMG_PADDING = 20;
	public static final int FINAL_MENU_IMG_PADDING = 20;
	public static final int MENU_IMG_HEIGHT = 70;

	public static final int FINAL_THROWING_DIMOND_UPDATING_VELOCITY = 12;
	public static final int THROWING_DIMOND_DEFAULT_ANGLE = 90;

	public static GFont GFONT;
	public static GFont SOFT_GFONT;

	public static GFont CHALLANGE_GFONT;

	public static final int LOGO_WAIT_TIME = 1000;

	/**
	 * Top-level state codes occupy 0 to 9 plus 33 and 34, so none collides with the in-game codes
	 * 10 to 32 below.
	 */
	public static final int STATE_LOGO = 0;
	public static final int STATE_LOAD_MENU = 2;
	public static final int STATE_SPLASH = 1;
	public static final int STATE_MENU = 3;
	public static final int STATE_LOAD_GAME = 4;
	public static final int STATE_LOAD_NEXT_GAME = 5;
	public static final int STATE_CHALLENGE_MENU = 6;
	public static final int STATE_GAME_OVER_CONIDTION = 9;
	public static final int STATE_PLAY_CHALLANGE = 7;
	public static final int STATE_CREDITS = 8;
	public static final int STATE_UNLOAD_INGAME_RES = 33;
	public static final int STATE_EXIT = 34;

	/**
	 * In-game sub-state codes numbered 10 to 32 in one run, kept apart from the STATE_ values
	 * above.
	 */
	public static final int INGAME_ENTRY_CUT_SCAN = 10;
	public static final int INGAME_ROPE_MOVEMENT_STATE = 11;
	public static final int INGAME_ROPE_COLLISION_SEARCH_STATE = 12;
	public static final int INGAME_ROPE_COLLISION_GOT_DIMOND = 13;
	public static final int INGAME_ROPE_COLLISION_PICK_DIMOND = 14;
	public static final int INGAME_ROPE_COLLISION_PICK_DIMOND_ANIMATION = 15;
	public static final int INGAME_MACHINE_DIAMOND_RICHED_CONDITION = 16;
	public static final int INGAME_ROPE_COLLISION_WRONG_DIMOND = 17;
	public static final int INGAME_ROPE_COLLISION_OBSTACLE = 18;
	public static final int INGAME_DIMOND_ON_ROPE_MACHIN = 19;
	public static final int INGAME_ROPE_COLLISION_PULL_BACK_STATE = 20;
	public static final int INGAME_JUMP_ON_MOVING_MACHINS = 21;
	public static final int INGAME_JUMP_ON_ANOTHER_MOVING_MACHINS = 22;
	public static final int INGAME_DIMOND_ON_MACHIN = 23;
	public static final int INGAME_STRAT_MOVING_TROLI = 24;
	public static final int INGAME_DIMOND_FALLING = 25;
	public static final int INGAME_DIMOND_FALLED_IN_TROLI = 26;
	public static final int INGAME_WALKING_MAN_ACTIVIATED = 27;
	public static final int INGAME_SHOW_GAME_SCORE = 28;
	public static final int INGAME_PAUSE = 29;
	public static final int INGAME_PAUSE_NEXT_LEVEL = 30;
	public static final int INGAME_CALL_PAUSE = 31;
	public static final int INGAME_HELP_PAUSE = 32;

	public static final String IN_GAME_HELP_AT_START = "Drag left or drag right to move machine and accelerate the rope movement."
			+ "Tap screen to shoot and grab the blinking diamond.";

	public static final String IN_GAME_HELP_AT_DIAMOND_THROW = "Tap the screen to throw diamond.";

	public static final String CHALLENGES_TITLE = "Challenges";
	public static final String CREDIT_TITLE = "Credits";

	public static final String CREDIT_STR = "DIAMOND PICK\nv 2.6 ~ 2012\nExample Games\n\n"
			+ "INFO www.studio.example\ninfo@studio.example\n\n"
			+ "PROGRAMMER\nMr. Developer One \nMiss. Developer Two\n\n"
			+ "ART DIRECTOR\nArtist One\n\n"
			+ "QUALITY ASSUR.\nTester One\n\n" + "C.T.O\nTech Lead One";

	public static final String NEXT_STR = "Are You Sure? Do You Want To Play Next Level?";

	/**
	 * OPT_CHALLENGES to OPT_EXIT (0 to 3) match the row indices of MENU_STR; OPT_NEW_GAME is -1
	 * and has no row there.
	 */
	public static final int OPT_NEW_GAME = -1;
	public static final int OPT_CHALLENGES = 0;
	public static final int OPT_SOUND = 1;
	public static final int OPT_CREDITS = 2;
	public static final int OPT_EXIT = 3;

	public static final int INGAME_OPT_RESUME = 0;
	public static final int INGAME_OPT_SOUND = 1;
	public static final int INGAME_OPT_NEW_GAME = 2;
	public static final int INGAME_OPT_NEXT_LEVEL = 3;
	public static final int INGAME_OPT_MAIN_MENU = 4;

	/**
	 * One row per menu option; the sound row carries two labels, "Sound On" at index 0 and "Sound
	 * Off" at index 1, while every other row has one.
	 */
	public static final String MENU_STR[][] = { { "Challenges" },
			{ "Sound On", "Sound Off" }, { "Credits" }, { "Exit" } };
	/**
	 * Row indices line up with INGAME_OPT_RESUME to INGAME_OPT_MAIN_MENU (0 to 4), with the same
	 * two-label layout for sound.
	 */
	public static final String INGAME_MENU_STR[][] = { { "Resume" },
			{ "Sound On", "Sound Off" }, { "New Game" }, { "Next Level" },
			{ "Main Menu" } };

	public static final int MENU_PADDING = 20;
	public static final int MENU_POINTER_HEIGHT = 60;
	public static final int MENU_POINTER_WIDTH = 190;

	public static String WIN_LOST_STR1 = "TOTAL DIAMONDS ";
	public static String WIN_LOST_STR2 = "WIN DIAMONDS ";
	public static String WIN_LOST_STR3 = "LOST DIAMONDS ";

	public static int CHALLENGES_PADDING = 12;
	public static int CHALLENGES_STAR_X = 7;
	public static int CHALLENGES_STAR_Y = 36;
	public static int CHALLENGES_STAR_PADDING = 5;

	public static final int CH_PADDING_X = 45;
	public static final int CH_PADDING_Y = 5;
	public static final int CH_LINES_COUNT = 4;

	public static final int C_COUNT = 3;

	public static int INGAME_MENU_PADDING = 30;
	public static final int FINAL_INGAME_MENU_PADDING = 30;
	public static final int FINAL_HELP_POPUP_PADDING = 50;
	public static final int FINAL_HELP_PADDING = 40;

	public static int INGAME_HELP_PADDING = 10;
	public static final int FINAL_INGAME_HELP_PADDING = 10;
	// animation ID
	public static final int ANIMATION_MACHINE = 0;
	public static final int ANIMATION_NORMAL_STARS = 1;
	public static final int ANIMATION_PERFECT_STARS_INTROLLI = 2;
	public static final int ANIMATION_PULLY_SHOCKUP = 3;
	public static final int ANIMATION_DAIMOND_IN_BUKET = 4;
	public static final int ANIMATION_PULLY_SHOCKUP_ANOTHER = 5;
	public static final int ANIMATION_MAN_SMOKING = 6;
	public static final int ANIMATION_SAM_WALKING = 1;
	public static final int ANIMATION_COLLISION_SAM_WALKING = 2;
	public static final int ANIMATION_SAM_HAPPY = 2;
	public static final int ANIMATION_PICKED_DIAMOND_STARS = 0;
	public static final int ANIMATION_SCORE_100 = 3;
	public static final int ANIMATION_SCORE_200 = 4;
	public static final int ANIMATION_SCORE_500 = 5;

	/**
	 * Unique IDs 10 to 15 and 20 to 22; unlike the animation indices above, none of them repeats.
	 */
	public static final int ANIMATION_PICKED_DIAMOND_STARS_UID = 10;
	public static final int ANIMATION_NORMAL_STARS_UID = 11;
	public static final int ANIMATION_PERFECT_STARS_INTROLLII_UID = 12;
	public static final int ANIMATION_SCORE_100I_UID = 13;
	public static final int ANIMATION_SCORE_200I_UID = 14;
	public static final int ANIMATION_SCORE_500I_UID = 15;

	public static final int ANIMATION_SCORE_STAR_BLAST_1_UID = 20;
	public static final int ANIMATION_SCORE_STAR_BLAST_2_UID = 21;
	public static final int ANIMATION_SCORE_STAR_BLAST_3_UID = 22;

	public static final int FRAME_ID_TORLI = 8;
	public static final int FRAME_ID_MACHINE = 1;
	public static final int FRAME_ID_WALKING_MAN = 2;
	public static final int FRAME_ID_500 = 18;
	public static final int FRAME_ID_100 = 12;
	public static final int FRAME_ID_200 = 21;

	public static final int DIAMOND_CHANGE_FACTOR = 6;

	/**
	 * Diamond kinds numbered 0 to 5, so DIAMOND_FRAME_MIN and DIAMOND_FRAME_MAX below bound them
	 * inclusively.
	 */
	public static final int DIAMOND_1 = 0;
	public static final int DIAMOND_2 = 1;
	public static final int DIAMOND_3 = 2;
	public static final int DIAMOND_4 = 3;
	public static final int DIAMOND_5 = 4;
	public static final int DIAMOND_6 = 5;

	/**
	 * One past DIAMOND_6, so it lies outside the DIAMOND_FRAME_MIN..MAX range.
	 */
	public static final int EMPTY_DIAMOND_ID = 6;

	public static final int DIAMOND_FRAME_MIN = DIAMOND_1;
	public static final int DIAMOND_FRAME_MAX = DIAMOND_6;

	/**
	 * Scaled in port() from FINAL_ROPE_ARC_REDIUS with yScale and zeroed by unPortingConstants().
	 */
	public static int ROPE_ARC_REDIUS = 100;
	public static final int FINAL_ROPE_ARC_REDIUS = 100;

	public static int DIAMOND_BOX_WIDTH;
	public static int DIAMOND_BOX_HEIGHT;

	/**
	 * Direction and fire codes 1 to 5, each value used once.
	 */
	public static final int UP = 4;
	public static final int DOWN = 5;
	public static final int FIRE = 1;
	public static final int LEFT = 2;
	public static final int RIGHT = 3;

	public static final int OBSTACLE_COUNT = 2;
	/**
	 * Both indices start at -1, which is not a valid array index.
	 */
	public static int DIAMOND_CURRENT_PICKED_INDEX = -1;
	public static int DROPING_DIAMOND_INDEX = -1;
	public static int OBSTACLE_INDEX_IN_GT = 5;

	/**
	 * Scaled in port() from FINAL_THROWING_DIMOND_UPDATING_VELOCITY with yScale; the initial 12
	 * equals the base.
	 */
	public static int THROWING_DIMOND_UPDATING_VELOCITY = 12;
	public static final int FINAL_POP_WIDTH = 250;
	public static final int FINAL_POP_HEIGHT = 320;

	public static int WALKING_MAN_PADDING_Y = 67;

	public static final int DIAMOND_SHINE_PADDING_X = 30;
	public static final int DIAMOND_SHINE_PADDING_Y = 15;
	public static int DIAMOND_ON_MACHINE_PADDING_X = 52;
	public static int DIAMOND_ON_MACHINE_PADDING_Y = 16;

	public static int DIAMOND_STAR_PADDING = 10;
	// variable for animation

	public static int STAR_ANIM_WAIT_TIME = 5;

	/**
	 * Same values as KEY_LSK and KEY_RSK, but these two are not final and can be reassigned.
	 */
	public static int KEY_SOFT_LEFT = 6;
	public static int KEY_SOFT_RIGHT = 7;

	public static final int MACHINE_BARS = 7;

	public static int THROWING_DIMOND_DEFAULT_VELOCITY = 53;

	public static int DIAMOND_TROLI_PADDING_Y = 50;

	public static final int BLINKING_DIAMOND_COUNT = 2;

	public static int MOVING_ANCHOR_BOLT_RADIOUS = 20;

	public static boolean LEVEL_PLAY = true;

	public static int TOTAL_PLAYED_LEVEL = 0;

	public static int USERS_CURRENT_LEVEL = 0;
	public static int WIN_DIAMOND = 0;
	public static int LOOSE_DIAMOND = 0;

	public static String RMS_TOTAL_PLAYED = "rmstotalplayed1";

	public static String RMS_TOTAL_LEVELS = "rmstotallevel";

	public static int TOTAL_CHALLENGES = 0;
	/**
	 * Raw Vector with no initializer, so it is null until other code assigns it.
	 */
	public static Vector WIN_RATING_VECTOR;
	public static int DROPING_DIAMOND_ID = -1;

	/**
	 * Must run after SCREEN_WIDTH and SCREEN_HEIGHT hold the real screen size. It fills xScale and
	 * yScale first, then each scaled field is derived from its fixed base through
	 * Util.getScaleValue or Util.portArray with one of the two scales.
	 */
	public static void port() {

		// Integer arithmetic truncates toward zero; for an 800-high screen yScale = (160 * 100) /
		// 640 = 25, and a screen equal to the reference size gives 0 for both scales.
		xScale = ((SCREEN_WIDTH - MASTER_VERSION_WIDTH) * 100)
				/ MASTER_VERSION_WIDTH;
		yScale = ((SCREEN_HEIGHT - MASTER_VERSION_HEIGHT) * 100)
				/ MASTER_VERSION_HEIGHT;
		// Prints the screen size to standard output, which has no effect on the computed values.
		System.out.println("sc ht=======" + SCREEN_HEIGHT + "sc wth====="
				+ SCREEN_WIDTH);

		ROPE_ARC_REDIUS = Util.getScaleValue(FINAL_ROPE_ARC_REDIUS, yScale);
		ROPE_START_REFRENCE_Y = Util.getScaleValue(FINAL_ROPE_START_REFRENCE_Y,
				yScale);

		// Writes speeds and paddings straight into static fields of DiamondEngine and Camera, so
		// calling port() changes those classes' state as well as this one's.
		DiamondEngine.ROPE_PADDING_Y = Util.getScaleValue(DiamondEngine.FINAL_ROPE_PADDING_Y, yScale);
		DiamondEngine.MACHINE_MOVEMENT_SPEED = Util
				.getScaleValue(DiamondEngine.FINAL_MACHINE_MOVEMENT_SPEED, yScale);
		Camera.DEFAULT_CAMERA_SPEED = Util.getScaleValue(Camera.FINAL_DEFAULT_CAMERA_SPEED, yScale);
		DiamondEngine.LINE_UPDATING_SPEED = Util.getScaleValue(DiamondEngine.FINAL_LINE_UPDATING_SPEED, yScale);
		THROWING_DIMOND_UPDATING_VELOCITY = Util.getScaleValue(
				FINAL_THROWING_DIMOND_UPDATING_VELOCITY, yScale);

		// FINAL_DIAMOND_GRID_HEIGHT is declared further down the class; as a compile-time constant
		// it already holds 60 when port() runs.
		DIAMOND_GRID_HEIGHT = Util.getScaleValue(FINAL_DIAMOND_GRID_HEIGHT, yScale);
		DiamondEngine.MAX_ROPE_MOVEMENT_SPEED = Util.getScaleValue(DiamondEngine.FINAL_MAX_ROPE_MOVEMENT_SPEED, yScale);
		DiamondEngine.MIN_ROPE_MOVEMENT_SPEED = Util.getScaleValue(DiamondEngine.FINAL_MIN_ROPE_MOVEMENT_SPEED, yScale);

		MENU_IMG_PADDING = Util.getScaleValue(FINAL_MENU_IMG_PADDING, yScale);

		// The challenge-screen offsets, vertical ones included, use xScale, so they follow the
		// screen width rather than the height.
		CHALLENGES_PADDING = Util.getScaleValue(FINAL_CHALLENGES_PADDING, xScale);
		CHALLENGES_STAR_X = Util.getScaleValue(FINAL_CHALLENGES_STAR_X, xScale);
		// Wide screens get the plain scaled value minus 4; e.g. at 720 wide xScale = (360 * 100) /
		// 360 = 100, and the star Y ends 4 below what a narrower screen's formula would give for
		// that scale.
		if (SCREEN_WIDTH >= 700) {
			CHALLENGES_STAR_Y = Util.getScaleValue(FINAL_CHALLENGES_STAR_Y, xScale) - 4;
		} else {
			CHALLENGES_STAR_Y = Util
					.getScaleValue(FINAL_CHALLENGES_STAR_Y, xScale);
		}

		CHALLENGES_STAR_PADDING = Util.getScaleValue(FINAL_CHALLENGES_STAR_PADDING,
				xScale);

		// Width follows xScale and height follows yScale, so the popup's proportions change when
		// the two scales differ.
		POP_WIDTH = Util.getScaleValue(FINAL_POP_WIDTH, xScale);

		POP_HEIGHT = Util.getScaleValue(FINAL_POP_HEIGHT, yScale);

		INGAME_MENU_PADDING = Util.getScaleValue(
				FINAL_INGAME_MENU_PADDING, yScale);
		HELP_POPUP_PADDING = Util.getScaleValue(FINAL_HELP_POPUP_PADDING,
				yScale);
		HELP_PADDING = Util.getScaleValue(FINAL_HELP_PADDING, yScale);
		INGAME_HELP_PADDING = Util.getScaleValue(FINAL_INGAME_HELP_PADDING,
				xScale);
		LSK_X = Util.getScaleValue(FINAL_LSK_X, xScale);
		LSK_HT = Util.getScaleValue(FINAL_LSK_HT, xScale);
		INGAME_ARROW_WIDTH = Util.getScaleValue(FINAL_INGAME_ARROW_WIDTH, xScale);
		INGAME_ARROW_HEIGHT= Util.getScaleValue(FINAL_INGAME_ARROW_HEIGHT, xScale);
		// Passes the mutable array to fill, the scale, and the FINAL_ array as the unscaled
		// source; X positions use xScale and Y positions use yScale.
		Util.portArray(SHOW_SCORE_POPUP_STAR_X, xScale,
				FINAL_SHOW_SCORE_POPUP_STAR_X);

		Util.portArray(SHOW_SCORE_POPUP_STAR_Y, yScale,
				FINAL_SHOW_SCORE_POPUP_STAR_Y);

		// Both star paddings are rescaled from their fixed bases with yScale.
		STAR_PADDING_Y = Util.getScaleValue(FINAL_STAR_PADDING_Y, yScale);
		STAR_SCORE_PADDING_Y = Util.getScaleValue(FINAL_STAR_SCORE_PADDING_Y,
				yScale);

	}

	/**
	 * Fixed base values read by port(); these never change, unlike the mutable fields of the same
	 * names without the prefix.
	 */
	public static final int FINAL_DIAMOND_GRID_HEIGHT = 60;

	public static final int FINAL_CHALLENGES_PADDING = 12;
	public static final int FINAL_CHALLENGES_STAR_X = 7;
	public static final int FINAL_CHALLENGES_STAR_Y = 36;
	public static final int FINAL_CHALLENGES_STAR_PADDING = 5;

	public static final int FINAL_STAR_PADDING_Y = 60;
	public static final int FINAL_STAR_SCORE_PADDING_Y = 180;

	/**
	 * Zeroes the fields that port() scales, several that port() does not set, and the
	 * DiamondEngine and Camera statics, so later reads get 0 until port() or other code assigns
	 * them again.
	 */
	public static void unPortingConstants() {
		ROPE_ARC_REDIUS = 0;
		ROPE_START_REFRENCE_Y = 0;
		DiamondEngine.ROPE_PADDING_Y = 0;
		DiamondEngine.MACHINE_MOVEMENT_SPEED = 0;
		Camera.DEFAULT_CAMERA_SPEED = 0;
		DiamondEngine.LINE_UPDATING_SPEED = 0;
		THROWING_DIMOND_UPDATING_VELOCITY = 0;

		DIAMOND_GRID_HEIGHT = 0;
		DiamondEngine.MAX_ROPE_MOVEMENT_SPEED = 0;
		DiamondEngine.MIN_ROPE_MOVEMENT_SPEED = 0;

		MENU_IMG_PADDING = 0;

		CHALLENGES_PADDING = 0;
		CHALLENGES_STAR_X = 0;
		CHALLENGES_STAR_Y = 0;
		CHALLENGES_STAR_PADDING = 0;

		POP_WIDTH = 0;

		POP_HEIGHT = 0;

		INGAME_MENU_PADDING = 0;
		HELP_POPUP_PADDING = 0;
		HELP_PADDING = 0;

		LSK_X = 0;
		LSK_HT = 0;
		INGAME_ARROW_WIDTH = 0;
		INGAME_ARROW_HEIGHT = 0;
		// Drops both scaled star arrays; their FINAL_ sources stay intact, and the mutable fields
		// stay null until something assigns new arrays.
		SHOW_SCORE_POPUP_STAR_X = null;

		SHOW_SCORE_POPUP_STAR_Y = null;

		STAR_PADDING_Y = 0;
		STAR_SCORE_PADDING_Y = 0;

		// port() never writes these fields, so after this reset they remain 0 unless other code
		// sets them again.
		DIAMOND_WIDTH = 0;
		DIAMOND_HEIGHT = 0;

		DIAMOND_TROLI_PADDING_Y = 0;
		DIAMOND_ON_MACHINE_PADDING_X = 0;
		DIAMOND_ON_MACHINE_PADDING_Y = 0;

		MOVING_ANCHOR_BOLT_RADIOUS = 0;
		WALKING_MAN_PADDING_Y = 0;
		DIAMOND_STAR_PADDING = 0;

	}
}
