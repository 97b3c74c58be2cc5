/*
 * Checks that the root logger's file appender uses the app's SizeBasedTriggeringPolicy and rolls
 * over by size. About 110 KB of debug lines are written, and the first rolled file must hold at
 * least the 100 KB limit but less than one event more.
 */
package com.galdario.spectroscopy.util;

import static org.junit.Assert.assertTrue;

import ch.qos.logback.classic.Logger;
import ch.qos.logback.core.rolling.RollingFileAppender;

import com.galdario.spectroscopy.activity.CustomPDFViewerActivity;

import java.io.File;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SizeBasedTriggeringPolicyTest
{
	private static final File LOG_FOLDER = new File("/data/data/com.galdario.spectroscopy/log");

	@After
	public void removeLogs()
	{
		ResponseParser.deleteDirectory(LOG_FOLDER);
	}

	@Test
	public void logFileRollsOverAtMaxFileSize()
	{
		// The cast holds only when slf4j is bound to logback-classic; the appender is looked up
		// under the name "file".
		RollingFileAppender<?> appender = (RollingFileAppender<?>) ((Logger) CustomPDFViewerActivity.LOG)
				.getLoggerContext().getLogger(Logger.ROOT_LOGGER_NAME).getAppender("file");
		assertTrue(appender.getTriggeringPolicy() instanceof SizeBasedTriggeringPolicy);
		File rolled = new File(LOG_FOLDER, "spectroscopy.1.log");
		// Rolled files from earlier runs are deleted first so the measured lengths come from this
		// run alone.
		new File(LOG_FOLDER, "spectroscopy.2.log").delete();
		rolled.delete();

		char[] line = new char[1000];
		Arrays.fill(line, 'x');
		for(int i = 0; i < 110; i++)
		{
			CustomPDFViewerActivity.LOG.debug(new String(line));
		}

		// the policy rolls the file before the first event that finds it at 100KB or more
		long maxFileSize = 100 * 1024;
		// Each event is a 1000-character line, and 1100 bytes per event leaves room for layout
		// text; rolling at 102400 bytes leaves the rolled file between 102400 and 103500 bytes.
		assertTrue(rolled.length() >= maxFileSize && rolled.length() < maxFileSize + 1100);
		// About 101 events fill the rolled file, so of the 110 written fewer than 20 remain in the
		// active one.
		assertTrue(new File(appender.getFile()).length() < 20 * 1100);
	}
}
