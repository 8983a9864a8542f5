/*
 * An Activity that shows the "more" layout and loads a fixed page into its WebView each time it
 * resumes.
 */
package com.fentara.game.marble.blast.legend;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

public class WebMoreActivity  extends Activity {
	WebView webView;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more);


	}
    @Override
	protected void onResume() {
		super.onResume();
		// The view is looked up and the page loaded in onResume, so the page reloads every time
		// the activity returns to the foreground.
		webView=findViewById(R.id.moreView);
        webView.loadUrl("http://more.example/");
	}
}
