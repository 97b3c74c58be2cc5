/*
 * Tests Utility's static helpers on a live CustomPDFViewerActivity and a per-test temporary
 * folder, covering file copy and reading, drawer and dialog building, email intents, view
 * visibility, the storage folder choice and the issue date window. Utility keeps static fields
 * whose values carry over between calls and between tests, so each test that asserts on them
 * resets them first.
 */
package com.galdario.spectroscopy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.galdario.spectroscopy.R;
import com.galdario.spectroscopy.activity.CustomPDFViewerActivity;
import com.galdario.spectroscopy.model.Category;
import com.galdario.spectroscopy.model.DrawerItem;
import com.galdario.spectroscopy.model.PdfInfo;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest
{
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	private final CustomPDFViewerActivity activity = Robolectric.buildActivity(CustomPDFViewerActivity.class).setup().get();

	@Test
	public void copyFileCopiesBytesAndSkipsSameFile() throws Exception
	{
		File src = temp.newFile();
		Files.write(src.toPath(), new byte[] { 1, 2, 3 });
		File dst = new File(temp.getRoot(), "copy");
		assertTrue(Utility.copyFile(src, dst));
		assertEquals(3, Files.readAllBytes(dst.toPath()).length);

		// Copying a file onto itself must return true and leave its three bytes intact; opening
		// the target for writing before reading would empty the source.
		assertTrue(Utility.copyFile(src, new File(src.getPath())));
		assertEquals(3, src.length());
		File link = new File(temp.getRoot(), "link");
		// The symlink gives a second path to the same file, so the same-file check must compare
		// resolved files, not path strings.
		Files.createSymbolicLink(link.toPath(), temp.getRoot().toPath());
		assertTrue(Utility.copyFile(src, new File(link, src.getName())));
		assertEquals(3, src.length());
	}

	@Test
	public void readFromFileReturnsTextOrEmptyForMissingFile() throws Exception
	{
		File file = temp.newFile();
		Files.write(file.toPath(), "Spectroscopy Europe".getBytes());
		assertEquals("Spectroscopy Europe", Utility.readFromFile(file.getPath()));
		// A missing file yields an empty string, not null or an exception.
		assertEquals("", Utility.readFromFile(new File(temp.getRoot(), "missing").getPath()));
	}

	@Test
	public void drawerItemsFollowCategories()
	{
		ArrayList<Category> categories = new ArrayList<Category>();
		for(String id : new String[] { "3", "5" })
		{
			Category category = new Category();
			category.categoryID = id;
			category.categoryName = "Name " + id;
			categories.add(category);
		}
		// One drawer item per category, in input order, each carrying the shared category icon,
		// the category name as title and its identifier.
		List<DrawerItem> items = Utility.getRightDrawerListItems(activity, categories);
		assertEquals(2, items.size());
		assertEquals(R.drawable.side_menu_category_icon, items.get(1).icon);
		assertEquals("Name 5", items.get(1).title);
		assertEquals("5", items.get(1).categoryID);
		assertEquals("3", items.get(0).categoryID);
	}

	@Test
	public void appVersionIsManifestVersionCode()
	{
		assertEquals(1, Utility.getAppVersion(activity));
	}

	private static PdfInfo issue(String identifier, String isSubscribeOnly, String modifiedDate)
	{
		PdfInfo pdfInfo = new PdfInfo();
		pdfInfo.setIdentifier(identifier);
		pdfInfo.setIsSubscribeOnly(isSubscribeOnly);
		// The special flag stays "0" in every case, so only the identifier, subscribe flag and
		// modified date vary.
		pdfInfo.setIsSpecialFlag("0");
		pdfInfo.setModifiedDate(modifiedDate);
		return pdfInfo;
	}

	@Test
	public void issueDateWindowIncludesBothEnds() throws Exception
	{
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date appear = sdf.parse("2026-03-01");
		Date disappear = sdf.parse("2026-03-31");
		PdfInfo free = issue("", "0", "m");
		assertTrue(Utility.compareDatesByCalendarMethods(sdf, appear, disappear, sdf.parse("2026-03-15"), free, 0));
		// The window is inclusive: the appear and disappear days themselves count as inside.
		assertTrue(Utility.compareDatesByCalendarMethods(sdf, appear, disappear, appear, free, 0));
		assertTrue(Utility.compareDatesByCalendarMethods(sdf, appear, disappear, disappear, free, 0));
		// One day before appear or one day after disappear falls outside.
		assertFalse(Utility.compareDatesByCalendarMethods(sdf, appear, disappear, sdf.parse("2026-02-28"), free, 0));
		assertFalse(Utility.compareDatesByCalendarMethods(sdf, appear, disappear, sdf.parse("2026-04-01"), free, 0));
	}

	@Test
	public void issueBeforeItsAppearDateIsRecordedAsLatest() throws Exception
	{
		// Clears static state left by earlier calls so the assertions see only this test's calls.
		Utility.latestModifiedDate = null;
		Utility.latestModifiedDatesByIndex.clear();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date appear = sdf.parse("2026-06-01");
		Date disappear = sdf.parse("2026-06-30");

		// The current day is a month before appear, so the issue has not yet appeared; neither
		// this one with an empty identifier nor the next, marked subscribe-only with "1", is
		// recorded.
		Utility.compareDatesByCalendarMethods(sdf, appear, disappear, sdf.parse("2026-05-01"), issue("", "0", "a"), 1);
		Utility.compareDatesByCalendarMethods(sdf, appear, disappear, sdf.parse("2026-05-01"), issue("id", "1", "b"), 2);
		assertNull(Utility.latestModifiedDate);

		PdfInfo first = issue("id1", "0", "2026-04-01");
		// A named free issue before its appear date becomes the tracked latest: the object, its
		// index 3, and its modified date keyed by 3.
		Utility.compareDatesByCalendarMethods(sdf, appear, disappear, sdf.parse("2026-05-01"), first, 3);
		assertSame(first, Utility.pdfInfoObjectLatestModified);
		assertEquals(3, Utility.indexPositionOfPdfObject);
		assertEquals("{3=2026-04-01}", Utility.latestModifiedDatesByIndex.toString());

		PdfInfo later = issue("id2", "0", "2026-04-02");
		// On a new current day a later issue replaces the record, and the map keeps only its own
		// entry for index 4.
		Utility.compareDatesByCalendarMethods(sdf, appear, disappear, sdf.parse("2026-05-02"), later, 4);
		assertSame(later, Utility.pdfInfoObjectLatestModified);
		assertEquals("{4=2026-04-02}", Utility.latestModifiedDatesByIndex.toString());

		// The current day matches the previous call, so the map keeps index 4 beside the new 5
		// instead of starting over.
		Utility.compareDatesByCalendarMethods(sdf, appear, disappear, sdf.parse("2026-05-02"), issue("id3", "0", "2026-04-03"), 5);
		assertEquals(5, Utility.indexPositionOfPdfObject);
		assertEquals("{4=2026-04-02, 5=2026-04-03}", Utility.latestModifiedDatesByIndex.toString());
	}

	@Test
	public void alertShowsMessageWithOkButton()
	{
		// The dialog shows at once with the given message and a neutral OK button.
		Utility.alert("No connection", activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("No connection", shadowOf(dialog).getMessage().toString());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
	}

	@Test
	public void isEmailAcceptsWellFormedAddressesOnly()
	{
		// Dots, hyphens, digits and mixed case are accepted in both the local part and the domain.
		assertTrue(Utility.isEmail("reader.one@example.com"));
		assertTrue(Utility.isEmail("Reader-1@mail.Example-2.com"));
		// A missing @ sign, a domain with no dot, or empty input is rejected.
		assertFalse(Utility.isEmail("reader.example.com"));
		assertFalse(Utility.isEmail("reader@example"));
		assertFalse(Utility.isEmail(""));
	}

	@Test
	public void forgotPasswordEmailStartsMailChooser()
	{
		// Reset first because sending the email is expected to set it true.
		CustomPDFViewerActivity.isAddDisplayed = false;
		Utility.sendForgotPasswordEmail(activity, "reader@example.com");
		// The mail intent is wrapped in a chooser; the inner SENDTO intent carries a mailto URI
		// for the address and a fixed subject.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:reader@example.com", email.getDataString());
		assertEquals("Spectroscopy Europe - Forgot Password", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(CustomPDFViewerActivity.isAddDisplayed);
	}

	@Test
	public void viewsAreGoneForEmptyValuesAndVisibleOtherwise()
	{
		TextView sendMail = new TextView(activity);
		// An empty value hides the view with GONE rather than INVISIBLE; a non-empty value shows
		// it.
		Utility.forgotPasswordVisibilityFunction(sendMail, "");
		assertEquals(View.GONE, sendMail.getVisibility());
		Utility.forgotPasswordVisibilityFunction(sendMail, "1");
		assertEquals(View.VISIBLE, sendMail.getVisibility());

		TextView custom = new TextView(activity);
		Utility.handleCustomButtonVisibilityAndText(custom, "Subscribe", "");
		assertEquals(View.GONE, custom.getVisibility());
		// The custom button shows only when its link is non-empty, and then takes the given label.
		Utility.handleCustomButtonVisibilityAndText(custom, "Subscribe", "http://magazine-host.example/subscribe");
		assertEquals(View.VISIBLE, custom.getVisibility());
		assertEquals("Subscribe", custom.getText().toString());
	}

	@Test
	public void dataFolderIsMastheadFolderOnlyWhenStorageIsMounted()
	{
		// With storage mounted the result is the masthead folder under external storage, created
		// if absent; unmounted storage falls back to the app's internal files folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dataDir = Utility.getDataFolder(activity);
		assertTrue(dataDir.isDirectory());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "pdfReader/c5dbc36d44ad6be2f8ec5dbdbae1a13c/pdf/Masthead"), dataDir);

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		assertEquals(activity.getFilesDir(), Utility.getDataFolder(activity));
	}
}
