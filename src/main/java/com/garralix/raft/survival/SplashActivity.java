/*
 * Shows the splash layout while two threads run independently. One downloads two text files over
 * HTTP, reads both streams in the background, then parses them on the UI thread into the static
 * link array and link1. The other sleeps nine seconds, then opens MenuActivity and finishes the
 * splash. If the download throws, link and link1 keep whatever values they already held.
 */
package com.garralix.raft.survival;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Scanner;

public class SplashActivity extends Activity {

	TextView txt;
	TextView txt2;
	SharedPreferences pref;
	InputStream adStream;
	InputStream rateStream;
	URL adUrl = null;
	URL rateUrl = null;
	HttpURLConnection adConnection;
	HttpURLConnection rateConnection;
	private String linkAll;
	private String linkAll1;
	private int linkIndex = 0;
	/**
	 * Holds up to four lines of the first file; slots past that file's line count keep their
	 * earlier values.
	 */
	public static String[] link = new String[4];

	/**
	 * Set to "1" only when the second file's first byte is the character 1, otherwise "0"; null
	 * until first set.
	 */
	public static String link1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		Thread t = new Thread() {
			@Override
			public void run() {

				String path1 = "http://config.example/app/com.garralix.raft.survival/admob.txt";
				String path2 = "http://config.example/app/com.garralix.raft.survival/AppRater.txt";
				try {
					adUrl = new URL(path1);
					rateUrl = new URL(path2);

					adConnection = (HttpURLConnection) adUrl.openConnection();
					rateConnection = (HttpURLConnection) rateUrl
							.openConnection();

					adConnection.setRequestMethod("GET");
					rateConnection.setRequestMethod("GET");

					// Both connections open before either stream is read, so a failure on either
					// one skips all parsing.
					adConnection.connect();
					rateConnection.connect();

					adStream = adConnection.getInputStream();
					rateStream = rateConnection.getInputStream();

					final ByteArrayOutputStream bo = new ByteArrayOutputStream();
					final ByteArrayOutputStream bo1 = new ByteArrayOutputStream();

					byte[] buffer = new byte[1024];
					// A one-byte buffer: only the first byte of the second file is ever read.
					byte[] buffer1 = new byte[1];

					int adCount;
					while ((adCount = adStream.read(buffer)) != -1) {
						bo.write(buffer, 0, adCount);
					}

					// read returns -1 on an empty body; Math.max turns that into a zero-length
					// write, so linkAll1 is empty and link1 becomes "0".
					int rateCount = rateStream.read(buffer1);

					// Only keep the bytes actually read, not the unused buffer space
					bo1.write(buffer1, 0, Math.max(rateCount, 0));

					SplashActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {

							linkAll = bo.toString();

							linkAll1 = bo1.toString();

							Scanner sc = new Scanner(linkAll);
							// Stops at four lines or at the end of the text, whichever comes
							// first; a six-line file fills link[0] to link[3] and its last two
							// lines are ignored.
							while (sc.hasNextLine() && linkIndex < link.length) {
								String read = sc.nextLine();

								link[linkIndex] = read;

								linkIndex++;

							}
							if (linkAll1.equals("1")) {

								link1 = "1";

							} else {
								link1 = "0";
							}

							sc.close();

							try {
								bo.close();
								bo1.close();
							} catch (IOException e) {

								e.printStackTrace();
							}

						}

					});

				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (ProtocolException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Disconnects whichever connections were created, including after a read
					// error.
					if (adConnection != null) adConnection.disconnect();
					if (rateConnection != null) rateConnection.disconnect();
				}

			}

		};
		t.start();

		pref = PreferenceManager.getDefaultSharedPreferences(this);

		txt = findViewById(R.id.splash_txt);
		txt2 = findViewById(R.id.splash_txt2);

		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"embose.ttf");
		txt.setTypeface(myTypeface);

		final Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// A fixed 9000 ms wait that does not check whether the download has finished.
					sleep(9000);
					Intent intent = new Intent(getBaseContext(),
							MenuActivity.class);
					startActivity(intent);
					// finish removes the splash, so Back from the menu does not return here.
					finish();
				} catch (Exception e) {

				}
			}
		};
		thread.start();
	}

}
