package com.jalvivan.anatomy;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The launcher: lists the chapters and starts QuizActivity with the chapter ("first", 1 to 5) and
 * its question count ("quest").
 */
public class MainActivity extends ListActivity {
	// The question counts of chapters 1 to 5, as QuizActivity's chapter1quizend to chapter5quizend.
	private int[] quest = { 50, 100, 200, 300, 600 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, getResources()
						.getStringArray(R.array.chapters)));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent(this, QuizActivity.class);
		intent.putExtra("first", position + 1);
		intent.putExtra("quest", quest[position]);
		startActivity(intent);
	}
}
