/*
 * Serializable bean for one magazine issue: four string fields, each read and written only through
 * its getter and setter, and a no-argument constructor that leaves all four null.
 */
package com.galdario.spectroscopy.model;

import java.io.Serializable;

/** One magazine issue. */
public class PdfInfo implements Serializable
{
	private String identifier;
	/**
	 * Held as text, not a boolean; the tests set it to "0" or "1".
	 */
	private String isSubscribeOnly;
	private String isSpecialFlag;
	/**
	 * Kept as a plain string; nothing in this class parses or checks its format.
	 */
	private String modifiedDate;

	public PdfInfo()
	{

	}

	public String getIdentifier()
	{
		return identifier;
	}

	public void setIdentifier(String identifier)
	{
		this.identifier = identifier;
	}

	public String getIsSubscribeOnly()
	{
		return isSubscribeOnly;
	}

	public void setIsSubscribeOnly(String isSubscribeOnly)
	{
		this.isSubscribeOnly = isSubscribeOnly;
	}

	public String getIsSpecialFlag()
	{
		return isSpecialFlag;
	}

	public void setIsSpecialFlag(String isSpecialFlag)
	{
		this.isSpecialFlag = isSpecialFlag;
	}

	public String getModifiedDate()
	{
		return modifiedDate;
	}

	public void setModifiedDate(String modifiedDate)
	{
		this.modifiedDate = modifiedDate;
	}
}
