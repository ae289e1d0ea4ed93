/*
 * Checks that the launcher intent from the manifest opens Home. It also checks that each of Home's
 * three buttons starts its screen, and that the HOME action resolves to Home too.
 */
package com.pelsadex.statusready.lite;

import static com.pelsadex.statusready.lite.UserSteps.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void launcherOpensHomeWhoseButtonsOpenEachBook() throws Exception {
		// The launch intent comes from the manifest, so this asserts that Home is the entry point.
		Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		Activity home = open(launch);
		assertEquals(Home.class, home.getClass());

		home.findViewById(R.id.pubBTN).performClick();
		// openNext resolves the intent that the button started, so a wrong target would fail here.
		assertEquals(next.class, openNext(home).getClass());
		home.findViewById(R.id.myBTN).performClick();
		assertEquals(my_statuses.class, openNext(home).getClass());
		home.findViewById(R.id.listBTN).performClick();
		assertEquals(createdb.class, openNext(home).getClass());

		// Delete All's way back
		assertEquals(Home.class, open(new Intent("com.pelsadex.statusready.lite.HOME")).getClass());
	}
}
