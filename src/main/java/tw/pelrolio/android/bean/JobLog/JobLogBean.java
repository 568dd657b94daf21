/*
 * Carries one work-log record as string fields plus a list of IdeaBean items, each read and
 * written through a plain getter and setter pair. Nothing is checked, copied or computed, and
 * every field stays null until its setter is called.
 */
package tw.pelrolio.android.bean.JobLog;

import java.util.List;

/**
 * 工作日志接口 Bean
 */

public class JobLogBean {
    private String NowRecord;
    private String InfoId;

    private String UserCode;
    private String AfterRecord;
    /**
     * WriteDate is held as a String, so no date format is enforced here; whatever text a caller
     * sets is returned as is.
     */
    private String WriteDate;
    private String Ex1;
    private String Ex2;
    private String Ex3;
    private String Ex4;
    private String Ex5;
    private String Ex6;

    /**
     * IdeaBean declares no fields, so each element of this list carries no values of its own.
     */
    private List<IdeaBean> Idea;

    public String getNowRecord() {
        return NowRecord;
    }

    public void setNowRecord(String nowRecord) {
        NowRecord = nowRecord;
    }

    public String getInfoId() {
        return InfoId;
    }

    public void setInfoId(String infoId) {
        InfoId = infoId;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getAfterRecord() {
        return AfterRecord;
    }

    public void setAfterRecord(String afterRecord) {
        AfterRecord = afterRecord;
    }

    public String getWriteDate() {
        return WriteDate;
    }

    public void setWriteDate(String writeDate) {
        WriteDate = writeDate;
    }

    public String getEx1() {
        return Ex1;
    }

    public void setEx1(String ex1) {
        Ex1 = ex1;
    }

    public String getEx2() {
        return Ex2;
    }

    public void setEx2(String ex2) {
        Ex2 = ex2;
    }

    public String getEx3() {
        return Ex3;
    }

    public void setEx3(String ex3) {
        Ex3 = ex3;
    }

    public String getEx4() {
        return Ex4;
    }

    public void setEx4(String ex4) {
        Ex4 = ex4;
    }

    public String getEx5() {
        return Ex5;
    }

    public void setEx5(String ex5) {
        Ex5 = ex5;
    }

    public String getEx6() {
        return Ex6;
    }

    public void setEx6(String ex6) {
        Ex6 = ex6;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this bean; it is null until setIdea runs.
     */
    public List<IdeaBean> getIdea() {
        return Idea;
    }

    public void setIdea(List<IdeaBean> idea) {
        Idea = idea;
    }
}
