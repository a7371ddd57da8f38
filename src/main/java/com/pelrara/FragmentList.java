/*
 * A two-entry ListFragment. Its adapter is rebuilt each time its activity is created, and a click
 * on an entry starts the matching screen.
 */
package com.pelrara;

import android.annotation.SuppressLint;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

/**
 * The main screen's menu: all verbs (ListAllActivity) and sharing (ShareActivity).
 */
@SuppressLint("NewApi")
public class FragmentList extends ListFragment {
	public void onActivityCreated(Bundle b){
		super.onActivityCreated(b);
		// Read on every attach, so the options follow the language chosen in the settings.
		String[] options = new String[] {getString(R.string.all_verbs), getString(R.string.share)};
		Integer[] imageId = new Integer[] {R.drawable.menu_all_verbs, R.drawable.menu_share};
		// Language defaults to 1 when the key has never been stored; MenuList receives it together
		// with the labels and icons.
		int language = getActivity().getSharedPreferences("MyPref", Context.MODE_PRIVATE).getInt("Language", 1);
		MenuList adapter = new MenuList(getActivity(), options, imageId, language);
		setListAdapter(adapter);
	}

	public void onListItemClick(ListView l, View v, int position, long id) {
		// Any position other than 0 opens ShareActivity, so the order of options and imageId must
		// stay in step with this choice.
		Intent intent = new Intent(getActivity(),
				position == 0 ? ListAllActivity.class : ShareActivity.class);
		startActivity(intent);
	}
}
