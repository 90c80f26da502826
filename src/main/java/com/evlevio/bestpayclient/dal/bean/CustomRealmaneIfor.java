/*
 * Holds the result of one real-name identity check as ten strings. They are filled either all at
 * once by the ten-argument constructor or one at a time through the setters.
 */
package com.evlevio.bestpayclient.dal.bean;

public class CustomRealmaneIfor {

    /**
     * Leaves every field null.
     */
    public CustomRealmaneIfor() {
        super();
    }

    /**
     * All ten parameters are strings, so swapping two arguments at a call site compiles but stores
     * values in the wrong fields. The expected order is name, idtype, sex, idno, usercode,
     * validatetype, policeadd, idcorict2, traceno, responsedatetime. This differs from the
     * alphabetical order of the accessors below.
     */
    public CustomRealmaneIfor(String name, String idtype, String sex, String idno, String usercode, String validatetype, String policeadd,
                              String idcorict2, String traceno, String responsedatetime) {
        super();
        this.name = name;
        this.idtype = idtype;
        this.sex = sex;
        this.idno = idno;
        this.usercode = usercode;
        this.validatetype = validatetype;
        this.policeadd = policeadd;
        this.idcorict2 = idcorict2;
        this.traceno = traceno;
        this.responsedatetime = responsedatetime;
    }

    /**
     * Every value, including the check result and the response time, is kept as raw text. Nothing
     * here parses or validates it.
     */
    private String name;// 姓名
    private String idtype;// 证件类型
    private String sex;// 性别
    private String idno;// 证件号码
    private String usercode;// 用户编码
    private String validatetype;// 实名结果
    private String policeadd;// 发证机关
    private String idcorict2;
    private String traceno;// 流水号
    private String responsedatetime;// 返回时间

    public String getIdcorict2() {
        return idcorict2;
    }

    public String getIdno() {
        return idno;
    }

    public String getIdtype() {
        return idtype;
    }

    public String getName() {
        return name;
    }

    public String getPoliceadd() {
        return policeadd;
    }

    public String getResponsedatetime() {
        return responsedatetime;
    }

    public String getSex() {
        return sex;
    }

    public String getTraceno() {
        return traceno;
    }

    public String getUsercode() {
        return usercode;
    }

    public String getValidatetype() {
        return validatetype;
    }

    public void setIdcorict2(String idcorict2) {
        this.idcorict2 = idcorict2;
    }

    public void setIdno(String idno) {
        this.idno = idno;
    }

    public void setIdtype(String idtype) {
        this.idtype = idtype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPoliceadd(String policeadd) {
        this.policeadd = policeadd;
    }

    public void setResponsedatetime(String responsedatetime) {
        this.responsedatetime = responsedatetime;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTraceno(String traceno) {
        this.traceno = traceno;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public void setValidatetype(String validatetype) {
        this.validatetype = validatetype;
    }

}
