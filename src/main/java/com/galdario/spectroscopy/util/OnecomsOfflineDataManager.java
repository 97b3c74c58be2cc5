/*
 * Saves and restores offline copies of magazine lists (PdfInfo arrays for tablets, single PdfInfo
 * entries for phones), phone categories and Advertisement images by writing each ArrayList to its
 * own file with Java object serialization. Each save method has a matching get method that opens
 * the same name appended to FILE_PATH, so a get returns data only after its save has run at least
 * once. Every get turns a missing or unreadable file, an unknown class or a stored null into an
 * empty list instead of null, and every save swallows its IOException after reporting it. All
 * methods are synchronized on the one shared instance, so a read never overlaps a write.
 */
package com.galdario.spectroscopy.util;

import android.util.Log;

import com.galdario.spectroscopy.activity.CustomPDFViewerActivity;
import com.galdario.spectroscopy.model.Advertisement;
import com.galdario.spectroscopy.model.Category;
import com.galdario.spectroscopy.model.PdfInfo;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

public class OnecomsOfflineDataManager 
{	
	/**
	 * Created eagerly when the class loads, so getSingleInstance never returns null and needs no
	 * locking.
	 */
	private static OnecomsOfflineDataManager singleInstance = new OnecomsOfflineDataManager();
	/**
	 * Holds the stream of the latest tablet read; each call replaces it, and a successful read
	 * closes it before returning.
	 */
	private ObjectInputStream objectInForTab;
	/**
	 * Shared by getOfflineDataForPhone and getOfflineCategoriesForPhone; because both are
	 * synchronized on the same instance, they never use it at the same time.
	 */
	private ObjectInputStream objectInForPhone;
	/**
	 * Base for every file path. Suffixes without a leading slash, such as magazinesForTab.ser, are
	 * joined straight onto the last path segment, so the file sits in pdfReader with that segment
	 * as a name prefix. Suffixes starting with a slash, such as /categoriesForPhone.ser, put the
	 * file inside a folder of that name. A save and its get must use the identical suffix.
	 */
	private static final String FILE_PATH = "/data/data/com.galdario.spectroscopy/"+"/pdfReader/"+"c5dbc36d44ad6be2f8ec5dbdbae1a13c";
	
	/**private constructor*/
	private OnecomsOfflineDataManager()
	{
		
	}
	
	/**returns single instance of OnecomsOfflineDataManager
	 * @return OnecomsOfflineDataManager*/
	public static OnecomsOfflineDataManager getSingleInstance()
	{
		return singleInstance;
	}

	public synchronized void saveDataAsOfflineForTab(ArrayList<PdfInfo[]> list)
	{	
		try 
		{
			CustomPDFViewerActivity.LOG.debug("Enter in saveDataAsOfflineForTab()");
			
			// FileOutputStream truncates any earlier file, so each save replaces the whole stored
			// list rather than adding to it. It throws FileNotFoundException, an IOException, when
			// the parent folder does not exist.
			FileOutputStream fileOut = new FileOutputStream(FILE_PATH+"magazinesForTab.ser");
			ObjectOutputStream objectOut = new ObjectOutputStream(fileOut);
			// Serializing the list also serializes every element, so PdfInfo must be serializable;
			// otherwise NotSerializableException, which is an IOException, lands in the catch
			// below.
			objectOut.writeObject(list);
			// Closing the object stream flushes its buffered bytes and also closes fileOut, so the
			// next close has no further effect.
			objectOut.close();
			fileOut.close();
			
			CustomPDFViewerActivity.LOG.debug("Exit from saveDataAsOfflineForTab()");
		} 
		catch(IOException ioExcept)
		{               
        	Log.e("OneComsOfflineManager", "saving data in offline mode for tab");
        	CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....saving data in offline mode for tab");
        	ioExcept.printStackTrace();
        } 
        
	}
	
	public synchronized ArrayList<PdfInfo[]> getOfflineDataForTab()
	{
		ArrayList<PdfInfo[]> offlineDataList= null;
		try 
		{
			
			CustomPDFViewerActivity.LOG.debug("Enter in getOfflineDataForTab()");
			
			FileInputStream fileIn = new FileInputStream(FILE_PATH+"magazinesForTab.ser");
			objectInForTab = new ObjectInputStream(fileIn);
			// The cast checks only that the object is an ArrayList, not its element type, so a
			// file written from a different list type is noticed only when an element is used.
			offlineDataList = (ArrayList<PdfInfo[]>) objectInForTab.readObject();
			objectInForTab.close();
			// readObject yields null only when null was saved, for example after
			// saveDataAsOfflineForTab(null); that case is turned into an empty list.
			if(offlineDataList != null)
			{
				return offlineDataList;
			}
			else
			{
				CustomPDFViewerActivity.LOG.debug("Exit from getOfflineDataForTab()");
				return new ArrayList<PdfInfo[]>(0);
			}
			
		}
		catch(IOException ioExcept)
		{               
        	// A missing file, as before the first save, arrives here as FileNotFoundException, so
        	// a first launch gets an empty list.
        	Log.e("OneComsOfflineManager", "getting data in offline mode for tab");
        	CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for tab");
        	ioExcept.printStackTrace();
        	return new ArrayList<PdfInfo[]>(0);
        }
		catch(ClassNotFoundException cnfExcept)
		{
			// Raised when a stored class cannot be found during deserialization; it is handled the
			// same way as a missing file.
			Log.e("OneComsOfflineManager", "getting data in offline mode for tab");
        	CustomPDFViewerActivity.LOG.error("OneComsOfflineManager....getting data in offline mode for tab");
        	cnfExcept.printStackTrace();
			return new ArrayList<PdfInfo[]>(0);
		}
		
		
	}
	
	
	public synchronized void saveDataAsOfflineForPhone(ArrayList<PdfInfo> list)
	{	
		try 
		{
			CustomPDFViewerActivity.LOG.debug("Enter in saveDataAsOfflineForPhone()");
			
			// Uses a file separate from the tablet list, so saving phone data never overwrites
			// tablet data, and the reverse also holds.
			FileOutputStream fileOut = new FileOutputStream(FILE_PATH+"magazinesForPhone.ser");
			ObjectOutputStream objectOut = new ObjectOutputStream(fileOut);
			objectOut.writeObject(list);
			objectOut.close();
			fileOut.close();
			
			CustomPDFViewerActivity.LOG.debug("Exit from saveDataAsOfflineForPhone()");
		} 
		catch(IOException ioExcept)
		{               
        	Log.e("OneComsOfflineManager", "saving data in offline mode for phone");
        	CustomPDFViewerActivity.LOG.error("OneComsOfflineManager....saving data in offline mode for phone");
        	ioExcept.printStackTrace();
        } 
        
	}
	
	public synchronized void saveCategoryaAsOfflineForPhone(ArrayList<Category> list)
	{	
		try 
		{
			CustomPDFViewerActivity.LOG.debug("Enter in saveDataAsOfflineForPhone()");
			
			// The leading slash places the file inside the folder named by FILE_PATH's last
			// segment. That folder must already exist, and getOfflineCategoriesForPhone reads this
			// exact path.
			FileOutputStream fileOut = new FileOutputStream(FILE_PATH+"/categoriesForPhone.ser");
			ObjectOutputStream objectOut = new ObjectOutputStream(fileOut);
			objectOut.writeObject(list);
			objectOut.close();
			fileOut.close();
			
			CustomPDFViewerActivity.LOG.debug("Exit from saveDataAsOfflineForPhone()");
		} 
		catch(IOException ioExcept)
		{               
        	Log.e("OneComsOfflineManager", "saving categories in offline mode for phone");
        	CustomPDFViewerActivity.LOG.error("OneComsOfflineManager....saving data in offline mode for phone");
        	ioExcept.printStackTrace();
        } 
        
	}

	public synchronized ArrayList<PdfInfo> getOfflineDataForPhone()
	{
		// Stays null only until a catch replaces it, so the final return never hands back null.
		ArrayList<PdfInfo> offlineDataList= null;
		try 
		{
			
			CustomPDFViewerActivity.LOG.debug("Enter in getOfflineDataForPhone()");
			
			FileInputStream fileIn = new FileInputStream(FILE_PATH+"magazinesForPhone.ser");
			
			objectInForPhone = new ObjectInputStream(fileIn);
			offlineDataList = (ArrayList<PdfInfo>) objectInForPhone.readObject();
			objectInForPhone.close();
			if(offlineDataList != null)
			{
				return offlineDataList;
			}
			else
			{
				CustomPDFViewerActivity.LOG.debug("Exit from getOfflineDataForPhone()");
				return new ArrayList<PdfInfo>(0);
			}
			
		}
		catch(IOException ioExcept)
		{               
        	Log.e("OneComsOfflineManager", "getting data in offline mode for phone");
        	CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
        	// Unlike the tablet getter, the error paths fall through to the single return at the
        	// end, carrying this empty list.
        	offlineDataList = new ArrayList<PdfInfo>(0);
        	ioExcept.printStackTrace();
        }
		catch(ClassNotFoundException cnfExcept)
		{
			Log.e("OneComsOfflineManager", "getting data in offline mode for phone");
        	CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
        	offlineDataList = new ArrayList<PdfInfo>(0);
        	cnfExcept.printStackTrace();
		}
		
		return offlineDataList;
		
	}
	
	public synchronized ArrayList<Category> getOfflineCategoriesForPhone()
	{
		ArrayList<Category> offlineDataList= null;
		try 
		{
			
			CustomPDFViewerActivity.LOG.debug("Enter in getOfflineDataForPhone()");
			
			FileInputStream fileIn = new FileInputStream(FILE_PATH+"/categoriesForPhone.ser");
			// Reuses objectInForPhone. This works because both phone readers are synchronized on
			// the same instance.
			objectInForPhone = new ObjectInputStream(fileIn);
			offlineDataList = (ArrayList<Category>) objectInForPhone.readObject();
			objectInForPhone.close();
			if(offlineDataList != null)
			{
				return offlineDataList;
			}
			else
			{
				CustomPDFViewerActivity.LOG.debug("Exit from getOfflineDataForPhone()");
				return new ArrayList<Category>(0);
			}
			
		}
		catch(IOException ioExcept)
		{               
        	Log.e("OneComsOfflineManager", "getting data in offline mode for phone");
        	CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
        	offlineDataList = new ArrayList<Category>(0);
        	ioExcept.printStackTrace();
        }
		catch(ClassNotFoundException cnfExcept)
		{
			Log.e("OneComsOfflineManager", "getting data in offline mode for phone");
        	CustomPDFViewerActivity.LOG.error("OneComsOfflineManager.....getting data in offline mode for phone");
        	offlineDataList = new ArrayList<Category>(0);
        	cnfExcept.printStackTrace();
		}
		
		return offlineDataList;
		
	}

	
	
	/**
	 * Reads the Advertisement list written by saveImagesAsOfflineForPhone, from the same
	 * slash-prefixed path. Failures only print stack traces and yield an empty list.
	 */
	public synchronized ArrayList<Advertisement> getOfflineImagesForPhone()
	{
		ArrayList<Advertisement> imagesForPosition = null;
		try{
			
			FileInputStream fileIn = new FileInputStream(FILE_PATH+"/imagesForPhone.ser");
			ObjectInputStream objectIn = new ObjectInputStream(fileIn);
			imagesForPosition = (ArrayList<Advertisement>) objectIn.readObject();
			objectIn.close();
			if(imagesForPosition != null)
			{
				return imagesForPosition;
			}
			else
			{
				return new ArrayList<Advertisement>(0);
			}
		}
		catch(IOException ioExcept)
		{               
        	 imagesForPosition = new ArrayList<Advertisement>(0);
        	ioExcept.printStackTrace();
        }
		catch(ClassNotFoundException cnfExcept)
		{
        	cnfExcept.printStackTrace();
        	imagesForPosition = new ArrayList<Advertisement>(0);
		}
		return imagesForPosition;
		
	}
	
	/**
	 * Overwrites imagesForPhone.ser with the given list. A null argument is stored as null and
	 * later read back as an empty list.
	 */
	public synchronized void saveImagesAsOfflineForPhone(ArrayList<Advertisement> imagesForPosition)
	{
		try{
			FileOutputStream fileOut = new FileOutputStream(FILE_PATH+"/imagesForPhone.ser");
			ObjectOutputStream objectOut = new ObjectOutputStream(fileOut);
			objectOut.writeObject(imagesForPosition);
			objectOut.close();
			fileOut.close();
		}
		catch(IOException e){
			e.printStackTrace();
		}
	}
	
	
	
}
