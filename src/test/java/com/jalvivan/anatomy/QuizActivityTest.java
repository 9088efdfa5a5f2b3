/*
 * Drives QuizActivity under Robolectric. Each test starts a chapter, either by tapping the
 * launcher list or with a hand-built intent, then taps option rows and the Next and Back views. It
 * then checks screen text, the activity's fields, toasts, dialogs and logs. The helpers find the
 * right option by comparing the current question's answer with its four option texts. They idle
 * the main looper after every tap, so posted work runs before the next check.
 */
package com.jalvivan.anatomy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import com.example.database.Question;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuizActivityTest {
	/**
	 * ROWS, OPTIONS and WRONG are indexed alike, 0 to 3 for options A to D, so one index picks the
	 * row to tap, its option view and that option's wrong-choice drawable.
	 */
	private static final int[] ROWS = { R.id.layoutoptionA, R.id.layoutoptionB,
			R.id.layoutoptionC, R.id.layoutoptionD };
	private static final int[] OPTIONS = { R.id.optionA, R.id.optionB,
			R.id.optionC, R.id.optionD };
	private static final int[] WRONG = { R.drawable.wrongoption11,
			R.drawable.wrongoption22, R.drawable.wrongoption33,
			R.drawable.wrongoption44 };

	/** Taps the chapter on the launcher and starts QuizActivity with the intent that it sends. */
	private QuizActivity start(int chapter) {
		// Going through MainActivity also checks the extras QuizActivity receives. The position is
		// chapter - 1, so chapter 2 sends first 2 and quest 100.
		MainActivity main = Robolectric.buildActivity(MainActivity.class)
				.setup().get();
		main.getListView().performItemClick(null, chapter - 1, chapter - 1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		return Robolectric.buildActivity(QuizActivity.class, intent).setup()
				.get();
	}

	/**
	 * Returns 0 to 3 for the option whose text equals the answer string, so the answer must match
	 * an option exactly.
	 */
	private int rightIndex(QuizActivity quiz) {
		Question q = quiz.currentQ;
		String[] options = { q.getOPTA(), q.getOPTB(), q.getOPTC(), q.getOPTD() };
		for (int i = 0; i < 4; i++) {
			if (options[i].equals(q.getANSWER())) {
				return i;
			}
		}
		throw new AssertionError("no option is the answer");
	}

	/** Taps the view, then lets the main looper run as it would before the next tap. */
	private void tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the right option, or the one after it, then Next. */
	private void answer(QuizActivity quiz, boolean right) {
		int i = rightIndex(quiz);
		// A wrong tap takes the next option round the four: a right index of 3 gives (3 + 1) % 4 =
		// 0, option A.
		tap(quiz, ROWS[right ? i : (i + 1) % 4]);
		tap(quiz, R.id.next);
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int image(QuizActivity quiz, int id) {
		return shadowOf(quiz.findViewById(id).getBackground())
				.getCreatedFromResId();
	}

	@Test
	public void launcherStartsTheChapterAtAQuestionOfTheBank() {
		QuizActivity quiz = start(2);
		assertEquals(2, quiz.getIntent().getIntExtra("first", 0));
		assertEquals(100, quiz.getIntent().getIntExtra("quest", 0));
		assertEquals("1/100", text(quiz, R.id.quesno));
		// The test reads qid from the activity instead of assuming a starting index; the label
		// still counts from 1.
		assertEquals("1Q) " + quiz.quesList.get(quiz.qid).getQUESTION(),
				text(quiz, R.id.question));
		assertEquals(quiz.currentQ.getOPTA(), text(quiz, R.id.optionAtext));
	}

	@Test
	public void wrongAnswerShowsTheAnswerAndRightOneShowsTheDialogForASecond()
			throws InterruptedException {
		QuizActivity quiz = start(1);
		int right = rightIndex(quiz);
		// The wrong-answer dialog is kept, so the end of the test can check that it stays open
		// after the right-answer dialog closes.
		tap(quiz, ROWS[(right + 1) % 4]);
		Dialog wrong = ShadowDialog.getLatestDialog();
		assertEquals("Correct Answer is :" + quiz.currentQ.getANSWER(),
				((TextView) wrong.findViewById(R.id.answer)).getText()
						.toString());

		tap(quiz, ROWS[right]);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ViewGroup content = (ViewGroup) dialog
				.findViewById(android.R.id.content);
		assertEquals(quiz.getString(R.string.right_answer),
				((TextView) content.getChildAt(0)).getText().toString());
		assertTrue(dialog.isShowing());
		// Polls up to 200 times at 50 ms, about 10 s of wall time, idling the looper each round so
		// a dismissal that waits on real time can run.
		for (int i = 0; i < 200 && dialog.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(dialog.isShowing());
		assertTrue(wrong.isShowing());
	}

	@Test
	public void rationaleButtonShowsTheExplanation() {
		QuizActivity quiz = start(1);
		View row = quiz.findViewById(R.id.layoutoptionE);
		assertEquals(View.GONE, row.getVisibility());
		tap(quiz, R.id.imageView1);
		assertEquals(View.VISIBLE, row.getVisibility());
		assertEquals("RATIONALE:" + quiz.currentQ.getEXPLANATION(),
				text(quiz, R.id.optionEtext));
	}

	@Test
	public void nextWithoutAnOptionOnlyToastsAndWithOneMovesOn() {
		QuizActivity quiz = start(1);
		int first = quiz.qid;
		// Next with no option chosen must leave the counter, the answer list and the hidden Back
		// view as they were.
		tap(quiz, R.id.next);
		assertEquals("Select any one of the given options",
				ShadowToast.getTextOfLatestToast());
		assertEquals("1/50", text(quiz, R.id.quesno));
		assertTrue(quiz.list.isEmpty());
		assertEquals(View.GONE, quiz.findViewById(R.id.back).getVisibility());

		answer(quiz, false);
		assertEquals("2/50", text(quiz, R.id.quesno));
		assertEquals("2Q) " + quiz.quesList.get(first + 1).getQUESTION(),
				text(quiz, R.id.question));
		assertEquals(1, quiz.list.size());
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.back).getVisibility());
	}

	@Test
	public void positionZeroMovesOnAndBackAsChapterOne() {
		// The launcher adds 1 to the position, so it never sends first 0; this test expects 0 to
		// behave as chapter 1 for Next and Back.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(),
				QuizActivity.class).putExtra("first", 0).putExtra("quest", 50);
		QuizActivity quiz = Robolectric.buildActivity(QuizActivity.class,
				intent).setup().get();
		int first = quiz.qid;
		answer(quiz, true);
		assertEquals("2Q) " + quiz.quesList.get(first + 1).getQUESTION(),
				text(quiz, R.id.question));
		tap(quiz, R.id.back);
		// Back after one right answer brings the score back to 0 and empties the answer list.
		assertEquals(0, quiz.score);
		assertTrue(quiz.list.isEmpty());
	}

	@Test
	public void backAfterAnEmptyNextUndoesTheQuestionJustAnswered() {
		QuizActivity quiz = start(1);
		int first = quiz.qid;
		// An empty Next before the first answer must not leave an extra entry for Back to undo.
		tap(quiz, R.id.next);
		answer(quiz, true);
		assertEquals(1, quiz.score);

		tap(quiz, R.id.back);
		// After Back, the label reads "1) " without the Q, and Back is INVISIBLE rather than GONE
		// as on a fresh start.
		assertEquals("1) " + quiz.quesList.get(first).getQUESTION(),
				text(quiz, R.id.question));
		assertEquals("1/50", text(quiz, R.id.quesno));
		assertEquals(0, quiz.score);
		assertTrue(quiz.list.isEmpty());
		assertEquals(View.INVISIBLE, quiz.findViewById(R.id.back)
				.getVisibility());
	}

	@Test
	public void backMarksTheUndoneChoiceOnItsOption() {
		QuizActivity quiz = start(1);
		// Wrong answers are given until option A is right, so the later Back that undoes the right
		// answer lands on A.
		while (rightIndex(quiz) != 0) {
			answer(quiz, false);
		}
		answer(quiz, true);
		// The option after the right one is the one that answer(quiz, false) taps.
		int wrong = (rightIndex(quiz) + 1) % 4;
		answer(quiz, false);

		tap(quiz, R.id.back);
		// The first Back shows the undone wrong choice with its wrong drawable. The second Back,
		// undoing the right answer on A, shows A's plain option11.
		assertEquals(WRONG[wrong], image(quiz, OPTIONS[wrong]));
		tap(quiz, R.id.back);
		assertEquals(R.drawable.option11, image(quiz, R.id.optionA));
	}

	@Test
	public void question8ShowsTheLoadedAdAndLoadsANewOne() {
		QuizActivity quiz = start(1);
		// Seven answers move the counter from question 1 to 8.
		for (int i = 1; i < 8; i++) {
			answer(quiz, false);
		}
		assertEquals("8/50", text(quiz, R.id.quesno));
		List<String> ad = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("InterstitialAd")) {
			ad.add(item.msg);
		}
		// The InterstitialAd log shows a load at start, the show at question 8 and a new load
		// right after it.
		assertEquals(List.of("loaded", "shown", "loaded"), ad);
	}

	@Test
	public void lastAnswerOpensResultWithScoreAndTime() {
		QuizActivity quiz = start(1);
		for (int i = 1; i < 50; i++) {
			// Questions 1 to 3 are answered right and 4 to 49 wrong; the 50th is right, giving a
			// score of 4 of 50.
			answer(quiz, i <= 3);
		}
		// The chapter was started 75 s ago.
		((Chronometer) quiz.findViewById(R.id.chrono)).setBase(SystemClock
				.elapsedRealtime() - 75000);
		answer(quiz, true);
		// The last Next finishes QuizActivity and starts Result with the answers, the maximum and
		// the time.
		assertTrue(quiz.isFinishing());

		Intent intent = shadowOf(quiz).getNextStartedActivity();
		Result result = Robolectric.buildActivity(Result.class, intent).setup()
				.get();
		// 75000 ms gives toMinutes 1 and 75 % 60 = 15 seconds.
		assertEquals("Score: 4/50", text(result, R.id.score));
		assertEquals("Time: 1 min 15 sec", text(result, R.id.time));
	}
}
