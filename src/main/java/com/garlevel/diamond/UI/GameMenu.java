/*
 * Builds the main menu on the HandleMenu base and registers itself as the listener, so menu
 * selections, item clicks and soft-key presses come back to the methods here. Each option switches
 * the DiamondCanvas state, exit goes through rateUsAndExit, and the sound option plays the title
 * track when sound is not off.
 */
package com.garlevel.diamond.UI;

import com.garlevel.diamond.gtantra.GFont;
import com.garlevel.diamond.util.SoundManager;
import com.garlevel.diamond.view.Constant;
import com.garlevel.diamond.view.DiamondCanvas;

public class GameMenu extends HandleMenu implements DiamondEventListener {

	public GameMenu(GFont font, String[][] text, String leftSoftKey, String rightSoftKey, String header) {
		super(font, text, leftSoftKey, rightSoftKey, header);

		setListener(this);

	}

	@Override
	public void listenMenu(int index) {
		switch (index) {

		case Constant.OPT_CHALLENGES:
			DiamondCanvas.setGameState(Constant.STATE_CHALLENGE_MENU);
			break;

		case Constant.OPT_SOUND:

			// Only plays the title track; the sound setting is read from SoundManager here, never
			// changed.
			if (!SoundManager.getInstance().isSoundOff()) {

				SoundManager.getInstance().playTitleTrack();

			}

			break;

		case Constant.OPT_CREDITS:

			DiamondCanvas.setGameState(Constant.STATE_CREDITS);

			break;
		case Constant.OPT_EXIT:
			DiamondCanvas.getInstance().rateUsAndExit();

			break;
		case Constant.OPT_NEW_GAME:
			DiamondCanvas.setGameState(Constant.STATE_LOAD_GAME);
			break;
		}
	}

	@Override
	public void listenSoftKeys(int index) {

		switch (index) {

		// The right soft key starts loading the game, the same state the new game option sets.
		case Constant.RSK_VALUE:
			System.out.println("0111111111111111111111" + checkInternetConnection());
			DiamondCanvas.setGameState(Constant.STATE_LOAD_GAME);
			break;
		default:
			break;
		}
	}

	@Override
	public void itemClicked(int index) {
		// Handles the same options as listenMenu, with the same effects.
		switch (index) {

		case Constant.OPT_NEW_GAME:
			DiamondCanvas.setGameState(Constant.STATE_LOAD_GAME);
			break;

		case Constant.OPT_CHALLENGES:
			DiamondCanvas.setGameState(Constant.STATE_CHALLENGE_MENU);
			break;

		case Constant.OPT_SOUND:

			if (!SoundManager.getInstance().isSoundOff()) {

				SoundManager.getInstance().playTitleTrack();

			}

			break;

		case Constant.OPT_CREDITS:

			DiamondCanvas.setGameState(Constant.STATE_CREDITS);

			break;
		case Constant.OPT_EXIT:
			DiamondCanvas.getInstance().rateUsAndExit();

			break;
		}

	}

	/**
	 * Sets the inherited indexes entry for the sound option to 0 when sound is on and to 1 when it
	 * is off.
	 */
	public void setSoundIndex(boolean isSoundON) {
		System.out.println("sound game menu is "+isSoundON);
		if (isSoundON) {
			indexes[Constant.OPT_SOUND] = 0;

		} else {
			indexes[Constant.OPT_SOUND] = 1;

		}

	}
}
