/*
 * Holds a problemnub string and a list of answered questions, each with question and answer ids,
 * question text and a list of answer strings. getMyAnsweredData checks "status", shows a toast and
 * returns null when it is "0", and otherwise lets Gson build the whole tree from the "data"
 * object, including the nested QuestionlistEntity items.
 */
package com.eldevan.hongniang.bean;

import com.eldevan.hongniang.HongNiangApplication;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAnsweredBean  {

	private String problemnub;
	private List<QuestionlistEntity> questionlist;

	public void setProblemnub(String problemnub) {
		this.problemnub = problemnub;
	}
	public void setQuestionlist(List<QuestionlistEntity> questionlist) {
		this.questionlist = questionlist;
	}
	public String getProblemnub() {
		return problemnub;
	}
	public List<QuestionlistEntity> getQuestionlist() {
		return questionlist;
	}
	
	public static MyAnsweredBean getMyAnsweredData(String jsonData) {
		MyAnsweredBean bean = null;
		try {
			JSONObject jsonObject = new JSONObject(jsonData);
			if( jsonObject.getString("status").equals("0") ){
				 HongNiangApplication.showToastShort("没有数据");
				bean=null;
			}else{
				// If "data" is missing, optJSONObject yields null, String.valueOf turns it into
				// "null", and Gson returns a null bean; a JSONException such as a missing status
				// also leaves null.
				JSONObject data = jsonObject.optJSONObject("data");
				bean = new Gson().fromJson(String.valueOf(data),MyAnsweredBean.class);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;

	}
	public static class QuestionlistEntity {
		private String answer_id;
		private List<String> answer;
		private String question;
		private String question_id;
		public void setAnswer_id(String answer_id) {
			this.answer_id = answer_id;
		}
		public void setAnswer(List<String> answer) {
			this.answer = answer;
		}
		public void setQuestion(String question) {
			this.question = question;
		}
		public void setQuestion_id(String question_id) {
			this.question_id = question_id;
		}
		public String getAnswer_id() {
			return answer_id;
		}
		public List<String> getAnswer() {
			return answer;
		}
		public String getQuestion() {
			return question;
		}
		public String getQuestion_id() {
			return question_id;
		}
		
		
	}
	
	
}
