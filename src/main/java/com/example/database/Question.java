/*
 * Holds one question's text, its four options, the answer and the explanation. The constructor
 * sets them once and the getters only read them.
 */
package com.example.database;

/**
 * One row of the question bank.
 */
public class Question {
	private String QUESTION, OPTA, OPTB, OPTC, OPTD, ANSWER, EXPLANATION;

	/**
	 * The argument order matches the SELECT column order in ExternalDbOpenHelper.getAllQuestions.
	 */
	public Question(String question, String opta, String optb, String optc,
			String optd, String answer, String explanation) {
		QUESTION = question;
		OPTA = opta;
		OPTB = optb;
		OPTC = optc;
		OPTD = optd;
		ANSWER = answer;
		EXPLANATION = explanation;
	}

	public String getQUESTION() {
		return QUESTION;
	}

	public String getOPTA() {
		return OPTA;
	}

	public String getOPTB() {
		return OPTB;
	}

	public String getOPTC() {
		return OPTC;
	}

	public String getOPTD() {
		return OPTD;
	}

	public String getANSWER() {
		return ANSWER;
	}

	public String getEXPLANATION() {
		return EXPLANATION;
	}
}
