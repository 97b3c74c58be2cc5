/*
 * Checks that the launch intent the package manager builds for the app package names
 * CustomPDFViewerActivity, then runs that activity through Robolectric's lifecycle and confirms
 * the drawer category icon resource loads from it.
 */
package com.galdario.spectroscopy.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.galdario.spectroscopy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomPDFViewerActivityTest
{
	@Test
	public void launcherActivityStartsFromManifestAndLoadsDrawerIcon() throws Exception
	{
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.galdario.spectroscopy");
		// Loads the class named by the intent's component, so the test fails if the manifest's
		// launcher is any other activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		assertEquals(CustomPDFViewerActivity.class, launcher);

		// setup() drives create, start and resume, so the drawable lookup runs on a fully started
		// activity.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		assertNotNull(activity.getDrawable(R.drawable.side_menu_category_icon));
	}
}
