/*
 * Launches the app as a launcher would, then prints the activity title, its class and the class of
 * its first view, with the app's log printed to standard output.
 */
package com.ea.product.tetrimino;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Starts the app as a launcher would, and prints its log and what it shows (not part of the test suite). */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		// Sends Robolectric's captured log to the console so the app's own log lines show during
		// the run.
		ShadowLog.stream = System.out;
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launch component gives only a class name, so the class is loaded by name; that
		// unchecked cast is why the warning is suppressed.
		Class<? extends Activity> main = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		System.out.println(activity.getTitle() + ": " + main.getName() + " started, showing "
				+ content.getChildAt(0).getClass().getName());
	}
}
