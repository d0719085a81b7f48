/*
 * Runs the game as a state machine keyed by the static game_State: each paint call first runs
 * gameUpdate and then gamePaint for the current state, and touch events go to whichever screen
 * object that state owns. setGameState is the one place states change; it switches ads on or off,
 * starts a LoaderClass thread for the logo and loading states, and starts the title track. The
 * loader thread loads fonts, saved progress, menu or in-game images and level data off the UI
 * thread, then calls setGameState itself to move on. Exit and rating dialogs store the rate flag
 * and counter in GlobalStorage before leaving or loading the next level.
 */
package com.garlevel.diamond.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.view.KeyEvent;

import com.garlevel.diamond.UI.ChallengesMenu;
import com.garlevel.diamond.UI.CornersPNGBox;
import com.garlevel.diamond.UI.CreditsScreen;
import com.garlevel.diamond.UI.CustomCanvas;
import com.garlevel.diamond.UI.GameMenu;
import com.garlevel.diamond.UI.InGameMenu;
import com.garlevel.diamond.gtantra.GAnim;
import com.garlevel.diamond.gtantra.GFont;
import com.garlevel.diamond.gtantra.GTantra;
import com.garlevel.diamond.gtantra.GraphicsUtil;
import com.garlevel.diamond.util.GameActivity;
import com.garlevel.diamond.util.GameCanvas;
import com.garlevel.diamond.util.GlobalStorage;
import com.garlevel.diamond.util.ImageLoadInfo;
import com.garlevel.diamond.util.Resources;
import com.garlevel.diamond.util.SoundManager;
import com.garlevel.diamond.util.Util;
import com.garlevel.diamond.view.Listners.DragMovementListener;
import com.garlevel.diamond.view.model.DimondModel;
import com.garlevel.diamond.view.model.LevelLoader;
import com.garlevel.diamond.view.model.ObstacleModel;
import com.garlevel.diamond.view.model.TrolliModel;
import com.garlevel.diamond.view.util.TouchNevigation;
import com.garlevel.diamond.view.util.Utility;
import com.garlevel.serilize.DimondSerilize;
import com.garlevel.serilize.Serilize;

import java.io.ByteArrayInputStream;
import java.util.Vector;

/**
 * Implements DragMovementListener only so the constructor can register with TouchNevigation; the
 * callback below does nothing, and drags arrive through pointerDragged instead.
 */
public class DiamondCanvas extends GameCanvas implements DragMovementListener {

	/**
	 * Static and shared by the UI thread and the loader thread; LoaderClass picks its branch from
	 * the value it reads when run() starts, so it must hold the loading state before the thread is
	 * started.
	 */
	public static int game_State = Constant.STATE_LOGO;
	public GTantra gTantra = new GTantra();
	public DiamondEngine diamondEngine;

	public GAnim machineAnimation;

	public static final int DOWN_PERSET = 15;
	public static DiamondCanvas diamondCanvas;

	/**
	 * Goes up by one on each splash frame; its parity decides whether the prompt is drawn.
	 */
	private int counter;
	private static final String loadingStrips = "Loading...";

	/**
	 * These screens and the popup stay null until loadMenuResources or loadIngameResources builds
	 * them, so paint and touch paths that use them depend on those loads having run.
	 */
	public static GameMenu game_Menu;
	public static InGameMenu ingame_Menu;
	public static CornersPNGBox popup;
	public ChallengesMenu challenges_Menu;
	public static boolean rateNever = false;;

	CreditsScreen credit_Screen;
	CustomCanvas custom_Obj;
	/**
	 * Set by hideNotify when the app is hidden during a level load, and cleared when a loader run
	 * starts and on the splash tap; setGameState reads it to pause a level that was being loaded
	 * while hidden.
	 */
	public static boolean IS_LOAD_LEVEL_INTERRUPT = false;
	public static boolean IS_LOAD_NEXT_LEVEL_INTERRUPT = false;
	/**
	 * Shared by loadGameChallenges, which reads the level for USERS_CURRENT_LEVEL into
	 * LevelLoader.currentLevel.
	 */
	private static LevelLoader loader = new LevelLoader();
	/**
	 * Assigned in the constructor; the static setGameState dereferences it, so no state change may
	 * happen before a DiamondCanvas exists.
	 */
	static DiamondCanvas instance;
	/**
	 * Restored from GlobalStorage in rateUsAndExit; the rating dialog compares it with 8 and
	 * writes it back on each button.
	 */
	public static int rateCounter;;
	public static boolean rateActivated = false;

	private ImageLoadInfo info = null;
	/**
	 * Created on the first logo frame and dropped on the first splash update, so the logo bitmap
	 * is held only while the logo shows.
	 */
	private Bitmap logo_Image = null;
	
	/**
	 * Makes the splash state enable ads and request one only on its first update, not on every
	 * frame.
	 */
	public boolean isAdsShownAtStart = false;
	

	/**
	 * instance is assigned before setGameState runs at the end, because setGameState calls
	 * instance.startLoaderThread; entering STATE_LOGO here starts the first loader thread.
	 */
	public DiamondCanvas(Context context) {
		super(context);
		instance = this;
		TouchNevigation.getInstance().setDragMovementListener(this);
		// The view size stored here is what initData later uses to place popups, help boxes and
		// soft keys.
		Constant.SCREEN_HEIGHT = getHeight();
		Constant.SCREEN_WIDTH = getWidth();
		
		SoundManager.getInstance().initSounds(context);
		Constant.port();
		setGameState(Constant.STATE_LOGO);

	}

	@Override
	public void update() {

	}

	@Override
	public void hideNotify() {
		SoundManager.getInstance().stopSound();
		SoundManager.getInstance().stopTitleTrack();
		if (game_State == Constant.STATE_PLAY_CHALLANGE && DiamondEngine.engineGameState != Constant.INGAME_HELP_PAUSE) {
			if (DiamondEngine.engineGameState != Constant.INGAME_PAUSE) {
				System.out.println("   protected void puases <<<<<<<<<<<<<<<<<<<");
				diamondEngine.puaseGameEngine();
			}
		}

		// remember that a level load was interrupted
		if (game_State == Constant.STATE_LOAD_GAME || game_State == Constant.STATE_LOAD_NEXT_GAME) {
			DiamondCanvas.IS_LOAD_LEVEL_INTERRUPT = true;
		} else {
			DiamondCanvas.IS_LOAD_LEVEL_INTERRUPT = false;
		}

	}

	@Override
	public void showNotify() {

		if ((game_State == Constant.STATE_PLAY_CHALLANGE && DiamondEngine.getEngineGameState() != Constant.INGAME_PAUSE) || game_State == Constant.STATE_CREDITS
				|| game_State == Constant.STATE_CHALLENGE_MENU || game_State == Constant.STATE_MENU) {
			SoundManager.getInstance().playTitleTrack();
		}

	}

	/**
	 * Loads every menu image, then builds fresh menu, credits and challenge objects and a new
	 * DiamondEngine, so each return to the menu discards the previous engine and its state.
	 */
	public void loadMenuResources() {
		Constant.MENU_BG1.loadImage();
		Constant.MENU_BG2.loadImage();
		Constant.MENU_1.loadImage();
		Constant.MENU_2.loadImage();
		Constant.MENU_PIPE.loadImage();
		Constant.CHALLENGES_BOX.loadImage();
		Constant.CHALLENGES_STAR.loadImage();
		Constant.CHALLENGES_LOCK.loadImage();
		Constant.CHALLENGES_ARROW.loadImage();
		Constant.CHALLENGES_LOCK_ARROW.loadImage();
		Constant.CHALLENGES_ARROW_LEFT.loadImage();

		Constant.CHALLENGES_LOCK_ARROW_LEFT.loadImage();

		Constant.MENU_PIPE.loadImage();
		Constant.CHALLENGES_MENU_TITLE.loadImage();
		Constant.IMG_SELECTED_DOT.loadImage();
		Constant.IMG_UNSELECTED_DOT.loadImage();
		Constant.PAUSE_0.loadImage();
		Constant.SHARE.loadImage();
		Constant.FACEBOOK.loadImage();
		game_Menu = new GameMenu(Constant.GFONT, Constant.MENU_STR, "", "", "");
		credit_Screen = new CreditsScreen(Constant.SOFT_GFONT,
				"DIAMOND PICK\nv 2.6 ~ 2012\nExample Games Studio\n\nINFO www.studio.example\ninfo@studio.example\n\nPROGRAMMER\nMr. Alex Sample \nMiss. Jane Doe\n\nART DIRECTOR\nChris Person\n\nQUALITY ASSUR.\nPat Tester\n\nC.T.O\nSam Placeholder",
				"Back", "", "");
		challenges_Menu = new ChallengesMenu("Back", "Select", "");
		diamondEngine = new DiamondEngine();
	}

	/**
	 * Loads the popup, score and pause images, then builds the popup box from the corner and edge
	 * pieces loaded just above, along with the in-game menu.
	 */
	public void loadIngameResources() {
		Constant.POP_DOWN.loadImage();
		Constant.POP_LEFT_DOWN.loadImage();
		Constant.POP_LEFT_MID.loadImage();
		Constant.POP_LEFT_TOP.loadImage();
		Constant.POP_MID.loadImage();
		Constant.POP_RIGHT_DOWN.loadImage();
		Constant.POP_RIGHT_MID.loadImage();
		Constant.POP_RIGHT_TOP.loadImage();
		Constant.POP_TOP.loadImage();
		Constant.PAUSE_0.loadImage();
		Constant.INGAME_PAUSE_BTN.loadImage();
		Constant.HELP_CLOSE.loadImage();
		Constant.SCORE.loadImage();
		Constant.BEST_SCORE.loadImage();
		Constant.SHOW_SCORE_POPUP.loadImage();
		Constant.SHOW_SCORE_POPUP_STAR.loadImage();
		Constant.SHOW_SCORE_POPUP_TITLE.loadImage();
		Constant.SHOW_SCORE_POPUP_FAIL_TITLE.loadImage();
		Constant.ANCHOR_IMG.loadImage();
		popup = new CornersPNGBox(Constant.POP_LEFT_TOP.getImage(),
				Constant.POP_RIGHT_TOP.getImage(), Constant.POP_LEFT_DOWN.getImage(), Constant.POP_RIGHT_DOWN.getImage(),
				Constant.POP_TOP.getImage(), Constant.POP_LEFT_MID.getImage(), Constant.POP_RIGHT_MID.getImage(),
				Constant.POP_DOWN.getImage(), 0xff6d3e30);

		ingame_Menu = new InGameMenu(Constant.GFONT, Constant.INGAME_MENU_STR);
	}

	/**
	 * Reads the three fonts from their .GT files, each paired with the string of characters it
	 * holds, and derives layout from the stored screen size. Centering uses a right shift by one:
	 * a 480-wide screen and a 400-wide popup give POP_X = (480 - 400) >> 1 = 40.
	 */
	private void initData() {
		Constant.GFONT = new GFont(GTantra.getFileByteData("/font_revue_bt.GT", context),
				"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.~<>", true);
		Constant.CHALLANGE_GFONT = new GFont(GTantra.getFileByteData("/no_font.GT", context), "0123456789", true);
		Constant.SOFT_GFONT = new GFont(GTantra.getFileByteData("/font_verdana.GT", context),
				"ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789!@#$%^&*()_+:-\\?,.~<>", true);
		Constant.INGAME_ARROW_X = Constant.SCREEN_WIDTH - Constant.INGAME_ARROW_WIDTH;
		Constant.INGAME_ARROW_Y = Constant.SCREEN_HEIGHT - Constant.INGAME_ARROW_HEIGHT;
		// Places the right soft key so "Select" in the soft font ends 3 pixels from the right
		// edge.
		Constant.RSK_X = Constant.SCREEN_WIDTH - (Constant.SOFT_GFONT.getStringWidth("Select") + 3);
		Constant.LSK_Y = Constant.SCREEN_HEIGHT - Constant.LSK_HT;
		Constant.POP_X = (Constant.SCREEN_WIDTH - Constant.POP_WIDTH) >> 1;
		Constant.POP_Y = (Constant.SCREEN_HEIGHT - Constant.POP_HEIGHT) >> 1;
		// The help box takes half the screen height minus the padding and the full width minus 20
		// pixels, and is then centered the same way as the popup.
		Constant.HELP_HEIGHT = (Constant.SCREEN_HEIGHT >> 1) - Constant.HELP_POPUP_PADDING;
		Constant.HELP_WIDTH = (Constant.SCREEN_WIDTH - 20);
		Constant.HELP_Y = (Constant.SCREEN_HEIGHT - Constant.HELP_HEIGHT) >> 1;
		Constant.HELP_X = (Constant.SCREEN_WIDTH - Constant.HELP_WIDTH) >> 1;
		Constant.SPLASH_IMG.loadImage();
	}

	/**
	 * Releases the menu images before in-game images are loaded; the menu objects themselves are
	 * kept.
	 */
	public void unloadMenuResources() {
		Constant.MENU_BG1.clear();
		Constant.MENU_BG2.clear();
		Constant.MENU_1.clear();
		Constant.MENU_2.clear();
		Constant.MENU_PIPE.clear();
		Constant.CHALLENGES_BOX.clear();
		Constant.CHALLENGES_STAR.clear();
		Constant.CHALLENGES_LOCK.clear();
		Constant.CHALLENGES_SELECT.clear();
		Constant.CHALLENGES_ARROW.clear();
		Constant.CHALLENGES_LOCK_ARROW.clear();
		Constant.CHALLENGES_ARROW_LEFT.clear();

		Constant.CHALLENGES_LOCK_ARROW_LEFT.clear();

		Constant.CHALLENGES_MENU_TITLE.clear();
		Constant.IMG_SELECTED_DOT.clear();
		Constant.IMG_UNSELECTED_DOT.clear();
		Constant.MENU_PIPE.clear();
	}

	/**
	 * Releases the level background images together with the popup, pause and score images; called
	 * before the menu loads and by the unload state.
	 */
	public void unloadIngameResources() {
		Constant.BG_1.clear();
		Constant.BG_1A.clear();
		Constant.BG_2.clear();
		Constant.BG_2A.clear();
		Constant.BG_3.clear();
		Constant.BG_3A.clear();
		Constant.BG_4.clear();
		Constant.BG_5.clear();
		Constant.POP_DOWN.clear();
		Constant.POP_LEFT_DOWN.clear();
		Constant.POP_LEFT_MID.clear();
		Constant.POP_LEFT_TOP.clear();
		Constant.POP_MID.clear();
		Constant.POP_RIGHT_DOWN.clear();
		Constant.POP_RIGHT_MID.clear();
		Constant.POP_RIGHT_TOP.clear();
		Constant.POP_TOP.clear();
		Constant.PAUSE_0.clear();
		Constant.INGAME_PAUSE_BTN.clear();
		Constant.HELP_CLOSE.clear();
		Constant.SCORE.clear();
		Constant.BEST_SCORE.clear();
		Constant.SHOW_SCORE_POPUP.clear();
		Constant.SHOW_SCORE_POPUP_STAR.clear();
		Constant.SHOW_SCORE_POPUP_TITLE.clear();
		Constant.SHOW_SCORE_POPUP_FAIL_TITLE.clear();
		Constant.ANCHOR_IMG.clear();
	}

	/**
	 * Handles the non-drawing work for each frame. Menu, credits and challenge states only choose
	 * the active screen object, while play advances the engine.
	 */
	public void gameUpdate() throws Exception {

		switch (game_State) {
		case Constant.STATE_SPLASH:
		{
			if (!isAdsShownAtStart) {
				GameActivity.enableAdvertise();
				GameActivity.apponAds.loadAd(0);
				isAdsShownAtStart = true;
			}
			logo_Image = null;
			break;
		}

		case Constant.STATE_MENU:
		{
			custom_Obj = game_Menu;
			break;
		}
		case Constant.STATE_PLAY_CHALLANGE: {
			diamondEngine.updateEngine();

			break;
		}

		case Constant.STATE_CREDITS:
		{
			custom_Obj = credit_Screen;
			break;
		}

		case Constant.STATE_CHALLENGE_MENU:
		{
			// Coming back to the challenge menu from the score screen resets the engine's current
			// and previous states so the score screen is not still active.
			if (DiamondEngine.engineGameState == Constant.INGAME_SHOW_GAME_SCORE) {
				DiamondEngine.previousGameState = Constant.INGAME_ROPE_MOVEMENT_STATE;
				DiamondEngine.engineGameState = 6;
			}

			custom_Obj = challenges_Menu;
			// Refreshes the challenge screen for the current level on every frame it is shown.
			challenges_Menu.updateChallange(Constant.USERS_CURRENT_LEVEL);
			break;
		}

		// Unloads in-game images on each frame while in this state; nothing here moves to another
		// state.
		case Constant.STATE_UNLOAD_INGAME_RES:
		{
			unloadIngameResources();
			break;
		}

		default:

			break;
		}
	}

	/**
	 * Clears to white and then draws the current state; states without a case keep the white
	 * screen.
	 */
	public void gamePaint(Canvas g, Paint paintObject) throws Exception {
		paintObject.setColor(0xffffffff);
		GraphicsUtil.fillRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, g, paintObject);
		switch (game_State) {

		case Constant.STATE_LOGO: {
			paintObject.setColor(0xffffff);
			GraphicsUtil.fillRect(0, 0, getWidth(), getHeight(), g, paintObject);
			if (logo_Image == null) {
				logo_Image = Resources.createImage("/appon_logo.png");
			}
			// Centers the logo: on a 480x800 view a 200x100 logo is drawn at ((480 - 200) / 2,
			// (800 - 100) / 2) = (140, 350).
			GraphicsUtil.drawBitmap(g, logo_Image, (getWidth() - logo_Image.getWidth()) / 2, (getHeight() - logo_Image.getHeight()) / 2, 5);
			break;
		}

		case Constant.STATE_SPLASH:
		{
			GraphicsUtil.drawBitmap(g, Constant.SPLASH_IMG.getImage(), 0, 0, 5);
			// blink the prompt every other frame
			if ((counter++ % 2) == 0) {
				Constant.GFONT.drawPage(g, "Touch to continue", (Constant.SCREEN_WIDTH - Constant.GFONT.getStringWidth("Touch to continue")) >> 1, Constant.LSK_Y, Constant.GFONT.getStringWidth("Touch to continue"),
						(Constant.SCREEN_HEIGHT - Constant.LSK_Y), 5, paintObject);
			}

			break;
		}

		case Constant.STATE_LOAD_MENU:// loading
		case Constant.STATE_LOAD_GAME:
		case Constant.STATE_LOAD_NEXT_GAME: {
			paintObject.setColor(0xff0e0d09);
			g.drawRect(0, 0, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT, paintObject);
			// The loading bar sits 15 percent of the screen height above the bottom: on an
			// 800-high screen downPadding is 120, so the two lines are at y 680 and 682 and the
			// text baseline is at 678.
			int downPadding = (Constant.SCREEN_HEIGHT * DOWN_PERSET / 100);
			paintObject.setColor(0xffffff00);
			g.drawLine(0, Constant.SCREEN_HEIGHT - downPadding, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT - downPadding, paintObject);
			g.drawLine(0, Constant.SCREEN_HEIGHT - downPadding + 2, Constant.SCREEN_WIDTH, Constant.SCREEN_HEIGHT - downPadding + 2, paintObject);

			Constant.SOFT_GFONT.drawString(g, loadingStrips, 2, Constant.SCREEN_HEIGHT - downPadding - 2, 9, paintObject);

			break;
		}

		case Constant.STATE_PLAY_CHALLANGE:// game
		{
			diamondEngine.diamondEnginePaint(g, paintObject);
			break;
		}

		case Constant.STATE_MENU: {
			game_Menu.paintScreen(g, paintObject);

			break;
		}

		case Constant.STATE_CREDITS:
		{
			credit_Screen.paintScreen(g, paintObject);
			break;
		}

		case Constant.STATE_CHALLENGE_MENU: {
			challenges_Menu.paintScreen(g, paintObject);
			break;
		}
		case Constant.STATE_GAME_OVER_CONIDTION: {
			// full clear screen
			paintObject.setColor(0xffffffff);
			GraphicsUtil.fillRect(0, 0, getWidth(), getHeight(), g, paintObject);
			paintObject.setColor(0xffff0000);
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void pointerPressed(int x, int y) {
		switch (game_State) {

		case Constant.STATE_SPLASH:
		{
			IS_LOAD_LEVEL_INTERRUPT = false;
			setGameState(Constant.STATE_LOAD_MENU);
			break;
		}

		case Constant.STATE_MENU:
		{
			game_Menu.handlePointerPressed(x, y);
			break;
		}
		case Constant.STATE_PLAY_CHALLANGE: {
			diamondEngine.handlePointerPressed(x, y);
			break;
		}

		case Constant.STATE_CREDITS:
		{
			credit_Screen.handlePointerPressed(x, y);
			break;
		}

		case Constant.STATE_CHALLENGE_MENU: {
			challenges_Menu.handlePointerPressed(x, y);
			break;
		}
		}
	}

	@Override
	public void pointerDragged(int x, int y) {
		if (game_State == Constant.STATE_PLAY_CHALLANGE) {
			diamondEngine.handlePointerDragged(x, y);
		}
		if (game_State == Constant.STATE_CREDITS) {
			credit_Screen.handlePointerDragged(x, y);
		}
		if (game_State == Constant.STATE_CHALLENGE_MENU) {
			challenges_Menu.pointerDragged(x, y);
		}
	}

	@Override
	public void pointerReleased(int x, int y) {
		if (game_State == Constant.STATE_PLAY_CHALLANGE) {
			diamondEngine.handlePointerRelease(x, y);
		}
		if (game_State == Constant.STATE_CHALLENGE_MENU) {
			challenges_Menu.pointerReleased(x, y);
		}
	}

	@Override
	public void dragEventOccured(int gameKey) {
	}

	/**
	 * Runs on its own thread, and each branch ends by calling setGameState: 0 goes to 1, 2 to 3,
	 * and 4 and 5 go to 7. It acts on game_State as it is when run() starts. An exception ends the
	 * run with no state change and is thrown on from the thread.
	 */
	class LoaderClass implements Runnable {
		@Override
		public void run() {
			try {

				// Cleared at the start so that only a hideNotify during this load sets it again.
				DiamondCanvas.IS_LOAD_LEVEL_INTERRUPT = false;
				switch (game_State) {

				case Constant.STATE_LOGO: // logo: load fonts and saved progress
				{

					// Holds the logo on screen for the configured time before the fonts and saved
					// data are read.
					Utility.threadWaitTime(Constant.LOGO_WAIT_TIME);
					initData();
					LevelLoader.loadTotalLevels();
					// Saved ratings are deserialized into WIN_RATING_VECTOR; with no record, a
					// vector of TOTAL_CHALLENGES fresh ChallengesRating entries is built so each
					// challenge has an entry.
					byte[] data = Util.getRmsData(Constant.RMS_TOTAL_LEVELS);
					if (data != null) {
						ByteArrayInputStream bis = new ByteArrayInputStream(data);
						Constant.WIN_RATING_VECTOR = (Vector) Serilize.deserialize(bis, DimondSerilize.getInstance());
						System.out.println("data base for Constant.RMS_TOTAL_LEVELS scores is ::  somethong :: " + (((ChallengesRating) Constant.WIN_RATING_VECTOR.get(0)).getRating()));
					} else {
						System.out.println("data base for Constant.RMS_TOTAL_LEVELS scores is ::  nothing");

						Constant.WIN_RATING_VECTOR = new Vector<ChallengesRating>(Constant.TOTAL_CHALLENGES);

						for (int i = 0; i < Constant.TOTAL_CHALLENGES; i++) {
							Constant.WIN_RATING_VECTOR.addElement(new ChallengesRating());
						}

					}

					data = Util.getRmsData(Constant.RMS_TOTAL_PLAYED);
					if (data != null) {

						// The played count is stored as decimal text, so the bytes "12" give 12;
						// text that is not a number throws and ends the run through the catch
						// below.
						Constant.TOTAL_PLAYED_LEVEL = Integer.parseInt(new String(data));
						System.out.println("1)))))data base for TOTAL_PLAYED_LEVEL is :: " + (Constant.TOTAL_PLAYED_LEVEL));
					} else {
						System.out.println("2)))))data base for TOTAL_PLAYED_LEVEL is :: null");

					}
					setGameState(Constant.STATE_SPLASH);
					break;
				}

				case Constant.STATE_LOAD_MENU:
				{
					// Frees the splash image and any in-game images before the menu images are
					// loaded.
					Constant.SPLASH_IMG.clear();
					unloadIngameResources();
					loadMenuResources();
					setGameState(Constant.STATE_MENU);
					break;
				}
				case Constant.STATE_LOAD_GAME: {

					// Level data is read before the menu images are released and the in-game ones
					// are loaded; the engine is then reset and filled with the level's diamonds.
					loadGameChallenges();
					unloadMenuResources();

					loadIngameResources();
					diamondEngine.resetEnginObject();
					diamondEngine.loadDiamondObjects();

					setGameState(Constant.STATE_PLAY_CHALLANGE);

					break;
				}

				case Constant.STATE_LOAD_NEXT_GAME:
				{

					// Advances a level. If TOTAL_PLAYED_LEVEL is 5 and USERS_CURRENT_LEVEL is 3,
					// only the current level moves to 4. If both are 5, both become 6 and "6" is
					// written to storage. Once TOTAL_PLAYED_LEVEL is above TOTAL_CHALLENGES,
					// neither changes and the current level is loaded again.
					if (Constant.TOTAL_PLAYED_LEVEL <= Constant.TOTAL_CHALLENGES) {
						if (Constant.TOTAL_PLAYED_LEVEL > Constant.USERS_CURRENT_LEVEL) {
							Constant.USERS_CURRENT_LEVEL++;
						} else {
							Constant.TOTAL_PLAYED_LEVEL++;
							Constant.USERS_CURRENT_LEVEL++;
							Util.updateRecord(Constant.RMS_TOTAL_PLAYED, ("" + Constant.TOTAL_PLAYED_LEVEL).getBytes());
						}

					} else {
						System.out.println("user played all the  levels ........................................................................................");

					}
					// The challenge screen is refreshed before the new level data is read and the
					// engine is rebuilt.
					challenges_Menu.updateChallange(Constant.USERS_CURRENT_LEVEL);
					loadGameChallenges();

					diamondEngine.loadDiamondObjects();
					diamondEngine.resetEnginObject();
					setGameState(Constant.STATE_PLAY_CHALLANGE);

					break;
				}

				default:
					break;
				}
			} catch (Exception e) {
				// A load that fails cannot reach its next state, so the error goes on to the
				// thread's uncaught exception handler instead of leaving the screen waiting.
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Starts a new thread on each call for the logo and the three loading states; other states
	 * load nothing. The parameter hides the field of the same name.
	 */
	private void startLoaderThread(int game_State) {
		if (game_State == Constant.STATE_LOGO || game_State == Constant.STATE_LOAD_GAME || game_State == Constant.STATE_LOAD_MENU || game_State == Constant.STATE_LOAD_NEXT_GAME) {
			new Thread(new LoaderClass()).start();
		}
	}

	/**
	 * Static and called from both the UI thread and the loader thread. The ad rule is applied
	 * first, then the state is stored before the loader starts so the thread reads the new value.
	 */
	public static void setGameState(int st) {
		// no ads on logo, splash, level loading and in game
		if (st == Constant.STATE_SPLASH || st == Constant.STATE_LOGO || st == Constant.STATE_PLAY_CHALLANGE || st == Constant.STATE_LOAD_GAME || st == Constant.STATE_LOAD_NEXT_GAME) {
			GameActivity.disableAdvertise();
		} else {
			GameActivity.enableAdvertise();
		}

		game_State = st;
		instance.startLoaderThread(st);

		// The title track starts for the menu, credits, play and both game loads, unless sound is
		// off or the state is play right after an interrupted load.
		if (!(game_State == Constant.STATE_MENU || game_State == Constant.STATE_CREDITS || game_State == Constant.STATE_PLAY_CHALLANGE
				|| game_State == Constant.STATE_LOAD_GAME || game_State == Constant.STATE_LOAD_NEXT_GAME)) {

		} else {
			if (!SoundManager.getInstance().isSoundOff()) {
				if (!(game_State == Constant.STATE_PLAY_CHALLANGE && IS_LOAD_LEVEL_INTERRUPT)) {

					if (game_State == Constant.STATE_PLAY_CHALLANGE || game_State == Constant.STATE_MENU || game_State == Constant.STATE_LOAD_GAME
							|| game_State == Constant.STATE_LOAD_NEXT_GAME || game_State == Constant.STATE_CREDITS) {
						SoundManager.getInstance().playTitleTrack();
					}
				}
			}

		}
		// A level whose load was interrupted by hiding the app starts paused.
		if (game_State == Constant.STATE_PLAY_CHALLANGE && IS_LOAD_LEVEL_INTERRUPT == true) {
			instance.diamondEngine.puaseGameEngine();
		}
	}

	/**
	 * Reads the current level and copies its machine height and diamond count into Constant, then
	 * fills three arrays sized to the trolley count, with index i holding the height, speed and
	 * movable flag of the i-th trolley in level order.
	 */
	public static void loadGameChallenges() {
		loader.FileReader(Constant.USERS_CURRENT_LEVEL);

		for (int i = 0; i < LevelLoader.currentLevel.getTotalDimonds().size(); i++) {
			DimondModel object = (DimondModel) LevelLoader.currentLevel.getTotalDimonds().elementAt(i);
		}
		for (int i = 0; i < LevelLoader.currentLevel.getTotalObstacles().size(); i++) {
			ObstacleModel object = (ObstacleModel) LevelLoader.currentLevel.getTotalObstacles().elementAt(i);
		}

		for (int i = 0; i < LevelLoader.currentLevel.getTotalTrolli().size(); i++) {
			TrolliModel object = (TrolliModel) LevelLoader.currentLevel.getTotalTrolli().elementAt(i);
		}

		Constant.MACHINE_POSITION_Y = LevelLoader.currentLevel.getMachineHeight();
		Constant.DIAMOND_COUNT = LevelLoader.currentLevel.getTotalDimonds().size();
		Constant.TROLI_HEIGHTS = new int[LevelLoader.currentLevel.getTotalTrolli().size()];
		Constant.tr_Speeds = new int[LevelLoader.currentLevel.getTotalTrolli().size()];
		Constant.isTroliMoving = new boolean[LevelLoader.currentLevel.getTotalTrolli().size()];
		for (int i = 0; i < LevelLoader.currentLevel.getTotalTrolli().size(); i++) {
			TrolliModel object = (TrolliModel) LevelLoader.currentLevel.getTotalTrolli().elementAt(i);
			Constant.TROLI_HEIGHTS[i] = object.getTrolliHeight();
			Constant.tr_Speeds[i] = object.getSpeed();
			Constant.isTroliMoving[i] = object.isMovable();

		}

	}

	@Override
	public void paint(Canvas g) {
	
		try {
			gameUpdate();
			gamePaint(g, new Paint());			
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	
	/**
	 * Requests an ad, restores the counter and rate flag from GlobalStorage when they are stored
	 * (otherwise the static values stay), then shows the exit dialog.
	 */
	public void rateUsAndExit() {
	 	GameActivity.apponAds.loadAd(2);
		if (GlobalStorage.getInstance().getValue("counter") != null) {
			Integer counter = (Integer) GlobalStorage.getInstance().getValue("counter");
			rateCounter = new Integer(counter.intValue());
		}
		if (GlobalStorage.getInstance().getValue("rate") != null) {
			Boolean rateus = (Boolean) GlobalStorage.getInstance().getValue("rate");
			rateNever = new Boolean(rateus.booleanValue());
		}
		AlertDialog exitAlertDialog = exitShowDialogBox();

		exitAlertDialog.show();
	}

	/**
	 * Builds the rating dialog. Ok opens the store page and marks the user as rated; Later and the
	 * back key set that mark only once rateCounter is 8 or more. Each of these paths saves both
	 * values when it marks the user and then moves on to STATE_LOAD_NEXT_GAME.
	 */
	protected AlertDialog onCreateDialog(int id) {
		final AlertDialog myrateusDialogBox = new AlertDialog.Builder(DiamondMidlet.getDiamondMidlet()).setIcon(R.drawable.icon).setTitle("RATE US !")
				.setMessage("Please rate us to offer you better games.").setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface dialog) {

					}
				}).setNeutralButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						DiamondMidlet.getDiamondMidlet().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.garlevel.diamond.view&hl=en")));
						rateNever = true;
						GlobalStorage.getInstance().addValue("rate", rateNever);
						GlobalStorage.getInstance().addValue("counter", rateCounter);

						dialog.dismiss();
						setGameState(Constant.STATE_LOAD_NEXT_GAME);
					}
				}).setNegativeButton("Later", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						if(rateCounter >= 8)
						{
							rateNever = true;
							GlobalStorage.getInstance().addValue("rate", rateNever);
							GlobalStorage.getInstance().addValue("counter", rateCounter);
						}

						dialog.dismiss();
						setGameState(Constant.STATE_LOAD_NEXT_GAME);
					}
				}).setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
						if (keyCode == KeyEvent.KEYCODE_BACK) {
							if(rateCounter >= 8)
							{
								rateNever = true;
								GlobalStorage.getInstance().addValue("rate", rateNever);
								GlobalStorage.getInstance().addValue("counter", rateCounter);
							}
							dialog.dismiss();
							setGameState(Constant.STATE_LOAD_NEXT_GAME);
						}
						// Returning false leaves the key event unconsumed, so the dialog still
						// handles it as well.
						return false;
					}
				}).create();
		return myrateusDialogBox;
	}

	/**
	 * Builds and returns a dialog but does not show it, so the caller must call show(). Each of
	 * the three buttons stores the rate flag and counter and then ends the app; Now also opens the
	 * store page, and Now and Never set the flag first.
	 */
	public AlertDialog makeAndShowDialogBox() {
		final AlertDialog myQuittingDialogBox = new AlertDialog.Builder(DiamondMidlet.getDiamondMidlet()).setTitle("Rate us")
				.setMessage("Would you like to Rate us ?")
				.setPositiveButton("Now", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						DiamondMidlet.getDiamondMidlet().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.garlevel.diamond.view&hl=en")));
						rateNever = true;
						GlobalStorage.getInstance().addValue("rate", rateNever);
						GlobalStorage.getInstance().addValue("counter", rateCounter);

						DiamondMidlet.getDiamondMidlet().destroyApp(true);
						return;

					}
				}).setNeutralButton("Maybe", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						GlobalStorage.getInstance().addValue("rate", rateNever);
						GlobalStorage.getInstance().addValue("counter", rateCounter);

						DiamondMidlet.getDiamondMidlet().destroyApp(true);
					}
				}).setNegativeButton("Never", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						rateNever = true;
						GlobalStorage.getInstance().addValue("rate", rateNever);
						GlobalStorage.getInstance().addValue("counter", rateCounter);

						DiamondMidlet.getDiamondMidlet().destroyApp(true);
						return;
					}
				}).create();
		return myQuittingDialogBox;

	}

	/**
	 * Yes stores the rate values, releases sound and ends the app; No returns to the menu state
	 * and runs showNotify so the title track plays again.
	 */
	public AlertDialog exitShowDialogBox() {
		final AlertDialog myQuittingDialogBox = new AlertDialog.Builder(DiamondMidlet.getDiamondMidlet()).setTitle("Exit")
				.setMessage("Do you want to exit ?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						GlobalStorage.getInstance().addValue("rate", rateNever);
						GlobalStorage.getInstance().addValue("counter", rateCounter);
						SoundManager.getInstance().distroySound();
						DiamondMidlet.getDiamondMidlet().destroyApp(true);
						return;
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						setGameState(Constant.STATE_MENU);
						showNotify();
					}
				}).create();
		return myQuittingDialogBox;
	}

	/**
	 * Returns the canvas set by the most recent constructor call, or null before one has run.
	 */
	public static DiamondCanvas getInstance() {
		return instance;
	}

	@Override
	public int getSplashScreenId() {
		return 0;
	}

}
