/*
 * Builds a magazine folder holding a nested masthead image and a saved file, broadcasts
 * ACTION_PACKAGE_REMOVED from a running activity, and expects the whole folder to be gone
 * afterwards.
 */
package com.galdario.spectroscopy.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.galdario.spectroscopy.activity.CustomPDFViewerActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackageRemoverReceiverTest
{
	@Test
	public void packageRemovedBroadcastDeletesMagazineFolder() throws Exception
	{
		File magazine = new File("/data/data/com.galdario.spectroscopy/pdfReader/c5dbc36d44ad6be2f8ec5dbdbae1a13c");
		// The nested directory means a single delete cannot succeed; the folder can only vanish
		// through recursive removal.
		new File(magazine, "pdf/Masthead").mkdirs();
		assertTrue(new File(magazine, "pdf/Masthead/masthead.png").createNewFile());
		assertTrue(new File(magazine, "galdario.ser").createNewFile());

		CustomPDFViewerActivity activity = Robolectric.buildActivity(CustomPDFViewerActivity.class).setup().get();
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED));
		// Broadcasts are delivered on the main looper, so idling it runs the receiver before the
		// existence check.
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(magazine.exists());
	}
}
