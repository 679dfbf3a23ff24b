/*
 * One question and answer pair with an open flag; open starts false, and all state changes go
 * through the setters.
 */
package com.evriza.www.entity;

public class QuestionAnswer {
	private String question;// 问题
	private String answer;// 答案
	private boolean open;// 是否打开

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public boolean isOpen() {
		return open;
	}

	public void setOpen(boolean open) {
		this.open = open;
	}

}
