/*
 * Public record of one odds result, with hit counters for each multiplier that oddStrings turns
 * into text and oddTotal into a weighted sum.
 */
package entity;

public class OddsItem {
    public int nFromUseridx;
    public String Head;
    public String fromname;
    public int nRoomIdx;
    public int nItemindex;
    public int nPlantidx;
    public int nOdds10;
    public int nOdds50;
    public int nOdds100;
    public int nOdds500;
    public int nOdds1000;
    public int nOdds2000;
    public int nOdds5000;
    public int nToUserIdx;
    public float nCash;
    public boolean nHide;
    public int nResult;
    public String fromnameutf8;
    public static final String[] strings = {
            "5000倍", "2000倍","1000倍","500倍", "100倍","50倍","10倍"
    };

    public String oddStrings() {
        StringBuilder stringBuilder = new StringBuilder();
        // Ordered from 5000 down to 10 so each index matches strings; for example nOdds50 2 alone
        // gives "50倍2次，", and all zeros give "".
        int nums[] = {nOdds5000,nOdds2000,nOdds1000,nOdds500,nOdds100,nOdds50,nOdds10};

        for (int i = 0; i < nums.length; i++) {
            if (nums[i] > 0) {
                stringBuilder.append(strings[i]).append(nums[i]).append("次，");
            }
        }
        return stringBuilder.toString();
    }

    public int oddTotal() {
        // Example: nOdds10 3 and nOdds1000 1 give 30 + 1000 = 1030.
        return nOdds10 * 10 + nOdds50 * 50 + nOdds100 * 100 + nOdds500 * 500+nOdds1000*1000+nOdds2000*2000+nOdds5000*5000;
    }
}
