/*
 * Carries one red-packet record read with Gson. Each annotated field accepts either of two JSON
 * keys, and the sender name and tip text pass through the custom Base64Deserializer adapter.
 * equals and hashCode use only index, so two packets with the same index count as one in sets or
 * maps whatever their other fields hold. The EditText and the send flag are transient, so
 * serialization skips them.
 */
package entity;

import android.widget.EditText;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

import ui.util.Base64Deserializer;

/**
 * des：红包信息
 */
public class RedPacketInfo implements Cloneable ,Serializable{

    @SerializedName(value = "nIndex",alternate={"index"}) public int index;
    public int nType;
    /**
     * 用户序号
     */
    @SerializedName(value = "nFromIdx",alternate={"sUserIdx"}) public int sUserIdx;
    @JsonAdapter(Base64Deserializer.class)
    @SerializedName(value = "szFromName",alternate={"sUserName"}) public String sUserName;
    /**
     * 头像
     */
    @SerializedName(value = "szFromHead",alternate={"sUeadurl"}) public String sUeadurl;
    /**
     * 红包金额
     */
    public long nCash;
    //红包个数
    public long nNum;
    public long nTime;
    //剩余有效时间
    public long sValidTime;
    @JsonAdapter(Base64Deserializer.class)
    public String nTip;//发送的大吼内容
    public transient boolean isCanSend;//是否可以发红包
    public transient EditText ed;

    /**
     * Keeps the given EditText; every data field stays at its default until it is set.
     */
    public RedPacketInfo(EditText editText) {
        this.ed = editText;
    }

    @Override
    public Object clone() {
        // Object.clone makes a shallow copy, so the copy shares ed and the String values. The
        // catch path prints the stack trace and returns null.
        RedPacketInfo o = null;
        try {
            o = (RedPacketInfo) super.clone();

        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    public RedPacketInfo() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RedPacketInfo)) {
            return false;
        }
        RedPacketInfo other = (RedPacketInfo) obj;
        // Example: packets with index 5 but different nCash are equal, and their hash codes match
        // because Objects.hash sees index alone.
        if (this.index != other.index) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Objects.hash(index);
    }

}
