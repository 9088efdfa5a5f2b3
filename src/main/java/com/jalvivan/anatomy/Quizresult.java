package com.jalvivan.anatomy;

import java.io.Serializable;

/**
 * The record of one answer. QuizActivity sends the list of them to Result as a Serializable extra.
 */
public class Quizresult implements Serializable {
	private int qno;
	private boolean isCorrectAnswer;
	private int correctoption;
	private int wrongOption;

	public int getQno() {
		return qno;
	}

	public void setQno(int qno) {
		this.qno = qno;
	}

	public boolean getIsCorrectAnswer() {
		return isCorrectAnswer;
	}

	public void setIsCorrectAnswer(boolean isCorrectAnswer) {
		this.isCorrectAnswer = isCorrectAnswer;
	}

	public int getCorrectoption() {
		return correctoption;
	}

	public void setCorrectoption(int correctoption) {
		this.correctoption = correctoption;
	}

	public int getWrongOption() {
		return wrongOption;
	}

	public void setWrongOption(int wrongOption) {
		this.wrongOption = wrongOption;
	}
}
