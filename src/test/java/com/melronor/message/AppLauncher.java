/*
 * Launches the splash screen under Robolectric, waits for it to finish, and builds whichever
 * activity it started from that same intent. It prints the visible text of both screens. Each line
 * is the screen's class name followed by bracketed texts, and a view's hint is printed when its
 * text is empty.
 */
package com.melronor.message;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as its launcher would, under Robolectric, and prints each screen it goes to.
 * Not part of the test run: see the README for the command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void launch() throws Exception {
		TestServer.start();
		Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
		print(screen);
		final Activity splash = screen;
		TestServer.waitFor(() -> splash.isFinishing());
		Intent next = shadowOf(splash).getNextStartedActivity();
		// The next class is read from the started intent, so the printout follows whatever screen
		// the splash chose.
		Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
		print(Robolectric.buildActivity(type, next).setup().get());
	}

	private static void print(Activity activity) {
		StringBuilder texts = new StringBuilder();
		collect(activity.getWindow().getDecorView(), texts);
		System.out.println("Screen: " + activity.getClass().getSimpleName() + texts);
	}

	private static void collect(View view, StringBuilder texts) {
		// isShown also checks ancestors, so text inside hidden containers is skipped. Buttons and
		// edit fields are printed as well, since they are TextViews.
		if (view instanceof TextView && view.isShown()) {
			TextView text = (TextView) view;
			texts.append(" [").append(text.getText().length() > 0 ? text.getText() : text.getHint()).append(']');
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
