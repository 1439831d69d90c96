/*
 * Holds one quiz question as FlagsDatabaseHelper.queryPage reads it, with columns 0 to 8 mapped in
 * order to id, level, title, subtitle, the four answers and the correct answer. Until the setters
 * run, the strings are empty and the level is 1. The id and the level can be set but have no
 * getters.
 */
package com.zenvalix.flagslearning;

public class RecordEntry {
	private int id = 0;
	private int level = 1;
	private String title = "";
	private String subtitle = "";
	private String answerA = "";
	private String answerB = "";
	private String answerC = "";
	private String answerD = "";
	private String correctAnswer = "";
	
	public String getTitle() {
		return title;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSubtitle() {
		return subtitle;
	}
	
	public void setLevel(int level) {
		this.level = level;
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	public String getAnswerA() {
		return answerA;
	}
	public void setAnswerA(String answerA) {
		this.answerA = answerA;
	}
	public String getAnswerB() {
		return answerB;
	}
	public void setAnswerB(String answerB) {
		this.answerB = answerB;
	}
	public String getAnswerC() {
		return answerC;
	}
	public void setAnswerC(String answerC) {
		this.answerC = answerC;
	}
	public String getAnswerD() {
		return answerD;
	}
	public void setAnswerD(String answerD) {
		this.answerD = answerD;
	}
	public String getCorrectAnswer() {
		return correctAnswer;
	}
	public void setCorrectAnswer(String correctAnswer) {
		this.correctAnswer = correctAnswer;
	}
	
	
}
