/*
 * Plain holder of two int fields, with no behavior.
 */
package entity;

public class GuardBeanSocket {
    public int nGuardType;
    public int nIdx;//守护主播的会员ID
}
