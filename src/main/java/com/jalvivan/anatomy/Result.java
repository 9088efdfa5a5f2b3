package com.jalvivan.anatomy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Shows the score of a finished chapter, the right answers among "listInfo" out of "max", and the
 * time taken from "time" in ms.
 */
public class Result extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result);
		Bundle extras = getIntent().getExtras();
		ArrayList<Quizresult> list = (ArrayList<Quizresult>) extras
				.getSerializable("listInfo");
		int score = 0;
		for (Quizresult result : list) {
			if (result.getIsCorrectAnswer()) {
				score++;
			}
		}
		long time = extras.getLong("time");
		((TextView) findViewById(R.id.score)).setText("Score: " + score + "/"
				+ extras.getInt("max"));
		((TextView) findViewById(R.id.time)).setText("Time: "
				+ TimeUnit.MILLISECONDS.toMinutes(time) + " min "
				+ TimeUnit.MILLISECONDS.toSeconds(time) % 60 + " sec");
	}
}
