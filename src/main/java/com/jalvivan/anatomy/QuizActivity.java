/*
 * Runs a timed multiple-choice quiz over questions that ExternalDbOpenHelper reads from a bundled
 * SQLite file; qid indexes the current question in quesList, starting at a random value. Tapping
 * one of four option rows stores its index in optionPosition, marks it, and shows either a
 * one-second dialog through LongOperation or a dialog naming the correct answer. Next records a
 * Quizresult, moves qid, qno and dqno forward together and calls selectQuiz, which shows the next
 * question or, once dqno reaches the chapter's end count, opens Result with the recorded list.
 * Back moves the same three counters down and calls selectQuizBack, whose changeScore call undoes
 * the matching record. An interstitial ad is reloaded after each close and shown on some question
 * numbers.
 */
package com.jalvivan.anatomy;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.Menu;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.database.ExternalDbOpenHelper;
import com.example.database.Question;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class QuizActivity extends Activity implements View.OnClickListener {
	/**
	 * File name handed to ExternalDbOpenHelper in onCreate.
	 */
	private static final String DB_NAME = "shahanatomy.sqlite";
	/**
	 * elapsedMillis is filled only by showElapsedTime, which runs on option taps, and is sent to
	 * Result as "time".
	 */
	long startTime, countUp, elapsedMillis;
	Chronometer stopWatch;
	/**
	 * Question total from the "quest" extra; it appears in the "qno/max" label and goes to Result,
	 * but the quiz ends by the chapter end counts instead.
	 */
	private int maxqusnum;
	/**
	 * Raised on each correct answer recorded by Next and lowered by changeScore when Back undoes a
	 * correct record.
	 */
	int score = 0;
	private TextView Quesnum;
	/**
	 * Index of the current question in quesList; each Next or Back moves it by one, so
	 * quesList.get(qid) needs qid inside the list's bounds.
	 */
	int qid = 0;
	ListView listview;
	private int maxscore = 0;
	Question currentQ;
	int seconds, minutes;
	TextView txtQuestion, txtoptA, txtoptB, txtoptC, txtoptD, txtoptE, txtres,
			txtans;
	ImageButton butRationale, butNext, butBack;
	List<Question> quesList;
	RadioGroup grp;
	Dialog dialog;
	RelativeLayout optionA, optionB, optionC, optionD, optionE, optionF;
	/**
	 * Rebuilt by setQuestionView and setQuestionViewBack so that indexes 0 to 3 hold the option
	 * texts and index 4 the prefixed rationale, matching optionPosition values.
	 */
	ArrayList options;
	ListitemDetails listitem;
	ArrayList<ListitemDetails> finalOptions;
	int adsHasToShow = 0;
	InterstitialAd mInterstitialAd;
	/**
	 * Set to 0 after an answer is recorded and raised before the empty-selection check in onClick,
	 * so that check is always non-zero when reached.
	 */
	int toastStatus;
	/**
	 * Starts one below qno and moves with it, so it equals the count of answered questions;
	 * selectQuiz and selectQuizBack compare it with the chapter end.
	 */
	int dqno = 0;
	private int qno = 1;
	/**
	 * Start offsets picked by position in onCreate; randomInteger then replaces the chosen qid.
	 */
	private int chapter1quizstart = 0;
	private int chapter2quizstart = 0;
	private int chapter3quizstart = 0;
	private int chapter4quizstart = 0;
	private int chapter5quizstart = 0;

	/**
	 * Answered-question counts at which selectQuiz ends the quiz; with position 2 the quiz ends
	 * once dqno reaches 100.
	 */
	private int chapter1quizend = 50;
	private int chapter2quizend = 100;
	private int chapter3quizend = 200;
	private int chapter4quizend = 300;
	private int chapter5quizend = 600;
	ArrayList<Integer> al;
	private Timer timer = new Timer();
	/**
	 * Starts at 5, as selectQuiz and selectQuizBack set it, which getSelection maps to null.
	 */
	private int optionPosition = 5;
	ImageView optA, optB, optC, optD;
	ArrayList<Quizresult> list;
	RadioButton rda, rdb, rdc, rdd;
	int[] image = { R.drawable.option1, R.drawable.option2, R.drawable.option3,
			R.drawable.option4, R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher, R.drawable.ic_launcher,
			R.drawable.ic_launcher

	};

	String color = "#ffffff";
	/**
	 * Chapter selector from the "first" extra; 0 and 1 both use chapter 1, and any value outside 0
	 * to 5 matches no case, so neither selectQuiz nor selectQuizBack is called.
	 */
	int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);
		ActionBar ab = getActionBar();
		ab.hide();

		// Set up the interstitial ad and reload it whenever it is closed.
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
		requestNewInterstitial();
		butRationale = (ImageButton) findViewById(R.id.imageView1);
		butRationale.setOnClickListener(this);
		// showElapsedTime measures from this chronometer's base, not from startTime.
		stopWatch = (Chronometer) findViewById(R.id.chrono);
		stopWatch.setTextSize(30);

		stopWatch.setTextColor(Color.parseColor("#48A21D"));
		startTime = SystemClock.elapsedRealtime();
		stopWatch.start();
		list = new ArrayList<Quizresult>();
		al = new ArrayList<Integer>();
		// The launching Intent must carry extras; a missing "first" or "quest" key reads as 0
		// through Bundle.getInt.
		position = getIntent().getExtras().getInt("first");
		maxqusnum = getIntent().getExtras().getInt("quest");

		switch (position) {
		case 0:
			qid = chapter1quizstart;
			break;
		case 1:
			qid = chapter1quizstart;
			break;
		case 2:
			qid = chapter2quizstart;
			break;
		case 3:
			qid = chapter3quizstart;
			break;
		case 4:
			qid = chapter4quizstart;
			break;
		case 5:
			qid = chapter5quizstart;
			break;
		}
		ExternalDbOpenHelper db = new ExternalDbOpenHelper(this, DB_NAME);

		quesList = db.getAllQuestions();

		// Overwrites the chapter start with a random index from 0 to 624, so quesList must hold
		// more entries than the index drawn.
		randomInteger();

		currentQ = quesList.get(qid);
		txtQuestion = (TextView) findViewById(R.id.question);

		txtoptA = (TextView) findViewById(R.id.optionAtext);
		txtoptB = (TextView) findViewById(R.id.optionBtext);
		txtoptC = (TextView) findViewById(R.id.optionCtext);
		txtoptD = (TextView) findViewById(R.id.optionDtext);
		txtoptE = (TextView) findViewById(R.id.optionEtext);
		optA = (ImageView) findViewById(R.id.optionA);
		optB = (ImageView) findViewById(R.id.optionB);
		optC = (ImageView) findViewById(R.id.optionC);
		optD = (ImageView) findViewById(R.id.optionD);
		butNext = (ImageButton) findViewById(R.id.next);

		butBack = (ImageButton) findViewById(R.id.back);
		// Stays hidden until Next records the first answer.
		butBack.setVisibility(View.GONE);
		txtans = (TextView) findViewById(R.id.correctans);
		Quesnum = (TextView) findViewById(R.id.quesno);
		// With qno 1 and maxqusnum 20 the label reads "1/20".
		Quesnum.setText(qno + "/" + maxqusnum);
		Quesnum.setTextColor(Color.parseColor("#48A21D"));

		setQuestionView();
		butBack.setOnClickListener(this);

		butNext.setOnClickListener(this);
		optionA = (RelativeLayout) findViewById(R.id.layoutoptionA);
		optionB = (RelativeLayout) findViewById(R.id.layoutoptionB);
		optionC = (RelativeLayout) findViewById(R.id.layoutoptionC);
		optionD = (RelativeLayout) findViewById(R.id.layoutoptionD);
		optionE = (RelativeLayout) findViewById(R.id.layoutoptionE);
		optionF = (RelativeLayout) findViewById(R.id.layoutoptionF);
		// The rationale row stays hidden until the rationale button or Back shows it.
		optionE.setVisibility(View.GONE);
		// Each of the four row listeners sets its own index, resets the other rows, bolds its
		// text, compares the answer with options[index] by exact equals, then redraws the four
		// letter badges with its own marked.
		optionA.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				optionPosition = 0;
				optionE.setVisibility(View.GONE);
				optionC.setBackgroundResource(R.drawable.optionbtn);
				optionD.setBackgroundResource(R.drawable.optionbtn);
				optionB.setBackgroundResource(R.drawable.optionbtn);
				txtoptA.setTypeface(Typeface.DEFAULT_BOLD);
				showElapsedTime();
				if (currentQ.getANSWER().equals(options.get(optionPosition))) {

					new LongOperation().execute("");

				} else {
					// A local Dialog, separate from the dialog field that LongOperation dismisses.
					Dialog dialog = new Dialog(QuizActivity.this,
							R.style.CustomDialogTheme);
					dialog.setContentView(R.layout.dailog1);
					TextView wrong = (TextView) dialog
							.findViewById(R.id.answer);
					wrong.setText("Correct Answer is :"
							+ currentQ.getANSWER().toString());

					dialog.show();

				}

				txtoptB.setTypeface(Typeface.DEFAULT);
				txtoptC.setTypeface(Typeface.DEFAULT);
				txtoptD.setTypeface(Typeface.DEFAULT);
				optB.setBackgroundResource(R.drawable.option2);
				optC.setBackgroundResource(R.drawable.option3);
				optD.setBackgroundResource(R.drawable.option4);
				optA.setBackgroundResource(R.drawable.option11);

			}
		});
		// Same steps as row A, with index 1 and the option22 badge.
		optionB.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				optionPosition = 1;
				showElapsedTime();
				optionE.setVisibility(View.GONE);
				optionA.setBackgroundResource(R.drawable.optionbtn);
				optionC.setBackgroundResource(R.drawable.optionbtn);
				optionD.setBackgroundResource(R.drawable.optionbtn);
				txtoptB.setTypeface(Typeface.DEFAULT_BOLD);
				if (currentQ.getANSWER().equals(options.get(optionPosition))) {

					new LongOperation().execute("");
				} else {
					Dialog dialog = new Dialog(QuizActivity.this,
							R.style.CustomDialogTheme);
					dialog.setContentView(R.layout.dailog1);
					TextView wrong = (TextView) dialog
							.findViewById(R.id.answer);
					wrong.setText("Correct Answer is :"
							+ currentQ.getANSWER().toString());

					dialog.show();

				}
				txtoptA.setTypeface(Typeface.DEFAULT);
				txtoptC.setTypeface(Typeface.DEFAULT);
				txtoptD.setTypeface(Typeface.DEFAULT);
				optC.setBackgroundResource(R.drawable.option3);
				optD.setBackgroundResource(R.drawable.option4);
				optA.setBackgroundResource(R.drawable.option1);
				optB.setBackgroundResource(R.drawable.option22);

			}
		});
		// Same steps as row A, with index 2 and the option33 badge.
		optionC.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				optionPosition = 2;
				showElapsedTime();
				optionE.setVisibility(View.GONE);
				optionA.setBackgroundResource(R.drawable.optionbtn);
				optionD.setBackgroundResource(R.drawable.optionbtn);
				optionB.setBackgroundResource(R.drawable.optionbtn);
				txtoptC.setTypeface(Typeface.DEFAULT_BOLD);
				if (currentQ.getANSWER().equals(options.get(optionPosition))) {
					new LongOperation().execute("");
				} else {
					Dialog dialog = new Dialog(QuizActivity.this,
							R.style.CustomDialogTheme);
					dialog.setContentView(R.layout.dailog1);
					TextView wrong = (TextView) dialog
							.findViewById(R.id.answer);
					wrong.setText("Correct Answer is :"
							+ currentQ.getANSWER().toString());

					dialog.show();

				}
				txtoptA.setTypeface(Typeface.DEFAULT);
				txtoptB.setTypeface(Typeface.DEFAULT);
				txtoptD.setTypeface(Typeface.DEFAULT);
				optA.setBackgroundResource(R.drawable.option1);
				optB.setBackgroundResource(R.drawable.option2);
				optD.setBackgroundResource(R.drawable.option4);
				optC.setBackgroundResource(R.drawable.option33);

			}
		});
		// Same steps as row A, with index 3 and the option44 badge.
		optionD.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				optionPosition = 3;
				showElapsedTime();
				optionE.setVisibility(View.GONE);
				optionA.setBackgroundResource(R.drawable.optionbtn);
				optionC.setBackgroundResource(R.drawable.optionbtn);
				optionB.setBackgroundResource(R.drawable.optionbtn);
				txtoptD.setTypeface(Typeface.DEFAULT_BOLD);
				if (currentQ.getANSWER().equals(options.get(optionPosition))) {

					new LongOperation().execute("");
				} else {
					Dialog dialog = new Dialog(QuizActivity.this,
							R.style.CustomDialogTheme);
					dialog.setContentView(R.layout.dailog1);
					TextView wrong = (TextView) dialog
							.findViewById(R.id.answer);
					wrong.setText("Correct Answer is :"
							+ currentQ.getANSWER().toString());

					dialog.show();

				}

				txtoptA.setTypeface(Typeface.DEFAULT);
				txtoptB.setTypeface(Typeface.DEFAULT);
				txtoptC.setTypeface(Typeface.DEFAULT);
				optA.setBackgroundResource(R.drawable.option1);
				optB.setBackgroundResource(R.drawable.option2);
				optC.setBackgroundResource(R.drawable.option3);
				optD.setBackgroundResource(R.drawable.option44);
			}
		});
	}

	@Override
	protected void onDestroy() {
		// Cancelling stops the Timer's background thread when the activity is destroyed.
		timer.cancel();
		super.onDestroy();
	}

	private void randomInteger() {
		Random random = new Random();

		// The range ignores position, so every chapter draws from the same 625 indexes.
		qid = random.nextInt(625);
	}

	public void showElapsedTime() {
		// Time since the chronometer base; elapsedMillis 7,600,000 gives seconds (7,600,000 -
		// 7,200,000 - 360,000) / 1000 = 40 and minutes 400,000 / 60,000 = 6.
		elapsedMillis = (SystemClock.elapsedRealtime() - stopWatch.getBase());
		seconds = (int) ((elapsedMillis - (2 * 3600 * 1000) - (6 * 60 * 1000)) / 1000);
		minutes = (int) (elapsedMillis - (2 * 3600 * 1000)) / (60 * 1000);
		TimeUnit.MILLISECONDS.toMinutes(elapsedMillis);
	}

	/**
	 * Serves the rationale button, Back and Next; the option rows use their own listeners.
	 */
	@Override
	public void onClick(View v) {
		// Filled and stored only when Next finds a selection.
		Quizresult questionResult = new Quizresult();
		switch (v.getId()) {

		case R.id.imageView1:

			optionE.setVisibility(View.VISIBLE);
			txtoptE.setVisibility(View.VISIBLE);

			break;
		// Back moves the counters down before reloading, so selectQuizBack reads the previous
		// question at the lowered qid.
		case R.id.back:
			optionE.setVisibility(View.VISIBLE);
			txtoptE.setVisibility(View.VISIBLE);
			qid--;
			qno--;
			dqno--;
			Quesnum.setText(qno + "/" + maxqusnum);
			if (qno == 1) {
				butBack.setVisibility(View.INVISIBLE);

			}
			switch (position) {
			case 0:
			case 1:
				selectQuizBack(dqno, chapter1quizend);
				break;
			case 2:
				selectQuizBack(dqno, chapter2quizend);
				break;
			case 3:
				selectQuizBack(dqno, chapter3quizend);
				break;
			case 4:
				selectQuizBack(dqno, chapter4quizend);
				break;
			case 5:
				selectQuizBack(dqno, chapter5quizend);
				break;
			}

			break;
		// The counters rise before the selection check so selectQuiz loads the next question; the
		// else branch returns them to their old values.
		case R.id.next:

			txtoptE.setVisibility(View.INVISIBLE);
			qid++;
			qno++;
			dqno++;
			adsHasToShow++;
			// The ad appears only when the raised qno is one of the listed values and a load has
			// finished; otherwise the press goes on without one.
			if (qno == 8 || qno == 16 || qno == 24 || qno == 32 || qno == 40
					|| qno == 48 || qno == 56 || qno == 64 || qno == 72
					|| qno == 80 || qno == 88 || qno == 96 || qno == 104
					|| qno == 112 || qno == 120 || qno == 128 || qno == 136
					|| qno == 144 || qno == 152 || qno == 160 || qno == 168
					|| qno == 176 || qno == 184 || qno == 188 || qno == 196
					|| qno == 204 || qno == 212 || qno == 220 || qno == 228
					|| qno == 236 || qno == 244 || qno == 252 || qno == 260
					|| qno == 268 || qno == 276 || qno == 284 || qno == 292
					|| qno == 300 || qno == 308 || qno == 316 || qno == 324
					|| qno == 332 || qno == 340 || qno == 348 || qno == 356
					|| qno == 362 || qno == 370 || qno == 378 || qno == 386
					|| qno == 394 || qno == 402 || qno == 410 || qno == 418
					|| qno == 424 || qno == 432 || qno == 440 || qno == 448
					|| qno == 456 || qno == 464 || qno == 472 || qno == 480
					|| qno == 488 || qno == 496 || qno == 504 || qno == 512
					|| qno == 520 || qno == 528 || qno == 528 || qno == 536
					|| qno == 544 || qno == 552 || qno == 560 || qno == 568
					|| qno == 576 || qno == 582 || qno == 590 || qno == 598
					|| qno == 606 || qno == 614 || qno == 622 || qno == 630
					|| qno == 638 || qno == 646 || qno == 654 || qno == 662
					|| qno == 670 || qno == 678 || qno == 686 || qno == 692
					|| qno == 700 || qno == 708 || qno == 716 || qno == 724
					|| qno == 732 || qno == 740 || qno == 748 || qno == 756
					|| qno == 764 || qno == 772 || qno == 786 || qno == 792
					|| qno == 800 || qno == 808 || qno == 816 || qno == 824
					|| qno == 832 || qno == 840 || qno == 848 || qno == 856
					|| qno == 862 || qno == 870 || qno == 878 || qno == 886
					|| qno == 894 || qno == 902 || qno == 910 || qno == 918
					|| qno == 926 || qno == 934 || qno == 942 || qno == 950
					|| qno == 958 || qno == 966 || qno == 974 || qno == 982
					|| qno == 990 || qno == 998)
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
				}
			Quesnum.setText(qno + "/" + maxqusnum);
			// When no option is selected, nothing is recorded and qid, qno and dqno are rolled
			// back below.
			boolean checked = checkAnswer();
			if (checked) {
				butBack.setVisibility(View.VISIBLE);
				// Stored under the raised dqno: the first answer is kept as 1, and after one Back
				// qno is 1 again, so changeScore finds and removes it.
				questionResult.setQno(dqno);

				toastStatus = 0;
				// Case-insensitive match; a correct answer keeps its index with wrongOption -1, a
				// wrong one keeps the chosen index and asks getCorrectAnswer for the right one.
				if (currentQ.getANSWER().equalsIgnoreCase(
						options.get(optionPosition).toString())) {
					score++;
					questionResult.setIsCorrectAnswer(true);
					questionResult.setCorrectoption(optionPosition);
					questionResult.setWrongOption(-1);
				} else {
					questionResult.setIsCorrectAnswer(false);
					questionResult.setWrongOption(optionPosition);
					questionResult.setCorrectoption(getCorrectAnswer(currentQ));
				}
				list.add(questionResult);
				switch (position) {
				case 0:
				case 1:
					selectQuiz(dqno, chapter1quizend);
					break;
				case 2:
					selectQuiz(dqno, chapter2quizend);
					break;
				case 3:
					selectQuiz(dqno, chapter3quizend);
					break;
				case 4:
					selectQuiz(dqno, chapter4quizend);
					break;
				case 5:
					selectQuiz(dqno, chapter5quizend);
					break;
				}

			} else {
				// Always non-zero after this increment, so the toast below always shows.
				toastStatus++;

				qid--;
				qno--;
				dqno--;

				Quesnum.setText(qno + "/" + maxqusnum);
				if (toastStatus != 0) {
					Toast.makeText(getApplicationContext(),
							"Select any one of the given options",
							Toast.LENGTH_SHORT).show();
				}

			}
			break;
		}
	}

	/**
	 * Checks A to D, then the raw explanation; a later match overwrites an earlier one, so if the
	 * answer equals both A and C the result is 2, and -1 means no match.
	 */
	private int getCorrectAnswer(Question question) {
		int pos = -1;
		if (question.getANSWER().equalsIgnoreCase(question.getOPTA())) {
			pos = 0;
		}
		if (question.getANSWER().equalsIgnoreCase(question.getOPTB())) {
			pos = 1;
		}
		if (question.getANSWER().equalsIgnoreCase(question.getOPTC())) {
			pos = 2;
		}
		if (question.getANSWER().equalsIgnoreCase(question.getOPTD())) {
			pos = 3;
		}

		if (question.getANSWER().equalsIgnoreCase(question.getEXPLANATION())) {
			pos = 4;
		}
		return pos;
	}

	/**
	 * Finds records whose stored number equals qno after Back lowered it, takes back the point for
	 * a correct one, redraws the right or wrong badge and removes the record.
	 */
	public void changeScore() {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getQno() == qno) {

				if (list.get(i).getIsCorrectAnswer()) {
					score--;
					if (list.get(i).getCorrectoption() == 0) {
						optA.setBackgroundResource(R.drawable.option11);
					} else if (list.get(i).getCorrectoption() == 1) {
						optB.setBackgroundResource(R.drawable.option22);
					} else if (list.get(i).getCorrectoption() == 2) {
						optC.setBackgroundResource(R.drawable.option33);
					} else if (list.get(i).getCorrectoption() == 3) {
						optD.setBackgroundResource(R.drawable.option44);
					}

				} else {

					if (list.get(i).getWrongOption() == 0) {
						optA.setBackground(null);
						optA.setBackgroundResource(R.drawable.wrongoption11);
					} else if (list.get(i).getWrongOption() == 1) {
						optB.setBackground(null);
						optB.setBackgroundResource(R.drawable.wrongoption22);
					} else if (list.get(i).getWrongOption() == 2) {
						optC.setBackground(null);
						optC.setBackgroundResource(R.drawable.wrongoption33);
					} else if (list.get(i).getWrongOption() == 3) {
						optD.setBackground(null);
						optD.setBackgroundResource(R.drawable.wrongoption44);
					}
				}

				list.remove(i);
			}
		}

	}

	/**
	 * Below the end count it loads quesList[qid] and resets optionPosition to 5, so Next records
	 * nothing until a row is tapped again.
	 */
	private void selectQuiz(int answered, int chapterEnd) {
		if (answered < chapterEnd) {
			currentQ = quesList.get(qid);
			optionPosition = 5;

			setQuestionView();
			optA.setBackgroundResource(R.drawable.option1);
			optB.setBackgroundResource(R.drawable.option2);
			optC.setBackgroundResource(R.drawable.option3);
			optD.setBackgroundResource(R.drawable.option4);
			txtoptA.setTypeface(Typeface.DEFAULT);
			txtoptB.setTypeface(Typeface.DEFAULT);
			txtoptC.setTypeface(Typeface.DEFAULT);
			txtoptD.setTypeface(Typeface.DEFAULT);
			optionC.setBackgroundResource(R.drawable.optionbtn);
			optionD.setBackgroundResource(R.drawable.optionbtn);
			optionB.setBackgroundResource(R.drawable.optionbtn);
			optionA.setBackgroundResource(R.drawable.optionbtn);

		} else {

			// The list travels as a Serializable extra, so Quizresult objects must be serializable
			// when the Intent is marshalled.
			Intent intent = new Intent(this, Result.class);
			intent.putExtra("key1", position);
			intent.putExtra("listInfo", list);

			intent.putExtra("time", elapsedMillis);
			intent.putExtra("max", maxqusnum);

			startActivity(intent);
			stopWatch.stop();
			// finish removes this activity, so returning from Result does not resume the quiz.
			finish();
		}
	}

	/**
	 * Like selectQuiz but with the back label and no result screen; at or past the end count it
	 * does nothing.
	 */
	private void selectQuizBack(int answered, int chapterEnd) {
		if (answered < chapterEnd) {
			currentQ = quesList.get(qid);
			optionPosition = 5;

			setQuestionViewBack();
			optA.setBackgroundResource(R.drawable.option1);
			optB.setBackgroundResource(R.drawable.option2);
			optC.setBackgroundResource(R.drawable.option3);
			optD.setBackgroundResource(R.drawable.option4);
			txtoptA.setTypeface(Typeface.DEFAULT);
			txtoptB.setTypeface(Typeface.DEFAULT);
			txtoptC.setTypeface(Typeface.DEFAULT);
			txtoptD.setTypeface(Typeface.DEFAULT);
			optionC.setBackgroundResource(R.drawable.optionbtn);
			optionD.setBackgroundResource(R.drawable.optionbtn);
			optionB.setBackgroundResource(R.drawable.optionbtn);
			optionA.setBackgroundResource(R.drawable.optionbtn);
			// Runs after the badge resets so the badges it draws for the undone record are not
			// wiped.
			changeScore();
		}

	}

	/**
	 * True for optionPosition 0 to 4; only other values, such as the reset value 5, give false.
	 */
	private boolean checkAnswer() {
		String answer = getSelection();
		if (answer != null)
			return true;
		return false;
	}

	private String getSelection() {

		// The text is tested only for null; index 4 returns the explanation with a prefix.
		return optionPosition == 0 ? currentQ.getOPTA().toString()
				: optionPosition == 1 ? currentQ.getOPTB().toString()
						: optionPosition == 2 ? currentQ.getOPTC().toString()
								: optionPosition == 3 ? currentQ.getOPTD()
										.toString()
										: optionPosition == 4 ? "EXPLANATION: "
												+ currentQ.getEXPLANATION()
														.toString()
												: null;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Adds no items; returning true is all it does.
		return true;
	}

	/**
	 * Label format: qno 3 gives "3Q) ..." here and "3) ..." in setQuestionViewBack.
	 */
	private void setQuestionView() {
		txtQuestion.setText(qno + "Q" + ")" + " " + currentQ.getQUESTION());
		txtoptA.setText(currentQ.getOPTA());
		txtoptB.setText(currentQ.getOPTB());
		txtoptC.setText(currentQ.getOPTC());
		txtoptD.setText(currentQ.getOPTD());
		txtoptE.setText("RATIONALE:" + currentQ.getEXPLANATION());
		// The order must match optionPosition; entry 4 carries the "RATIONALE: " prefix, so an
		// answer matches it only with that prefix included.
		options = new ArrayList();
		options.add(currentQ.getOPTA());
		options.add(currentQ.getOPTB());
		options.add(currentQ.getOPTC());
		options.add(currentQ.getOPTD());
		options.add("RATIONALE: " + currentQ.getEXPLANATION());

		optA.setBackgroundResource(R.drawable.option1);
		optB.setBackgroundResource(R.drawable.option2);
		optC.setBackgroundResource(R.drawable.option3);
		optD.setBackgroundResource(R.drawable.option4);

	}

	/**
	 * Builds the same options list as setQuestionView; only Back uses it.
	 */
	private void setQuestionViewBack() {
		txtQuestion.setText(qno + ")" + " " + currentQ.getQUESTION());
		txtoptA.setText(currentQ.getOPTA());
		txtoptB.setText(currentQ.getOPTB());
		txtoptC.setText(currentQ.getOPTC());
		txtoptD.setText(currentQ.getOPTD());
		txtoptE.setText("RATIONALE: " + currentQ.getEXPLANATION());
		options = new ArrayList();
		options.add(currentQ.getOPTA());
		options.add(currentQ.getOPTB());
		options.add(currentQ.getOPTC());
		options.add(currentQ.getOPTD());
		options.add("RATIONALE: " + currentQ.getEXPLANATION());

		optA.setBackgroundResource(R.drawable.option1);
		optB.setBackgroundResource(R.drawable.option2);
		optC.setBackgroundResource(R.drawable.option3);
		optD.setBackgroundResource(R.drawable.option4);

	}

	private void requestNewInterstitial() {
		// The request marks a test device; loading runs asynchronously, so isLoaded stays false
		// until it completes.
		AdRequest adRequest = new AdRequest.Builder()

		.addTestDevice(
				"SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID").build();

		mInterstitialAd.loadAd(adRequest);
	}

	/**
	 * Raw AsyncTask: onPreExecute shows the dialog layout on the UI thread, the background step
	 * waits one second, then onPostExecute dismisses the Dialog held in the dialog field at that
	 * moment.
	 */
	class LongOperation extends AsyncTask {
		@Override
		protected Object doInBackground(Object... params) {
			// Simulate something long running

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				// An interrupted wait is logged and the task still returns, so onPostExecute still
				// dismisses the dialog.
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Object result) {
			super.onPostExecute(result);
			dialog.dismiss();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new Dialog(QuizActivity.this, R.style.CustomDialogTheme);
			dialog.setContentView(R.layout.dialog);
			dialog.show();
		}
	}
}
