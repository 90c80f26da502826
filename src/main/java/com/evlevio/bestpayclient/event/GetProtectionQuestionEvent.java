/*
 * Reports the result of loading protection questions and holds the list handed to the constructor.
 */
package com.evlevio.bestpayclient.event;

import com.evlevio.bestpayclient.dal.bean.ProtectionQuestion;

import java.util.List;

public class GetProtectionQuestionEvent extends Event {
    private List<ProtectionQuestion> questionList;

    /**
     * The list reference is stored directly, and null or empty lists are accepted as given, so
     * consumers must handle both.
     */
    public GetProtectionQuestionEvent(boolean success, String code, String errorMsg, List<ProtectionQuestion> questionList) {
        super(success, code, errorMsg);
        setQuestionList(questionList);
    }

    public List<ProtectionQuestion> getQuestionList() {
        return this.questionList;
    }

    public void setQuestionList(List<ProtectionQuestion> questionList) {
        this.questionList = questionList;
    }
}
