/*
 * Typed BaseInfo response whose payload is a list of VGuardBean records. VGuardBean is a
 * non-static inner class, so each instance is tied to an enclosing GuardBean.
 */
package entity;

import java.io.Serializable;
import java.util.List;

public class GuardBean extends BaseInfo<List<GuardBean. VGuardBean>> {

    public class VGuardBean implements Serializable {
        public int idx;
        public int NbuyCoin;
        public int buyCoin;
        public int GuardType;
        public int level;
        public int mob_level;
        public String myname;
        public String photo_web;
        public int Endday;
        public int userSex;
    }

}
