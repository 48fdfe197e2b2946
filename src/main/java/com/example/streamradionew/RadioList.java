package com.example.streamradionew;

import android.content.Context;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

/** Puts one row per station into the table. */
public class RadioList {

	private ArrayList<RadioListElement> radioArray;
	private TableLayout UIRadioList;

	public RadioList(Context context, ArrayList<RadioListElement> radioArray, TableLayout UIRadioList) {
		this.radioArray = radioArray;
		this.UIRadioList = UIRadioList;
	}

	public void addRadioStations(TextView radioListName, TextView radioListLocation) {
		for (RadioListElement e : radioArray) {
			UIRadioList.addView(e);
		}
	}
}
