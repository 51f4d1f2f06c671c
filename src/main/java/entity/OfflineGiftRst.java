/*
 * Holds one response made of a status code, a message and a list of DataBean rows, each row
 * carrying counters and totals as plain strings. The class has no logic of its own: whatever fills
 * it goes through the setters, and callers read the values back through the getters, so any
 * numeric use needs parsing by the caller.
 */
package entity;

import java.util.List;

public class OfflineGiftRst {


    /**
     * The status is kept as a String, so checking it needs string equality rather than a numeric
     * comparison.
     */
    private String code;
    private String msg;
    /**
     * Stays null until setData is called; getData returns the same list reference it was given, so
     * a caller's later changes to that list show up here.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * One row of totals. Every field is a String, so a value such as Odds10Count must be parsed
     * before any arithmetic, and a missing value reads as null rather than zero.
     */
    public static class DataBean {

        private String Odds100Count;
        private String Odds10Count;
        private String Odds500Count;
        private String Odds50Count;
        private String OddsTotalCount;
        private String owncashvar;
        private String totalcoin;
        private String totalmoney;

        public String getOdds100Count() {
            return Odds100Count;
        }

        public void setOdds100Count(String odds100Count) {
            // The capitalised fields are assigned without this. because the lower-case parameter
            // name differs from the field name.
            Odds100Count = odds100Count;
        }

        public String getOdds10Count() {
            return Odds10Count;
        }

        public void setOdds10Count(String odds10Count) {
            Odds10Count = odds10Count;
        }

        public String getOdds500Count() {
            return Odds500Count;
        }

        public void setOdds500Count(String odds500Count) {
            Odds500Count = odds500Count;
        }

        public String getOdds50Count() {
            return Odds50Count;
        }

        public void setOdds50Count(String odds50Count) {
            Odds50Count = odds50Count;
        }

        public String getOddsTotalCount() {
            return OddsTotalCount;
        }

        public void setOddsTotalCount(String oddsTotalCount) {
            OddsTotalCount = oddsTotalCount;
        }

        public String getOwncashvar() {
            return owncashvar;
        }

        public void setOwncashvar(String owncashvar) {
            this.owncashvar = owncashvar;
        }

        public String getTotalcoin() {
            return totalcoin;
        }

        public void setTotalcoin(String totalcoin) {
            this.totalcoin = totalcoin;
        }

        public String getTotalmoney() {
            return totalmoney;
        }

        public void setTotalmoney(String totalmoney) {
            this.totalmoney = totalmoney;
        }
    }
}
