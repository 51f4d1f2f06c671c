/*
 * One ranking row that fastjson can fill from either a field's own name or the alternate key
 * listed on it, so two JSON shapes land in the same fields.
 */
package entity;

import com.alibaba.fastjson.annotation.JSONField;

public class RankInfo {

    public int level;
    @JSONField(alternateNames = {"consumptionlevel"})
    public int mob_level;

    @JSONField(alternateNames = {"sex"})
    public int mysex;

    @JSONField(alternateNames = {"headimg"})
    public String myphoto;

    @JSONField(alternateNames = {"nickname"})
    public String myname;

    @JSONField(alternateNames = {"loveliness"})
    public long num;

    @JSONField(alternateNames = {"rank"})
    public int indexid;
    /**
     * level and useridx have no alternate names, so they bind only under their own names.
     */
    public int useridx;
}
