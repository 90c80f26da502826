/*
 * Holds two strings, secrurity_anwser_name and secrurity_anwser_no, with getters and setters. Both
 * are null until set.
 */
package com.evlevio.bestpayclient.dal.bean;

public class CustomerItem {
    private String secrurity_anwser_name;
    private String secrurity_anwser_no;

    public String getSecrurity_anwser_name() {
        return secrurity_anwser_name;
    }

    public String getSecrurity_anwser_no() {
        return secrurity_anwser_no;
    }

    public void setSecrurity_anwser_name(String secrurity_anwser_name) {
        this.secrurity_anwser_name = secrurity_anwser_name;
    }

    public void setSecrurity_anwser_no(String secrurity_anwser_no) {
        this.secrurity_anwser_no = secrurity_anwser_no;
    }
}
