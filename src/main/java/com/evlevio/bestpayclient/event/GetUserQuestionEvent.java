/*
 * Reports the single protection question fetched for a user, alongside the outcome. The question
 * is stored as given, so it is null when the constructor receives null.
 */
package com.evlevio.bestpayclient.event;

import com.evlevio.bestpayclient.dal.bean.ProtectionQuestion;

public class GetUserQuestionEvent extends Event {
    private ProtectionQuestion question;

    public GetUserQuestionEvent(boolean success, String code, String errorMsg, ProtectionQuestion question) {
        super(success, code, errorMsg);
        setQuestion(question);
    }

    public ProtectionQuestion getQuestion() {
        return this.question;
    }

    public void setQuestion(ProtectionQuestion question) {
        this.question = question;
    }
}
