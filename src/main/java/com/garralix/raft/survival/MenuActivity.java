/*
 * Runs the app-rating prompt on creation only when SplashActivity.link1 is exactly "1"; null or
 * other values skip it.
 */
package com.garralix.raft.survival;

import android.app.Activity;
import android.os.Bundle;

public class MenuActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if ("1".equals(SplashActivity.link1)) {
			AppRater.app_launched(this);
		}
	}

}
