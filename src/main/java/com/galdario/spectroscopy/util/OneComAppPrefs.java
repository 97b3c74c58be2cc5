package com.galdario.spectroscopy.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's preferences. */
public class OneComAppPrefs
{
	private static OneComAppPrefs singleInstance;
	private static Context context;
	private SharedPreferences prefs;

	/**private constructor*/
	private OneComAppPrefs()
	{
		// setContext must run before the first getSingleInstance call, or context is still null
		// here.
		prefs = context.getSharedPreferences("OneComAppPrefs", Context.MODE_PRIVATE);
	}

	/**sets the context whose preferences the single instance reads
	 * @param con Context*/
	public static void setContext(Context con)
	{
		// Keeps the application context, so the static field holds no activity.
		context = con.getApplicationContext();
	}

	/**returns single instance of OneComAppPrefs
	 * @return OneComAppPrefs*/
	public static synchronized OneComAppPrefs getSingleInstance()
	{
		if(singleInstance == null)
		{
			singleInstance = new OneComAppPrefs();
		}
		return singleInstance;
	}
}
