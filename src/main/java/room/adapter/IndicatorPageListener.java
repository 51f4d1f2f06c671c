package room.adapter;

import androidx.viewpager.widget.ViewPager;

/**
 * Checks the indicator dot of the gift page that was swiped to.
 */
class IndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {

    final RoomGiftVPAdapter.VPHolder holder;

    IndicatorPageListener(RoomGiftVPAdapter.VPHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        holder.checkIndicator(position);
    }
}
