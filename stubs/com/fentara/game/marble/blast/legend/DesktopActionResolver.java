package com.fentara.game.marble.blast.legend;

import com.badlogic.gdx.Gdx;
import com.my.ui.core.tool.ActionResolver;

/**
 * Stand-in for the platform's ad, sign-in, game-centre and store services, which are not rebuilt
 * for the desktop: it only logs each call it gets.
 */
public class DesktopActionResolver implements ActionResolver {
	private void log(String call) {
		Gdx.app.log("ActionResolver", call);
	}

	@Override
	public void googleSignIn() {
		log("googleSignIn");
	}

	@Override
	public void showAd() {
		log("showAd");
	}

	@Override
	public void hideAd() {
		log("hideAd");
	}

	@Override
	public void showGooglePlay() {
		log("showGooglePlay");
	}

	@Override
	public void notSupport() {
		log("notSupport");
	}

	@Override
	public void showPause() {
		log("showPause");
	}

	@Override
	public void hidePause() {
		log("hidePause");
	}

	@Override
	public void levelLock() {
		log("levelLock");
	}

	@Override
	public void noAd() {
		log("noAd");
	}

	@Override
	public void showMore() {
		log("showMore");
	}

	@Override
	public void showCpAd(boolean autoClear) {
		log("showCpAd " + autoClear);
	}

	@Override
	public void clearGame(String level) {
		log("clearGame " + level);
	}
}
