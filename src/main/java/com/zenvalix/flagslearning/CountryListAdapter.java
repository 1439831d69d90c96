package com.zenvalix.flagslearning;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * an adapter class for viewing the country object in each list row
 * 
 */

public class CountryListAdapter extends ItemListAdapter {

	GameHelper uiHelper = new GameHelper();
	TextView nameView;
	TextView separatorView;
	LinearLayout itemLayout;
	Button flagButton;
	Integer languageIndex = 1;
	String label = "";
	SharedPreferences prefs;

	public CountryListAdapter(Context context) {
		super(context);
		// Initialize the shared Preferences
		prefs = context.getApplicationContext().getSharedPreferences(
				"FlagsCapitalsQuiz", Context.MODE_PRIVATE);
		uiHelper = new GameHelper();
		// The language is read once here, so a change needs a new adapter; CountryActivity builds
		// one for every page.
		languageIndex = uiHelper.loadPreference(prefs, "currentLanguageIndex",
				1);
	}

	/**
	 * this method creates the view to display the item
	 * 
	 * @param record
	 *            the RecordEntry instance containing the object to display
	 * @param convertView
	 *            view that was recycled from the list, or null to
	 *            indicate that a view needs to be created
	 * @param position
	 *            position of this item in the list
	 * @return the view to display at the position
	 */
	@Override
	public View createItemView(Object record, View convertView, int position) {

		View itemView = convertView;
		if (itemView == null) {
			itemView = inflater.inflate(R.layout.country_item, null);
		}

		// update the CountryName
		RecordEntry item = (RecordEntry) record;
		nameView = (TextView) itemView.findViewById(R.id.lbl_country_name);
		separatorView = (TextView) itemView.findViewById(R.id.lbl_separator);
		flagButton = (Button) itemView.findViewById(R.id.country_flag_logo);
		itemLayout = (LinearLayout) itemView.findViewById(R.id.layout_country_item);

		String correctImage = item.getCorrectAnswer();
		// getIdentifier returns 0 when no drawable has that name, which leaves the flag button
		// without a background.
		int id = context.getResources().getIdentifier(
				correctImage, "drawable", context.getPackageName());
		// Sets the image to the current country's flag
		flagButton.setBackgroundResource(id);

		// update the name
		String title = item.getTitle();
		String subtitle = item.getSubtitle();
		String answerA = item.getAnswerA();
		String answerB = item.getAnswerB();

		// Label: name, the alternate name when it differs, then the capital

		if (languageIndex == 1) {
			// The comparison is an exact, case-sensitive match, and answerA and title must be
			// non-null. Title T with answerA A gives the lines T, A and "Capital: C"; when A
			// equals T, only T and the capital line appear.
			if (answerA.compareTo(title) != 0) {
				label = title + "\n" + answerA + "\nCapital: "
						+ item.getAnswerC();
			} else {
				label = title + "\nCapital: " + item.getAnswerC();
			}
		} else {
			if (answerB.compareTo(subtitle) != 0) {
				label = subtitle + "\n" + answerB + "\nThủ đô: "
						+ item.getAnswerD();
			} else {
				label = subtitle + "\nThủ đô: " + item.getAnswerD();
			}
		}

		nameView.setText(label);

		// Counting from 0, even rows get first_item_bg and odd rows get second_item_bg.
		if (position % 2 == 0) {
			itemLayout.setBackgroundResource(R.drawable.first_item_bg);
		} else {
			itemLayout.setBackgroundResource(R.drawable.second_item_bg);
		}

		return itemView;
	}
}
