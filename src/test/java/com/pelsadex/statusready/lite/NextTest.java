/*
 * Tests Public Status Book, opened from Home. It checks that it lists every line of the raw text
 * file in order and shows Welcome on the first visit only. It also checks tapping and
 * long-pressing rows, the menu items and text filtering. Activity checking is on, so viewers are
 * installed before any intent that needs one.
 */
package com.pelsadex.statusready.lite;

import static com.pelsadex.statusready.lite.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NextTest {

	Activity pub;

	@Before
	public void openFromHome() throws Exception {
		shadowOf(app()).checkActivities(true);
		pub = fromHome(R.id.pubBTN);
	}

	@Test
	public void listsEveryLineOfTheFileInOrder() throws Exception {
		List<String> lines = new ArrayList<String>();
		// Reads the raw resource on its own to compare it with what the list shows.
		BufferedReader br = new BufferedReader(new InputStreamReader(app().getResources().openRawResource(R.raw.textfile)));
		for (String line; (line = br.readLine()) != null; ) {
			lines.add(line);
		}
		// The file has 26 lines; the filter test waits for the count to fall below this.
		assertEquals(26, lines.size());
		assertEquals(lines, rows(pub));
		assertTrue(rows(pub).contains("Today's plan: be awesome (and maybe a nap). Any questions? No? Great!"));
	}

	@Test
	public void welcomeShowsOnTheFirstVisitOnly() throws Exception {
		assertEquals("Welcome", dialogTitle());
		ShadowAlertDialog.reset();
		fromHome(R.id.pubBTN);
		assertNull(dialogTitle());
	}

	@Test
	public void tapCopiesTheRow() {
		tap(pub, 2);
		assertEquals(rows(pub).get(2), clipboard());
		assertEquals("Status copied to clipboard!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longPressCopiesAndOpensFacebookOrElseTheMobileSite() {
		// With only an http viewer installed, a long press falls back to the mobile site URL.
		install("http");
		longPress(pub, 1);
		assertEquals(rows(pub).get(1), clipboard());
		// Two toasts appear.
		assertEquals(2, shadowOf(app()).getShownToasts().size());
		assertEquals("http://touch.facebook.com/", shadowOf(pub).getNextStartedActivity().getDataString());

		install("fb");
		longPress(pub, 0);
		assertEquals("fb://feed", shadowOf(pub).getNextStartedActivity().getDataString());
	}

	@Test
	public void menuHelpHomeAndLaunchFacebook() {
		menu(pub, R.id.helpMB);
		assertEquals("Help", dialogTitle());
		install("fb");
		menu(pub, R.id.lfbMB);
		assertEquals("fb://feed", shadowOf(pub).getNextStartedActivity().getDataString());
		menu(pub, R.id.homeMB);
		assertTrue(pub.isFinishing());
	}

	@Test
	public void typingFiltersTheRows() throws Exception {
		ListView lv = list(pub);
		lv.setFilterText("coffee");
		// Filtering runs off the main thread, so this polls up to 100 times at 20 ms (about 2 s),
		// idling the main looper to deliver results, until the count drops below 26.
		for (int wait = 0; wait < 100 && lv.getCount() == 26; wait++) {
			Thread.sleep(20);
			idle();
		}
		assertEquals(Arrays.asList(
				"Just finished a whole pot of coffee and now I can hear colors.",
				"Every day is a fresh start. Except the ones before coffee."), rows(pub));
	}
}
