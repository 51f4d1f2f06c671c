package entity;

/**
 * Plain holder with public fields and no behaviour.
 */
public class UserCrashInfo {

    public int Idx;
    public int level;
    public long Cash;

}
