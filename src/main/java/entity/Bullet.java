/*
 * Builds a message record, either empty or from a RoomTrumpetSocketInfo, copying its text fields
 * and parsing its numeric ones.
 */
package entity;

import android.text.TextUtils;

public class Bullet {

    public int bulletType = 0;

    public String content;

    public int fromUserId;

    public String fromUserName;

    public String fromUserPhoto;

    public int roomId;

    public String roomName;

    public boolean isSecret ;

    public Bullet() { }

    public Bullet(RoomTrumpetSocketInfo info) {
        content = info.Tx;
        // CF and LJ are parsed without checks, so a null or non-numeric value throws
        // NumberFormatException out of the constructor.
        fromUserId = Integer.parseInt(info.CF);
        fromUserName = info.Fr;
        fromUserPhoto = info.PW;
        roomId = Integer.parseInt(info.LJ);
        roomName = info.NH;
        // LH is optional: "2" sets bulletType to 2, while null, "" or "a1" leave it at 0.
        if (!TextUtils.isEmpty(info.LH) && TextUtils.isDigitsOnly(info.LH)) {
            bulletType = Integer.parseInt(info.LH);
        }
    }
}
