/*
 * Round-trips the offline data manager's four save and read pairs: arrays of issues for tablets,
 * issues for phones, categories and advertisement images. The manager is one shared instance, so
 * the tests rely on the @After deletion of the whole pdfReader folder, not on a new object, to
 * start with nothing saved.
 */
package com.galdario.spectroscopy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdario.spectroscopy.model.Advertisement;
import com.galdario.spectroscopy.model.Category;
import com.galdario.spectroscopy.model.PdfInfo;

import java.io.File;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnecomsOfflineDataManagerTest
{
	/**
	 * The same object serves every test; only the files on disk are reset between tests.
	 */
	private final OnecomsOfflineDataManager manager = OnecomsOfflineDataManager.getSingleInstance();

	@After
	public void removeSavedData()
	{
		ResponseParser.deleteDirectory(new File("/data/data/com.galdario.spectroscopy/pdfReader"));
	}

	private static PdfInfo issue(String identifier)
	{
		PdfInfo pdfInfo = new PdfInfo();
		pdfInfo.setIdentifier(identifier);
		return pdfInfo;
	}

	/**
	 * With no saved files, each read must return an empty list, not null and not an exception.
	 */
	@Test
	public void readingWhatWasNeverSavedGivesEmptyLists()
	{
		assertTrue(manager.getOfflineDataForTab().isEmpty());
		assertTrue(manager.getOfflineDataForPhone().isEmpty());
		assertTrue(manager.getOfflineCategoriesForPhone().isEmpty());
		assertTrue(manager.getOfflineImagesForPhone().isEmpty());
	}

	@Test
	public void savedDataIsReadBackWithItsValues()
	{
		// the folder that the app's downloads create (Utility.DownloadFromUrl)
		new File("data/data/com.galdario.spectroscopy/pdfReader/c5dbc36d44ad6be2f8ec5dbdbae1a13c/").mkdirs();
		ArrayList<PdfInfo[]> tab = new ArrayList<PdfInfo[]>();
		// One inner array of two issues; the later check reads index 1 of it to confirm the array
		// keeps its order.
		tab.add(new PdfInfo[] { issue("tab1"), issue("tab2") });
		manager.saveDataAsOfflineForTab(tab);
		ArrayList<PdfInfo> phone = new ArrayList<PdfInfo>();
		phone.add(issue("phone1"));
		manager.saveDataAsOfflineForPhone(phone);
		Category category = new Category();
		category.categoryName = "Raman";
		category.categoryID = "7";
		ArrayList<Category> categories = new ArrayList<Category>();
		categories.add(category);
		manager.saveCategoryaAsOfflineForPhone(categories);
		ArrayList<Advertisement> images = new ArrayList<Advertisement>();
		images.add(new Advertisement());
		images.add(new Advertisement());
		// Advertisement has no fields, so after the round trip only the count of two can be
		// checked.
		manager.saveImagesAsOfflineForPhone(images);

		// Each read returns new objects, so the checks compare field values rather than identity.
		assertEquals("tab2", manager.getOfflineDataForTab().get(0)[1].getIdentifier());
		assertEquals("phone1", manager.getOfflineDataForPhone().get(0).getIdentifier());
		assertEquals("Raman", manager.getOfflineCategoriesForPhone().get(0).categoryName);
		assertEquals("7", manager.getOfflineCategoriesForPhone().get(0).categoryID);
		assertEquals(2, manager.getOfflineImagesForPhone().size());
	}
}
