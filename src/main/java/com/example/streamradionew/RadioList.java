package com.example.streamradionew;

import android.content.Context;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

/** Puts one row per station into the table; a long press on an own station's row deletes it. */
public class RadioList {

	private ArrayList<RadioListElement> radioArray;
	private TableLayout UIRadioList;

	public RadioList(Context context, ArrayList<RadioListElement> radioArray, TableLayout UIRadioList) {
		this.radioArray = radioArray;
		this.UIRadioList = UIRadioList;
	}

	public void addRadioStations(TextView radioListName, TextView radioListLocation) {
		for (final RadioListElement e : radioArray) {
			if (e.isUserRadio()) {
				e.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						MainActivity.getDataManager().deleteExistingData(e.getName());
						radioArray.remove(e);
						UIRadioList.removeView(e);
						return true;
					}
				});
			}
			UIRadioList.addView(e);
		}
	}
}
