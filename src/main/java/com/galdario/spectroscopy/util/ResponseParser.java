package com.galdario.spectroscopy.util;

import java.io.File;

public class ResponseParser
{
	/**Deletes the folder with all the files and folders in it.
	 * @param dir : folder to delete
	 * @return true if the folder is deleted */
	public static boolean deleteDirectory(File dir)
	{
		// Null for a plain file or on an I/O error; then only dir itself is deleted.
		File[] files = dir.listFiles();
		if(files != null)
		{
			for(File file : files)
			{
				if(file.isDirectory())
				{
					deleteDirectory(file);
				}
				else
				{
					file.delete();
				}
			}
		}
		// Results for children are ignored; this is false if anything inside could not be removed.
		return dir.delete();
	}
}
