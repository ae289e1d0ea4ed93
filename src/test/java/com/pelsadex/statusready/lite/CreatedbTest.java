/*
 * Drives the status list screen from the home screen, as a user would. It checks that the rows it
 * lists depend on whether My Status Book was opened earlier in the same test, that revisits add no
 * duplicates, and that tapping and the menu work.
 */
package com.pelsadex.statusready.lite;

import static com.pelsadex.statusready.lite.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CreatedbTest {

	@Test
	public void listsEveryRowButTheFirstAndItsMenuWorks() throws Exception {
		// opened before My Status Book, it puts nothing ahead of the placeholder
		assertEquals(Collections.emptyList(), rows(fromHome(R.id.listBTN)));
		// This visit to My Status Book is what gives the list its content; the list itself showed
		// nothing before it.
		assertEquals(Collections.emptyList(), rows(fromHome(R.id.myBTN)));

		Activity list = fromHome(R.id.listBTN);
		assertEquals(Arrays.asList("yup this is three i think (:"), rows(list));
		// a second visit adds no second copy
		assertEquals(Arrays.asList("yup this is three i think (:"), rows(fromHome(R.id.listBTN)));

		// Tapping a row copies its text to the clipboard.
		tap(list, 0);
		assertEquals("yup this is three i think (:", clipboard());

		menu(list, R.id.helpMB);
		assertEquals(list.getString(R.string.updateTitle), dialogTitle());
		// From here, starting an intent that nothing resolves throws, so a viewer for the fb
		// scheme is installed before the menu item that needs it.
		shadowOf(app()).checkActivities(true);
		install("fb");
		menu(list, R.id.lfbMB);
		assertEquals("fb://feed", shadowOf(list).getNextStartedActivity().getDataString());
	}
}
