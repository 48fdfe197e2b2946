package com.example.streamradionew;

import amar.ghanaradio.droid.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import java.util.ArrayList;

/** The stations page: own stations first, then the built-in ones. */
public class RadiosScreen extends Fragment {

	private ArrayList<RadioListElement> radios;
	private ArrayList<String> userRadios = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.radios_screen, container, false);
		TableLayout radioList = (TableLayout) view.findViewById(R.id.radioList);
		TextView radioListName = (TextView) getActivity().findViewById(R.id.radioListName);

		radios = MainActivity.getDataManager().createRadioListForRadioScreen(radioList, userRadios, radioListName, MainActivity.getRadioListLocation());
		return view;
	}
}
