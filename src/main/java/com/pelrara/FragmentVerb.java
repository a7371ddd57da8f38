/*
 * Shows a string array as a list through VerbList; tapping a row opens ShowVerbActivity with that
 * row's text under the "verb" extra.
 */
package com.pelrara;

import android.annotation.SuppressLint;
import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

@SuppressLint("NewApi")
public class FragmentVerb extends ListFragment {
	String[] verbListString = new String[50];
	public void onActivityCreated(Bundle b){
		super.onActivityCreated(b);
		VerbList adapter = new VerbList(getActivity(), verbListString);
		setListAdapter(adapter);
	}
	
	public void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(getActivity(),  ShowVerbActivity.class);
		intent.putExtra("verb", l.getItemAtPosition(position).toString());
		startActivity(intent);
	  }
	
	/**
	 * Must be called before onActivityCreated, because the adapter is built from whatever array
	 * the field holds at that moment.
	 */
	public void SetVerbListString (String[] verb)
	{
		verbListString = verb;
	} 
	
}
