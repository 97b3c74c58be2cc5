package com.galdario.spectroscopy.util;

import android.content.Context;
import android.graphics.Paint;
import android.text.Html;
import android.widget.EditText;
import android.widget.TextView;

public class TextUtil 
{
	/**
	 * Check that String is null or empty.
	 * @param String string
	 * @return boolean Returns true for null or '' / spaces.
	 **/
	public static boolean isNull (String string)
	{
		// A string of only whitespace counts as null. For example, "  " returns true.
		return (null == string || string.trim().length() <= 0);
	}
	
	/**
	 * Get Text with trim.
	 * @param EditText editText
	 * @return String
	 * */
	public static String getText (EditText editText)
	{
		return editText.getText().toString().trim();
	}
	
	/**
	 * Set Text.
	 * @param context Context,
	 * @param textView TextView,
	 * @param text String
	 * @param isUserTextColor boolean, true to render the text as HTML
	 * */
	public static void setText (Context context, TextView textView, String text, boolean isUserTextColor)
	{
		// Blank text clears the view instead of showing whitespace.
		if (!TextUtil.isNull(text))
		{
			if (isUserTextColor)
			{
				// HTML text is not trimmed. Markup is interpreted rather than shown literally.
				textView.setText(Html.fromHtml(text));
			}
			else
			{
				textView.setText(text.trim());
			}
			// The flag is ORed in, so paint flags already set on the view are kept.
			textView.setPaintFlags(textView.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
		}
		else
		{
			textView.setText("");
		}
	}
	
	
}
