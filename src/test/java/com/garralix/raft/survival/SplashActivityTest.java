/*
 * Robolectric tests of the splash screen. The first test starts it from the package's launch
 * intent, checks the two visible texts and the title font, and then polls in real time until it
 * starts MenuActivity and finishes. The second test clears the static link1 flag, builds the
 * splash, and polls until link1 is set. It then compares the static link array with the lines of
 * the stub admob.txt file.
 */
package com.garralix.raft.survival;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void launcherShowsSplashThenStartsMenu() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Confirms the manifest's launcher entry is SplashActivity.
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

		TextView title = activity.findViewById(R.id.splash_txt);
		TextView loading = activity.findViewById(R.id.splash_txt2);
		assertTrue(title.isShown() && title.length() > 0 && loading.isShown() && loading.length() > 0);
		assertEquals("embose.ttf", shadowOf(title.getTypeface()).getFontDescription().getFamilyName());

		Intent next = null;
		// Polls up to 150 times at 100 ms, about 15 s, before next is read.
		for (int i = 0; i < 150 && next == null; i++) {
			Thread.sleep(100);
			next = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void readsConfigFromHost() throws Exception {
		// Clearing link1 first lets the loop tell when a fresh value has arrived.
		SplashActivity.link1 = null;
		Robolectric.buildActivity(SplashActivity.class).setup();
		// Up to 100 rounds, about 10 s; each round idles the main looper so work posted to it can
		// set link1.
		for (int i = 0; i < 100 && SplashActivity.link1 == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("1", SplashActivity.link1);
		// The relative path is resolved against the working directory, so it must be the project
		// root.
		String[] served = Files.readAllLines(Paths.get("stubs/config/app/com.garralix.raft.survival/admob.txt"))
				.toArray(new String[0]);
		assertArrayEquals(served, SplashActivity.link);
	}

}
