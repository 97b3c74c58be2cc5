/*
 * Gathers static helpers for the magazine reader. They cover local file copy and read, HTTP calls
 * that check for or download a serialized file and the masthead image into the app's data folder,
 * and small dialog, email and view-visibility helpers, along with a date-window check. The server
 * check and the download build the same address from a folder name, so isFileExistsOnServer can be
 * called before DownloadFromUrl. compareDatesByCalendarMethods keeps its tracking results in
 * static fields that persist across calls for the life of the process. isFileExistsOnServer and
 * DownloadFromUrl do network I/O on the calling thread, so callers keep them off Android's main
 * thread.
 */
package com.galdario.spectroscopy.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.galdario.spectroscopy.R;
import com.galdario.spectroscopy.activity.CustomPDFViewerActivity;
import com.galdario.spectroscopy.model.Category;
import com.galdario.spectroscopy.model.DrawerItem;
import com.galdario.spectroscopy.model.PdfInfo;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

/** This class provides utility methods for various purposes. */
public class Utility 
{
	/**
	 * Base app-data directory that DownloadMastheadLogo extends to build the masthead folder path.
	 */
	static String extStorageDirectory = "/data/data/"+"com.galdario.spectroscopy"+"/";
	/**
	 * Latest date recorded so far by compareDatesByCalendarMethods; while it is null, the next
	 * qualifying call seeds the tracking state.
	 */
	static Date latestModifiedDate;
	/**
	 * Index of the most recent entry recorded by compareDatesByCalendarMethods.
	 */
	static int indexPositionOfPdfObject;
	static PdfInfo pdfInfoObjectLatestModified = new PdfInfo();
	/**
	 * Maps index to modified date for every tracked entry that shares the current latest date,
	 * kept in insertion order; a strictly later date clears it.
	 */
	static LinkedHashMap<Integer, String> latestModifiedDatesByIndex =new LinkedHashMap<Integer, String> ();
	
	/**
	 * Copies the content of the source file to the destination file.
	 * @param src : source file.
	 * @param dst : destination file.
	 * @throws IOException : can occur while reading/writing file.
	 * */
	public static boolean copyFile(File src, File dst) throws IOException 
	{
		
		// When both names resolve to the same file, the method returns at once. Otherwise opening
		// the FileOutputStream would truncate the source before it is read, and the copy would
		// leave an empty file.
		if(src.getCanonicalPath().equals(dst.getCanonicalPath()))
		{			
			return true;
		}
		else
		{
			InputStream in = new FileInputStream(src);
		    OutputStream out = new FileOutputStream(dst);

		    // Transfer bytes from in to out
		    byte[] buf = new byte[1024];
		    int len;
		    // Copies in 1024-byte chunks until read signals end of stream.
		    while ((len = in.read(buf)) > 0) 
		    {
		        out.write(buf, 0, len);
		    }
		    in.close();
		    out.close();

		    // Reaching this point means the copy succeeded; read or write failures leave as
		    // IOException, so the result is true whenever the method returns.
		    return true;
			
		}
		
	}
	
	
	/**
	 * Joins all lines with their line breaks removed, so a file containing "ab\ncd\n" gives
	 * "abcd". A missing or unreadable file is only logged, and the method returns an empty string.
	 */
	public static String readFromFile(String filepath) {
		String ret = "";
		try {
			InputStream inputStream = new FileInputStream(filepath);
			if (inputStream != null) {
				InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
				BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
				String receiveString = "";
				StringBuilder stringBuilder = new StringBuilder();
				while ( (receiveString = bufferedReader.readLine()) != null ) {
					stringBuilder.append(receiveString);
				}
                inputStream.close();
				ret = stringBuilder.toString();
			}
		} catch (FileNotFoundException e) {
			Log.e("readFromFile", "File not found: " + e.toString());
		} catch (IOException e) {
			Log.e("readFromFile", "Can not read file: " + e.toString());
		}
       
		return ret;
	}
	
	public static boolean isFileExistsOnServer(String folderName)
	{
		// This setting is static, so it applies to every HttpURLConnection created later in the
		// process. A redirect then comes back as a 3xx code and counts as not found.
		HttpURLConnection.setFollowRedirects(false);
		HttpURLConnection con;
		try {
			// folderName is joined directly in front of galdario.ser, so "issue/" gives
			// .../uploads/issue/galdario.ser, while "issue" without a slash gives
			// .../uploads/issuegaldario.ser.
			con = (HttpURLConnection) new URL("http://magazine-host.example/version5/pdf/c5dbc36d44ad6be2f8ec5dbdbae1a13c/uploads/"+folderName+"galdario.ser" ).openConnection();
		
		    // HEAD asks only for the status line and headers, so the file body is not downloaded.
		    con.setRequestMethod("HEAD");
		    // Only status 200 counts as present. Any exception, including a network failure,
		    // returns false from the catch.
		    return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
		}
		catch (Exception e) {
		   e.printStackTrace();
		   return false;	
		}
	}
	/**	It returns the items for the slide menu list
	 * @param categories  : arraylist of categories
	 * @return list
	 * */
	public static List<DrawerItem> getRightDrawerListItems(Context context, ArrayList<Category> categories)
	{
		// Builds one DrawerItem per category with the same icon, in the categories' order; an
		// empty list gives an empty result.
		List<DrawerItem> list = new ArrayList<DrawerItem>();
		
		for(int i=0;i<categories.size();i++)
		{
			Category category = categories.get(i);
			list.add(new DrawerItem(R.drawable.side_menu_category_icon, category.categoryName, category.categoryID));
		}
			
		return list;
	}
	
	/** This method returns the version code of the installed application.
	  * @param context Context
	  * @return version
	  */ 
	 public static int getAppVersion(Context context) 
	 {
	    try 
	    {
	        // Flag 0 requests no extra package details; only versionCode is needed. If the package
	        // is not found, the method returns 0.
	        PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
	        return packageInfo.versionCode;
	    } 
	    catch (PackageManager.NameNotFoundException ignored) 
	    {}
	    
	    return 0;
	}
	
	// Returns true if todaysDate lies between the appear and disappear dates (inclusive).
	// For free issues dated before the appear date it also tracks the latest modified issue.
	
	  public static Boolean compareDatesByCalendarMethods(DateFormat sdf, Date watchAppearDate
			  															, Date watchDisappearDate, Date todaysDate
			  															, PdfInfo pdfInfoObject,int index) 
	  {
	        // The first branch covers a date strictly between appear and disappear, and the second
	        // covers a date equal to either bound. For example, with appear 1 March and disappear
	        // 31 March, 15 March or 31 March gives true, and 1 April gives false.
	        Boolean isBetween = false;
	        Calendar todaysDateCal = Calendar.getInstance();

	        Calendar watchAppearDateCal = Calendar.getInstance();
	        Calendar watchDisappearDateCal = Calendar.getInstance();
	        watchAppearDateCal.setTime(watchAppearDate);
	        watchDisappearDateCal.setTime(watchDisappearDate);
	        todaysDateCal.setTime(todaysDate);
	        if (todaysDateCal.before(watchDisappearDateCal) && todaysDateCal.after(watchAppearDateCal)) 
	        {
	            Log.d("#final isBetween restult Date = 2","" +isBetween);
	            isBetween = true;
	        } 
	        else if (todaysDateCal.equals(watchDisappearDateCal) || todaysDateCal.equals(watchAppearDateCal)) 
	        {
	            isBetween = true;
	            Log.d("#final isBetween restult Date = 1","" +isBetween);
	        } 
	        else
	        {
	            isBetween = false;
	            Log.d("#final isBetween restult Date = 3","" +isBetween);
	        }
            // Entries with an empty identifier, or with a subscribe-only or special flag other
            // than "0", skip the tracking below and only get the date-window result.
            if( pdfInfoObject.getIdentifier().equals("") ||  
            		!pdfInfoObject.getIsSubscribeOnly().equals("0") || !pdfInfoObject.getIsSpecialFlag().equals("0"))
	        {
            	
            	Log.i("Magazine identifer is empty","Magazine is free");
            	
	        }
	        else
	        {
	        	
	        	// Tracking runs only for dates before the appear date, which the window test above
	        	// has already reported as false.
	        	if(todaysDateCal.before(watchAppearDateCal))
	        	{
	        			// The first qualifying call since the process started seeds all of the
	        			// tracking fields.
	        			if(latestModifiedDate== null)
	        			{
	        				
	        				latestModifiedDate = todaysDate;
	        				pdfInfoObjectLatestModified = pdfInfoObject;
	        				indexPositionOfPdfObject = index;
	        				latestModifiedDatesByIndex.put(index, pdfInfoObjectLatestModified.getModifiedDate());
	        			}
	        			else if(!watchAppearDate.before(todaysDate))
	        			{
	        				// A strictly later todaysDate replaces the tracked entry and clears
	        				// the map. For example, calls with D1 at index 0, then D2 later than
	        				// D1 at index 3, then D2 at index 5 leave the map holding 3 and 5,
	        				// with indexPositionOfPdfObject set to 5; an earlier date changes
	        				// nothing.
	        				if(todaysDate.after(latestModifiedDate))
		        			{
	        					latestModifiedDate = todaysDate;
	        					
	        					pdfInfoObjectLatestModified = pdfInfoObject;
	        					
	        					latestModifiedDatesByIndex.clear();
	        					latestModifiedDatesByIndex.put(index, pdfInfoObjectLatestModified.getModifiedDate());
	        					indexPositionOfPdfObject = index;
		        			}
	        				else if(todaysDate.equals(latestModifiedDate))
	        				{
	        					// An equal date adds this index alongside the ones already kept,
	        					// and it becomes the tracked entry.
	        					latestModifiedDate = todaysDate;
	        					pdfInfoObjectLatestModified = pdfInfoObject;
	        					latestModifiedDatesByIndex.put(index, pdfInfoObjectLatestModified.getModifiedDate());
	        					indexPositionOfPdfObject = index;
	        					
	        				}
	        				
	        			}
	        	} 
	        	
	        }
	        // The tracking updates never change the result, which comes only from the window test.
	        return isBetween;

	   
	  }

	/**
	 * Downloads the masthead image from a fixed address on a background thread and stores it as
	 * masthead.png; the parameters passed to execute are ignored.
	 */
	public static class DownloadMastheadLogo extends AsyncTask<Object, Void, Void>
	{


		PdfInfo pdfInfo;
        HttpURLConnection c;
		@Override
		protected Void doInBackground(Object... params)
		{

		    try {

				// setDoOutput(false) keeps this a plain GET with no request body; connect sends
				// the request here so the response can be read below.
				c = (HttpURLConnection) new URL("http://magazine-host.example/version5//mastheadImages/c5dbc36d44ad6be2f8ec5dbdbae1a13c/ipad/masthead.png").openConnection();
				c.setRequestMethod("GET");
				c.setDoOutput(false);
				c.connect();

			} catch (MalformedURLException e) {
				CustomPDFViewerActivity.LOG.debug("MalformedException occour downloading Thumbnail image for preview");
			} catch (IOException ie) {
				CustomPDFViewerActivity.LOG.debug("IOException occour downloading Thumbnail image for preview");
			}

			// The folder is created on first use so that the FileOutputStream below can open its
			// file.
			String PATH = extStorageDirectory + "/pdfReader/c5dbc36d44ad6be2f8ec5dbdbae1a13c/pdf/Masthead/";
			File file = new File(PATH);
			if (!file.exists()) {
				file.mkdirs();
			}
			// A later download overwrites this file, because FileOutputStream truncates it.
			File outputFile = new File(file, "masthead.png");

			try {
				InputStream is = c.getInputStream();
				FileOutputStream fos = new FileOutputStream(outputFile);

				byte[] buffer = new byte[1024];
				int len1 = 0;
				// Streams the response in 1024-byte chunks until read returns -1 at the end of the
				// body.
				while ((len1 = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len1);
				}
				fos.close();
				is.close();

			} catch (FileNotFoundException fe) {
                CustomPDFViewerActivity.LOG.debug("FileNotFoundException occour while saving the masthead image after downloading it");
			} catch (IOException ie) {
                CustomPDFViewerActivity.LOG.debug("IOException occour while saving the masthead image after downloading it");
			}

			// The task produces no value, so onPostExecute receives null.
			return null;
		}

		@Override
		protected void onPostExecute(Void v)
		{

			super.onPostExecute(v);

		}
	}

/**This method downloads the galdario.ser file of the folder passed as parameter from the server & saves it in the app's data folder.
@param folderName : folder name
*/
	public static void DownloadFromUrl(String folderName) {
	    try {

	    	// The target folder is created if missing so that the file can be written below.
	    	File folder = new File("data/data/"+"com.galdario.spectroscopy" +"/"+"pdfReader/c5dbc36d44ad6be2f8ec5dbdbae1a13c/");
	        if (!folder.exists()) {
	        folder.mkdirs();
	        }
	        // Builds the same address as isFileExistsOnServer from the same folderName.
	        URL url = new URL("http://magazine-host.example/version5/pdf/c5dbc36d44ad6be2f8ec5dbdbae1a13c/uploads/"+folderName+"galdario.ser");
	       
	        // The file name is the same for every folderName, so each download replaces the
	        // previous galdario.ser.
	        File file = new File(folder, "galdario.ser");
	        URLConnection uconn = url.openConnection();
	        InputStream is = uconn.getInputStream();
	        BufferedInputStream bufferinstream = new BufferedInputStream(is);
	        // Holds the whole download in memory, growing past its initial 5000 bytes as needed,
	        // and reads it one byte at a time through the buffered stream.
	        ByteArrayBuffer baf = new ByteArrayBuffer(5000);
	 
	        int current = 0;
	        while ((current = bufferinstream.read()) != -1) {
	           baf.append((byte) current);
	        }
	        bufferinstream.close();
	 
	        // The output file is opened only after the download has completed, so a failed
	        // download leaves any earlier galdario.ser untouched.
	        FileOutputStream fos = new FileOutputStream(file);
	        
	        fos.write(baf.toByteArray());
	        fos.flush();
            fos.close();
	       }catch (IOException e) {
	        // Failures are only logged; the caller gets no signal that the download failed.
	        Log.d("DownloadManager", "Error: " + e);
	       }
	       return;
   
	} 

public static void alert(String message, Context con) {
    // Needs a context that can host a window, such as an Activity; the null listener on OK just
    // dismisses the dialog.
    AlertDialog.Builder alertDialog = new AlertDialog.Builder(con);
    alertDialog.setMessage(message);
    alertDialog.setNeutralButton("OK", null);
    Log.d("Utility.java", "Showing alert dialog: " + message);
    alertDialog.create().show();
}

  /**
   * This method evaluates whether the string is an email address or not.  
   * @param email:Email id 
   * @return Boolean
   * */
  public static boolean isEmail(String email) {
    return email.length() > 0 && email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+");
}
    
    public static void sendForgotPasswordEmail(Context activityContext, String userEmail)
    {
    	
    	
	    // OneComAppPrefs is given the context before its single instance is requested.
	    OneComAppPrefs.setContext(activityContext);
	    OneComAppPrefs.getSingleInstance();
		// ACTION_SENDTO with a mailto address is handled by email apps; here userEmail becomes the
		// recipient.
		Intent email = new Intent(android.content.Intent.ACTION_SENDTO);
		CustomPDFViewerActivity.isAddDisplayed = true;
		email.setType("text/plain");
		email.setData(Uri.parse("mailto:"+userEmail));
		// NEW_TASK allows the mail app to start even when activityContext is not an Activity.
		email.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		SharedPreferences sPref = activityContext.getSharedPreferences("PushToken", Context.MODE_PRIVATE);
	    String token = sPref.getString("pushToken", "");
		
	    email.putExtra(android.content.Intent.EXTRA_SUBJECT, "Spectroscopy Europe - Forgot Password");
	    // The chooser lets the user pick which mail app sends the message.
	    activityContext.startActivity(Intent.createChooser(email,"Send mail..."));
    	
    }
    
    public static void forgotPasswordVisibilityFunction(TextView sendMail, String isSendMail)
    {
    	// Only an empty string hides the view; a string of spaces still shows it.
    	if(isSendMail.isEmpty())
	    {
	    	sendMail.setVisibility(View.GONE);
	    }
	    else
	    {
	    	sendMail.setVisibility(View.VISIBLE);
	    }
    }
    
    public static void handleCustomButtonVisibilityAndText(TextView customText,String titleTextOfCustomButton,String addressOfCustomButton)
    {
    	// Visibility depends only on the address. The title is set only when the view is shown, so
    	// a hidden view keeps its earlier text.
    	if(addressOfCustomButton.isEmpty())
	    {
	    	customText.setVisibility(View.GONE);
	    }
	    else
	    {
	    	customText.setVisibility(View.VISIBLE);
	    	customText.setText(titleTextOfCustomButton);
	    }
    }

	/**Returns the masthead folder on external storage, or the app's files folder if it is not available. */
    public static File getDataFolder(Context context) {
        File dataDir = null;
        // External storage is used only when it is mounted; the masthead folder is created there
        // if missing.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {        	
        	dataDir = new File(Environment.getExternalStorageDirectory(), "/pdfReader/c5dbc36d44ad6be2f8ec5dbdbae1a13c/pdf/Masthead/");
        	
            if (!dataDir.isDirectory()) 
            {
            	dataDir.mkdirs();                                	
            }
        }

        // Falls back to the app's internal files folder when storage is not mounted or the folder
        // could not be created.
        if (dataDir == null || !dataDir.isDirectory()) 
        {
            dataDir = context.getFilesDir(); // Apps dir on data partition          
        }

        return dataDir;
    }
    
}
