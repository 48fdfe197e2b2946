package com.example.streamradionew;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Puts one row per station into the table. A tap plays the station and shows it in the player bar;
 * a long press on an own station's row deletes it.
 */
public class RadioList {

	private ArrayList<RadioListElement> radioArray;
	private TableLayout UIRadioList;

	public RadioList(Context context, ArrayList<RadioListElement> radioArray, TableLayout UIRadioList) {
		this.radioArray = radioArray;
		this.UIRadioList = UIRadioList;
	}

	/**
	 * The rows must not be in a table yet, since addView throws IllegalStateException for a row
	 * that already has a parent.
	 */
	public void addRadioStations(final TextView radioListName, final TextView radioListLocation) {
		for (final RadioListElement e : radioArray) {
			e.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					radioListName.setText(e.getName());
					radioListLocation.setText(e.getFrequency());
					MainActivity.getMusicPlayer().play(e);
				}
			});
			if (e.isUserRadio()) {
				e.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						// Deletes the stored station by name, then drops the row from the list
						// that search filters and from the table.
						MainActivity.getDataManager().deleteExistingData(e.getName());
						radioArray.remove(e);
						UIRadioList.removeView(e);
						// Returning true consumes the press, so no click plays the station too.
						return true;
					}
				});
			}
			UIRadioList.addView(e);
		}
	}
}
