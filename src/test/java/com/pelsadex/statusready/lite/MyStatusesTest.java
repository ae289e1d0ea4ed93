/*
 * Tests My Status Book, opened from Home as a user would. It reads SB.db and the default shared
 * preferences directly to see what the screens store. It covers the placeholder and dialogs on the
 * first visit, saving through AddtoMy, Delete All with its No and Yes answers, and the menu. Each
 * test runs with activity checking on, so every started intent must resolve.
 */
package com.pelsadex.statusready.lite;

import static com.pelsadex.statusready.lite.UserSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyStatusesTest {

	/**
	 * Mixes punctuation and symbols so that the stored form differs from the typed text.
	 */
	static final String TYPED = "Hi! it's 5:30 (really) #1 & more...";

	Activity mine;
	SharedPreferences prefs;

	@Before
	public void openFromHome() throws Exception {
		shadowOf(app()).checkActivities(true);
		mine = fromHome(R.id.myBTN);
		prefs = PreferenceManager.getDefaultSharedPreferences(app());
	}

	/** Titles of the dialogs shown since the last call. */
	static List<String> dialogs() {
		List<String> titles = new ArrayList<String>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			// The cast assumes that every shown dialog is an AlertDialog.
			titles.add(shadowOf((AlertDialog) dialog).getTitle().toString());
		}
		// Resetting both shadows makes the next call see only newer dialogs; without it, titles
		// would be returned again.
		ShadowDialog.reset();
		ShadowAlertDialog.reset();
		return titles;
	}

	/**
	 * Reads the rows straight from the table, without the screen, so tests see the stored form
	 * rather than the shown text.
	 */
	static List<String> stored() {
		SQLiteDatabase db = app().openOrCreateDatabase("SB.db", 0, null);
		Cursor cur = db.rawQuery("SELECT status FROM my_statuses", null);
		List<String> rows = new ArrayList<String>();
		while (cur.moveToNext()) {
			rows.add(cur.getString(0));
		}
		db.close();
		return rows;
	}

	/** Menu > New, then types the status and presses Save; returns the list it reopens. */
	Activity save(Activity list, String status) throws Exception {
		menu(list, R.id.creNew);
		// New finishes the list before the add screen opens.
		assertTrue(list.isFinishing());
		Activity add = openNext(list);
		assertEquals(AddtoMy.class, add.getClass());
		((EditText) add.findViewById(R.id.eT1)).setText(status);
		add.findViewById(R.id.saveBTN).performClick();
		assertTrue(add.isFinishing());
		// Save starts the list again, and this opens that new list.
		return openNext(add);
	}

	@Test
	public void firstVisitStoresThePlaceholderAndShowsOopsAndWelcomeOnce() throws Exception {
		// One stored row, yet the list shows none: the placeholder is hidden.
		assertEquals(Arrays.asList("DEFAULT STATUS (NULL)"), stored());
		assertEquals(Collections.emptyList(), rows(mine));
		assertEquals(Arrays.asList("Oops!", "Welcome"), dialogs());

		open(new Intent("com.pelsadex.statusready.lite.MYSTATUSES"));
		// A second visit shows only Oops, and the stored count stays at 1, so the placeholder is
		// not inserted twice.
		assertEquals(Arrays.asList("Oops!"), dialogs());
		assertEquals(1, stored().size());
	}

	@Test
	public void newSavesEncodedAndTheListShowsItAsTyped() throws Exception {
		// Clears the first visit's dialogs so the check after saving sees only new ones.
		dialogs();
		Activity reopened = save(mine, TYPED);
		// Index 1, because index 0 holds the placeholder; the list below shows the typed text
		// again.
		assertEquals("Hi99821b it9982as 59982f30 9982dreally9982e 9982m1 9982b more99821a99821a99821a", stored().get(1));
		assertEquals(1, prefs.getInt("My_statusShow", 0));
		assertEquals(Arrays.asList(TYPED), rows(reopened));
		assertEquals(Collections.emptyList(), dialogs());

		// More symbols, and a check that the rows keep their save order.
		String second = "Second <one> [a|b] {c} ~d^ @e $f %g *h +i =j ;k /l \\m `n -o _p, q?";
		reopened = save(reopened, second);
		assertEquals(Arrays.asList(TYPED, second), rows(reopened));
	}

	@Test
	public void deleteAllYesEmptiesResetsAndGoesHomeNoKeepsAll() throws Exception {
		Activity list = save(mine, TYPED);
		dialogs();

		menu(list, R.id.delAll);
		// Answering No keeps every status.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(Arrays.asList(TYPED), rows(open(new Intent("com.pelsadex.statusready.lite.MYSTATUSES"))));

		menu(list, R.id.delAll);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		// Yes starts Home, finishes the list, empties the table and sets both counters to 0.
		assertEquals(Home.class, openNext(list).getClass());
		assertTrue(list.isFinishing());
		assertEquals("All statuses in My Status Book deleted!", ShadowToast.getTextOfLatestToast());
		assertEquals(0, prefs.getInt("FirstEntryIN", -1));
		assertEquals(0, prefs.getInt("My_statusShow", -1));
		assertEquals(Collections.emptyList(), stored());

		assertEquals(Collections.emptyList(), rows(open(new Intent("com.pelsadex.statusready.lite.MYSTATUSES"))));
	}

	@Test
	public void menuHelpAndHome() {
		menu(mine, R.id.helpMB);
		assertEquals("Help", dialogTitle());
		menu(mine, R.id.homeMB);
		assertTrue(mine.isFinishing());
	}
}
