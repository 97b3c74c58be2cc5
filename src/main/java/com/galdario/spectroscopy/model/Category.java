/*
 * Serializable record pairing a category's display name with its identifier.
 */
package com.galdario.spectroscopy.model;

import java.io.Serializable;

/** A magazine category. */
public class Category implements Serializable
{
	public String categoryName;
	public String categoryID;
}
