/*
 * Checks TextUtil's text helpers on views built inside a live CustomPDFViewerActivity: blank
 * detection, reading trimmed text from an EditText, and setText, which renders HTML into styled
 * spans when its flag is true and sets the trimmed raw string when it is false.
 */
package com.galdario.spectroscopy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.galdario.spectroscopy.activity.CustomPDFViewerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextUtilTest
{
	private final CustomPDFViewerActivity activity = Robolectric.buildActivity(CustomPDFViewerActivity.class).setup().get();

	@Test
	public void isNullIsTrueForNullAndBlankOnly()
	{
		assertTrue(TextUtil.isNull(null));
		// A whitespace-only string counts as null just like a real null.
		assertTrue(TextUtil.isNull("  "));
		assertFalse(TextUtil.isNull("text"));
	}

	@Test
	public void getTextTrimsTheEditTextsText()
	{
		EditText editText = new EditText(activity);
		editText.setText("  reader@example.com ");
		assertEquals("reader@example.com", TextUtil.getText(editText));
	}

	@Test
	public void setTextRendersHtmlOrPlainTrimmedTextOrEmpty()
	{
		TextView textView = new TextView(activity);
		TextUtil.setText(activity, textView, "<b>New</b> issue", true);
		assertEquals("New issue", textView.getText().toString());
		// The bold tag must become one StyleSpan over the first three characters, not literal
		// markup.
		assertEquals(1, ((Spanned) textView.getText()).getSpans(0, 3, StyleSpan.class).length);
		// setText also turns on subpixel text rendering in the view's paint flags.
		assertTrue((textView.getPaintFlags() & Paint.SUBPIXEL_TEXT_FLAG) != 0);

		TextUtil.setText(activity, textView, " <b>New</b> ", false);
		assertEquals("<b>New</b>", textView.getText().toString());

		// Blank input clears the view to an empty string even with HTML on.
		TextUtil.setText(activity, textView, "   ", true);
		assertEquals("", textView.getText().toString());
	}
}
