package com.galdario.spectroscopy.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public class PackageRemoverReceiver extends BroadcastReceiver
{
	/** Deletes the magazine specific folder inside "pdfReader" in the app's data folder.*/
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		// The path has no leading slash, so it is resolved against the process working directory.
		File dir = new File("data/data/com.galdario.spectroscopy/pdfReader/c5dbc36d44ad6be2f8ec5dbdbae1a13c/");
		ResponseParser.deleteDirectory(dir);
	}

}
