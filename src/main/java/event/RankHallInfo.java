/*
 * A Parcelable rank tab that nests, since its child tabs are RankHallInfo too and are written and
 * read recursively through the same CREATOR.
 */
package event;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One rank tab: its title, the page it loads, and the optional second-level tabs.
 */
public class RankHallInfo implements Parcelable {
    public String name;
    public String url;
    public List<RankHallInfo> child;

    protected RankHallInfo(Parcel in) {
        name = in.readString();
        url = in.readString();
        // The read order must match writeToParcel (name, url, child); a child list written as null
        // is read back as null.
        child = in.createTypedArrayList(CREATOR);
    }

    /**
     * A null or an empty child list both mean there are no second-level tabs.
     */
    public boolean hasSecondTab() {
        return child != null && !child.isEmpty();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(url);
        dest.writeTypedList(child);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents.
        return 0;
    }

    public static final Creator<RankHallInfo> CREATOR = new Creator<RankHallInfo>() {
        @Override
        public RankHallInfo createFromParcel(Parcel in) {
            return new RankHallInfo(in);
        }

        @Override
        public RankHallInfo[] newArray(int size) {
            return new RankHallInfo[size];
        }
    };
}
