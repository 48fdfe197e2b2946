/*
 * Inflates the stations page and has DataManager fill its table, handing over the player-bar name
 * and location views so a row tap can update them. radios holds the rows from the last build.
 * Search filters from that list, so it is replaced after every rebuild. The Add button stores the
 * station through DataManager and then rebuilds the whole list.
 */
package com.example.streamradionew;

import amar.ghanaradio.droid.R;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/** The stations page: a search field, a form that adds an own station, and the stations, own ones first. */
public class RadiosScreen extends Fragment {

	private ArrayList<RadioListElement> radios;
	private ArrayList<String> userRadios = new ArrayList<String>();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.radios_screen, container, false);
		final TableLayout radioList = view.findViewById(R.id.radioList);
		// Found through the activity, because the name label sits in the player bar, not in this
		// fragment's layout.
		final TextView radioListName = getActivity().findViewById(R.id.radioListName);
		final TextView radioListLocation = MainActivity.getRadioListLocation();
		final EditText newName = view.findViewById(R.id.newName);
		final EditText newLocation = view.findViewById(R.id.newLocation);
		final EditText newUrl = view.findViewById(R.id.newUrl);

		radios = MainActivity.getDataManager().createRadioListForRadioScreen(radioList, userRadios, radioListName, radioListLocation);

		((EditText) view.findViewById(R.id.search)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every change, including text set in code. Passing the text lower-cased
				// is what lets "PEACE" find "Peace FM" in StationsTest.
				MainActivity.getDataManager().radioListSearch(radioList, radioListName, radioListLocation, s.toString().toLowerCase(), radios);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		view.findViewById(R.id.addRadio).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String name = newName.getText().toString(), url = newUrl.getText().toString();
				// a stored line without a name or URL would break loading the list
				if (name.length() == 0 || url.length() == 0) {
					Toast.makeText(getActivity(), R.string.name_and_url_needed, Toast.LENGTH_SHORT).show();
					return;
				}
				// The location may be empty; only the name and URL are checked above.
				MainActivity.getDataManager().addNewRadio(name, newLocation.getText().toString(), url);
				// A rebuild, not an append: StationsTest shows that re-adding a name replaces its
				// row, so the count stays the same.
				radios = MainActivity.getDataManager().createRadioListForRadioScreen(radioList, userRadios, radioListName, radioListLocation);
			}
		});
		return view;
	}
}
