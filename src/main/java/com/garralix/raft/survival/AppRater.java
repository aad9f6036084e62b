/*
 * Shows rate-the-app dialogs and counts launches in the private "rate_app" preferences.
 * app_launched and app_launched2 each add one to launch_count and show a dialog. Choosing "Yes,
 * Rate" in the first dialog opens the store page and calls app_launched2, which shows a second
 * prompt. It then queues a thank-you alert for five seconds later.
 */
package com.garralix.raft.survival;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;

public class AppRater {
	  public static void app_launched(Context context) {
	    SharedPreferences prefs = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE);

	    // Increment launch counter
	    SharedPreferences.Editor editor = prefs.edit();
	    // A missing key reads as 0, so the first launch stores 1; the dialog is shown whatever the
	    // count is.
	    long launch_count = prefs.getLong("launch_count", 0) + 1;
	    editor.putLong("launch_count", launch_count);
	    showRateDialog(context, editor);
	    // commit writes the new count synchronously on the calling thread, after the dialog has
	    // been shown.
	    editor.commit();
	  }

	  public static void app_launched2(Context context) {
		    SharedPreferences prefs = context.getSharedPreferences("rate_app", Context.MODE_PRIVATE);

		    // Increment launch counter
		    SharedPreferences.Editor editor = prefs.edit();
		    long launch_count = prefs.getLong("launch_count", 0) + 1;
		    editor.putLong("launch_count", launch_count);
		    showRateDialog2(context, editor);
		    editor.commit();
		  }

	  public static void showRateDialog(final Context context, final SharedPreferences.Editor editor) {
	    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
	    builder.setMessage("To Get Craft on Raft Survival Game! Please Review this app.")
	      .setTitle("FREE Game RAFT SURVIVAL For You Now!").setIcon(R.drawable.ic_launcher_mini)
	      .setPositiveButton("Cancel", null)
	      .setNegativeButton("Yes, Rate", new DialogInterface.OnClickListener() {
	        public void onClick(DialogInterface dialog, int which) {
	        	try {
	        		
	                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garralix.raft.survival")));
	                // Reached only if startActivity did not throw, so a device with no handler for
	                // the market link gets neither the second prompt nor the thank-you alert.
	                app_launched2(context); 
	                
	        	AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog)); 	  
	            alert.setTitle("Completed! Thanks...Feedback"); 
	            alert.setMessage("Thank you, After that we verify your review. We will soon update your application.");
	            alert.setPositiveButton("OK", null);
	            // Posting to the main looper shows the alert 5000 ms later on the UI thread,
	            // independent of the dialog being dismissed below.
	            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
	              public void run() {
	                alert.show();
	              }
	            }, 5000);
	            } catch(ActivityNotFoundException ex) {
	                // Do nothing
	            }
	  
	        	// Runs whether or not the store launch threw.
	        	dialog.dismiss();
	        }
	      });
	    AlertDialog al=builder.create();
	    al.show();
	  }
	  
	  /**
	   * The second prompt, reached through app_launched2; its "Yes, Rate" opens the same store
	   * page but queues no follow-up alert.
	   */
	  public static void showRateDialog2(final Context context, final SharedPreferences.Editor editor) {
		    AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light_Dialog));
		    builder.setMessage("Love This Application?\nPlease Rate it.")
		      .setTitle("Rate App")
		      .setIcon(R.drawable.ic_launcher_mini)
		      .setPositiveButton("No", null)
		      .setNegativeButton("Yes, Rate", new DialogInterface.OnClickListener() {
		        public void onClick(DialogInterface dialog, int which) {
		        	context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.garralix.raft.survival")));
	              
		        	dialog.dismiss();
		        }
		      });
		    AlertDialog al=builder.create();
		    al.show();
		  }
	
}
