/*
 * A Logback rolling trigger that reports true once the active log file's length reaches or exceeds
 * the configured maximum size; it parses the size string again on every logged event.
 */
package com.galdario.spectroscopy.util;

import ch.qos.logback.core.util.FileSize;

import java.io.File;

public class SizeBasedTriggeringPolicy<E> extends ch.qos.logback.core.rolling.SizeBasedTriggeringPolicy<E>
{

	@Override
	public boolean isTriggeringEvent(File activeFile, final E event) 
	{
		
	        long size = activeFile.length();
	        String maxFileSize = getMaxFileSize();
		    long maxFileSizeInLong = FileSize
		            .valueOf(maxFileSize).getSize();
	        if (size >= maxFileSizeInLong) 
	        {
	            
	            return true;
	        } 
	        else return false;
	}
	
	

}
