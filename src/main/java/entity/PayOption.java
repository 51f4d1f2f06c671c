/*
 * Describes one payment choice and is serializable as a whole, except for the transient amount
 * field.
 */
package entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayOption implements Serializable {

    public String name; //名称
    /**
     * Gson reads the JSON key amount into amountStr as text. The int amount is transient, so it is
     * neither written nor filled from JSON, and it stays 0 until setAmount is called.
     */
    @SerializedName("amount")
    public String amountStr; //金额
    public transient int amount;
    public String subject="";
    public String desc="";
    public int type; //类型
    public int id;
    public int paytype;
    public int mode;
    public String urlparam;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * isClick is not transient, so it is serialized along with the data fields.
     */
    public boolean isClick;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getPaytype() {
        return paytype;
    }

    public void setPaytype(int paytype) {
        this.paytype = paytype;
    }

    public String getUrlparam() {
        return urlparam;
    }
}
