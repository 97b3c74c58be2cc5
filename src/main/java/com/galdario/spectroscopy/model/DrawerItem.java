package com.galdario.spectroscopy.model;

/** An item of the slide menu list. */
public class DrawerItem
{
	public int icon;
	public String title;
	public String categoryID;

	/**
	 * Built one per Category by Utility.getRightDrawerListItems, in the category order.
	 */
	public DrawerItem(int icon, String title, String categoryID)
	{
		this.icon = icon;
		this.title = title;
		this.categoryID = categoryID;
	}
}
