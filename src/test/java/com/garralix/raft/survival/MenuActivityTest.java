/*
 * Robolectric tests of the menu's rating prompt. Each test sets the static SplashActivity.link1
 * flag, builds MenuActivity, and then checks three things: the latest alert dialog's title, the
 * launch_count kept in "rate_app" preferences, and the intent that was started. The yes-rate flow
 * expects a market view intent for this package and a second "Rate App" prompt with the count at
 * 2. After five seconds of main-looper time it expects a thanks dialog.
 */
package com.garralix.raft.survival;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

	/**
	 * The flag is set before setup because onCreate reads it there.
	 */
	private MenuActivity launch(String link1) {
		SplashActivity.link1 = link1;
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	private long launchCount(MenuActivity activity) {
		return activity.getSharedPreferences("rate_app", 0).getLong("launch_count", 0);
	}

	private static String title(Dialog dialog) {
		return shadowOf((AlertDialog) dialog).getTitle().toString();
	}

	/**
	 * The negative button is the one these tests press to rate; idling the main looper then runs
	 * the work the click posted.
	 */
	private static void clickYesRate(Dialog dialog) {
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void promptsOnlyWhenSwitchIsOn() {
		MenuActivity off = launch("0");
		// With the flag off, no dialog appears and launch_count stays at its default of 0.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(0, launchCount(off));

		MenuActivity on = launch("1");
		assertEquals("FREE Game RAFT SURVIVAL For You Now!", title(ShadowAlertDialog.getLatestAlertDialog()));
		assertEquals(1, launchCount(on));
	}

	@Test
	public void yesRateOpensMarketThenSecondPromptAndThanks() {
		MenuActivity activity = launch("1");
		Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));

		clickYesRate(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(market.filterEquals(shadowOf(activity).getNextStartedActivity()));
		Dialog second = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate App", title(second));
		// One prompted launch counted 1, so the count reaching 2 shows the yes-rate path counted
		// again.
		assertEquals(2, launchCount(activity));
		// The looper is paused, so delayed work only runs once virtual time is moved on.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals("Completed! Thanks...Feedback", title(ShadowAlertDialog.getLatestAlertDialog()));

		// The stored second dialog is clicked, not the later thanks dialog.
		clickYesRate(second);
		assertTrue(market.filterEquals(shadowOf(activity).getNextStartedActivity()));
	}

}
