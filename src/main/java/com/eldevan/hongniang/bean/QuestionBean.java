/*
 * Models a question with its id, text and answer strings, read from the "questionlist" array
 * inside "data", plus a selection marker held in current. getQuestionListDatas maps each array
 * element to a bean through Gson.
 */
package com.eldevan.hongniang.bean;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionBean {
    private String id;
    /**
     * Gson fills this from a JSON array of strings. A missing "answer" key leaves it null, not an
     * empty list.
     */
    private List<String> answer;
    private String question;

    public static final int NONE=-11;
    /**
     * Starts at NONE (-11). Gson builds beans through the implicit no-arg constructor, so this
     * initializer runs unless the JSON carries a "current" key. Gson skips the static constants.
     */
    public int current=NONE;
    public static final int ANSWER_ONE_SELECTED=1;
    public static final int ANSWER_TWO_SELECTED=2;
    public static final int ANSWER_THREE_SELECTED=3;


    public void setId(String id) {
        this.id = id;
    }

    public void setAnswer(List<String> answer) {
        this.answer = answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }


    public String getId() {
        return id;
    }

    public List<String> getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }


    /**
     * Gives one bean per element of data.questionlist, in order. The list comes back empty when
     * either key is missing.
     */
    public static ArrayList<QuestionBean> getQuestionListDatas(String result) {
        ArrayList<QuestionBean> list = new ArrayList<>();

        try {
            JSONObject json = new JSONObject(result);
            if (json == null) {
                list = null;
            } else {

                JSONArray jsonArray = json.getJSONObject("data").getJSONArray("questionlist");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jt = (JSONObject) jsonArray.get(i);
                    QuestionBean bean = new Gson().fromJson(
                            String.valueOf(jt), QuestionBean.class);
                    list.add(bean);
                }

            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;

    }
}
