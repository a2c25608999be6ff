/*
 * Parses a reply about answered questions into matchingdegree, samesubjectes and a list of
 * questions, each with its text, question_id, an answer list and the myanswer and heranswer
 * values. getOtherAnsweredData checks "status", then lets Gson bind the "data" object onto these
 * fields, including the nested list and its string array. It gives null for status "0", an
 * org.json error or a missing "data".
 */
package com.eldevan.hongniang.bean;

import com.eldevan.hongniang.HongNiangApplication;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OtherAnswerBean {

    /**
     * A float, so Gson accepts decimal values such as 87.5 from the reply.
     */
    private float matchingdegree;
    private int samesubjectes;

    private List<QuestionlistEntity> questionlist;

    public float getMatchingdegree() {
        return matchingdegree;
    }

    public void setMatchingdegree(float matchingdegree) {
        this.matchingdegree = matchingdegree;
    }

    public void setSamesubjectes(int samesubjectes) {
        this.samesubjectes = samesubjectes;
    }

    public void setQuestionlist(List<QuestionlistEntity> questionlist) {
        this.questionlist = questionlist;
    }

    public int getSamesubjectes() {
        return samesubjectes;
    }

    public List<QuestionlistEntity> getQuestionlist() {
        return questionlist;
    }

    /**
     * Same flow as the other single-object parsers: a status of "0" shows a short toast and
     * returns null before "data" is read.
     */
    public static OtherAnswerBean getOtherAnsweredData(String jsonData){


        OtherAnswerBean bean = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            if (jsonObject.getString("status").equals("0")){
                HongNiangApplication.showToastShort("没有数据");
                return null;
            }else{
                JSONObject data = jsonObject.optJSONObject("data");
                bean = new Gson().fromJson(String.valueOf(data), OtherAnswerBean.class);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bean;
    }

    public static class QuestionlistEntity {
        /**
         * An int, so the JSON value must be a number or a numeric string, or Gson throws.
         */
        private int myanswerstatus;
        private String question_id;
        private String question;
		private String heranswer;
        private String myanswer;

        public String getMyanswer() {
            return myanswer;
        }

        public void setMyanswer(String myanswer) {
            this.myanswer = myanswer;
        }

        public void setHeranswer(String heranswer) {
            this.heranswer = heranswer;
        }

        /**
         * Gson fills this from a JSON array of strings; an absent key leaves it null rather than
         * empty.
         */
        private List<String> answer;

        public String getHeranswer() {
            return heranswer;
        }

        public void setAnswer(List<String> answer) {
            this.answer = answer;
        }

        public List<String> getAnswer() {
            return answer;
        }

        public void setMyanswerstatus(int myanswerstatus) {
            this.myanswerstatus = myanswerstatus;
        }

        public int getMyanswerstatus() {
            return myanswerstatus;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public void setQuestion_id(String question_id) {
            this.question_id = question_id;
        }

        public String getQuestion() {
            return question;
        }

        public String getQuestion_id() {
            return question_id;
        }
    }
}
