package com.galdario.spectroscopy.activity;

import android.app.Activity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** The app's start, launched from the manifest. Holds the app's logger, configured by assets/logback.xml. */
public class CustomPDFViewerActivity extends Activity
{
	/**
	 * Static and public, so any class or test can log without an activity instance.
	 */
	public static Logger LOG = LoggerFactory.getLogger(CustomPDFViewerActivity.class);
	public static boolean isAddDisplayed;
}
