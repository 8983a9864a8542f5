/*
 * Checks that the web activity loads its page into its WebView when it is created and loads it
 * again on every resume.
 */
package com.fentara.game.marble.blast.legend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WebMoreActivityTest {
	@Test
	public void loadsTheMoreGamesPageOnEachResume() {
		ActivityController<WebMoreActivity> controller = Robolectric.buildActivity(WebMoreActivity.class).setup();
		WebView webView = controller.get().findViewById(R.id.moreView);
		assertEquals("http://more.example/", shadowOf(webView).getLastLoadedUrl());

		// Loading a blank page first shows that the next assert sees a fresh load from the resume,
		// not the first one.
		webView.loadUrl("about:blank");
		controller.pause().resume();
		assertEquals("http://more.example/", shadowOf(webView).getLastLoadedUrl());
	}
}
