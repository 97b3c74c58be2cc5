/*
 * Checks Utility's server lookup and downloads against files served from a magazine-host folder
 * beside the hosts file, comparing each download byte for byte with the served copy. Every test
 * writes under the app folder, which the @After method deletes so the next test starts without it.
 */
package com.galdario.spectroscopy.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs against the magazine host's stand-in in stubs/, which the README's test command starts. */
@RunWith(RobolectricTestRunner.class)
public class MagazineHostTest
{
	/**
	 * If jdk.net.hosts.file is unset the class cannot load, because new File(null) throws a
	 * NullPointerException.
	 */
	private static final String SERVED = new File(System.getProperty("jdk.net.hosts.file")).getParent() + "/magazine-host/version5/";
	private static final File APP_FOLDER = new File("/data/data/com.galdario.spectroscopy/pdfReader/c5dbc36d44ad6be2f8ec5dbdbae1a13c");

	@After
	public void removeDownloads()
	{
		ResponseParser.deleteDirectory(APP_FOLDER);
	}

	@Test
	public void isFileExistsOnServerFindsPresentFileOnly()
	{
		// Only the issue folder that exists on the host is reported present.
		assertTrue(Utility.isFileExistsOnServer("issue1/"));
		assertFalse(Utility.isFileExistsOnServer("issue0/"));
	}

	@Test
	public void downloadFromUrlSavesServedBytes() throws Exception
	{
		// The downloaded galdario.ser must land in the app folder and match the copy under the
		// served issue1 uploads path.
		Utility.DownloadFromUrl("issue1/");
		assertArrayEquals(Files.readAllBytes(new File(SERVED + "pdf/c5dbc36d44ad6be2f8ec5dbdbae1a13c/uploads/issue1/galdario.ser").toPath()),
				Files.readAllBytes(new File(APP_FOLDER, "galdario.ser").toPath()));
	}

	@Test
	public void downloadMastheadLogoSavesServedImage() throws Exception
	{
		// The logo download runs as an async task; get waits at most ten seconds, so a stalled
		// host fails the test instead of hanging it.
		new Utility.DownloadMastheadLogo().execute().get(10, TimeUnit.SECONDS);
		assertArrayEquals(Files.readAllBytes(new File(SERVED + "mastheadImages/c5dbc36d44ad6be2f8ec5dbdbae1a13c/ipad/masthead.png").toPath()),
				Files.readAllBytes(new File(APP_FOLDER, "pdf/Masthead/masthead.png").toPath()));
	}
}
