/*
 * A TableRow that keeps a station's name, frequency and URL and shows the first two as TextViews;
 * the URL is stored but not shown.
 */
package com.example.streamradionew;

import android.content.Context;
import android.widget.TableRow;
import android.widget.TextView;

/** A station's row: its name and frequency. userRadio marks a station the user stored. */
public class RadioListElement extends TableRow {

	private String name, frequency, url;
	private boolean userRadio;

	public RadioListElement(Context context, String name, String frequency, String url) {
		// The short form sets userRadio to false, so RadioList gives the row no long-press delete.
		this(context, name, frequency, url, false);
	}

	public RadioListElement(Context context, String name, String frequency, String url, boolean userRadio) {
		super(context);
		this.name = name;
		this.frequency = frequency;
		this.url = url;
		this.userRadio = userRadio;
		// Padding is in pixels: 16 on every side of the row, and 24 to the right of each cell.
		setPadding(16, 16, 16, 16);
		addText(context, name);
		addText(context, frequency);
	}

	private void addText(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setPadding(0, 0, 24, 0);
		addView(view);
	}

	public String getName() {
		return name;
	}

	public String getFrequency() {
		return frequency;
	}

	public String getUrl() {
		return url;
	}

	public boolean isUserRadio() {
		return userRadio;
	}
}
