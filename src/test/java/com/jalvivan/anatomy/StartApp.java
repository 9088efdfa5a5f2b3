package com.jalvivan.anatomy;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.widget.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test (a plain test run skips it): the README's start command. Robolectric is the host:
 * this starts the app as the launcher intent does and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws ClassNotFoundException {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.jalvivan.anatomy");
		Activity activity = Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName())
						.asSubclass(Activity.class), intent).setup().get();
		System.out.println(activity.getTitle());
		ListAdapter chapters = ((ListActivity) activity).getListAdapter();
		for (int i = 0; i < chapters.getCount(); i++) {
			System.out.println(chapters.getItem(i));
		}
	}
}
