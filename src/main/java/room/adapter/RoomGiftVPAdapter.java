/*
 * Pager adapter for the gift panel, where each page is one RoomGiftVPChild that holds its own
 * inner gift pager and a row of radio-button dots. A page view is inflated once and cached on its
 * child through child.holder. Later instantiateItem calls re-add that same view, which destroyItem
 * had removed, and do not call setData again. Returning POSITION_NONE makes the outer pager drop
 * and rebuild every page whenever the data set changes.
 */
package room.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.renqiqu.live.R;

import entity.RoomGiftVPChild;

import java.util.ArrayList;
import java.util.List;

import ui.util.DisplayUtils;

import ui.adapter.BaseViewHolder2;
import ui.callback.OnGiftBindListener;
import ui.view.GiftViewPager;

public class RoomGiftVPAdapter extends PagerAdapter
{
    /**
     * A copy of the constructor's list, so later additions or removals in the caller's list do not
     * reach the pager.
     */
    List<RoomGiftVPChild> children = new ArrayList<>();
    LayoutInflater inflater;
    Context context;
    OnGiftBindListener giftItemListener;
    RadioGroup.LayoutParams indicatorParams;
    
    public RoomGiftVPAdapter(Context context, List<RoomGiftVPChild> items, OnGiftBindListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        children.addAll(items);
        giftItemListener = listener;
        // The same pixel value is both the width and the height of each dot. This single params
        // object is reused for every dot on every page.
        int margin = DisplayUtils.dipToPxSystem(6.0F);
        indicatorParams = new RadioGroup.LayoutParams(margin, margin);
        indicatorParams.rightMargin = DisplayUtils.dipToPxSystem(10.0F);
    }
    
    @Override
    public int getCount() {
        return children.size();
    }
    
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null) {
            container.removeView((View) object);
        }
    }
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // A position at or past the end adds nothing and returns null, which isViewFromObject
        // never matches to a view.
        if (position < children.size()) {
            RoomGiftVPChild child = children.get(position);
            // The first visit inflates and binds the page. Later visits reuse the cached holder's
            // view, which destroyItem detached, so it has no parent when it is added again.
            if (child.holder == null) {
                view = LayoutInflater.from(context).inflate(R.layout.view_gift_vp, container, false);
                VPHolder holder = new VPHolder(view);
                holder.setData(child, position);
                child.holder = holder;
            }
            else {
                view = child.holder.itemView;
            }
            container.addView(view);
        }
        return view;
    }
    
    @Override
    public int getItemPosition(Object object) {
        // Every page is destroyed and re-instantiated on notifyDataSetChanged, and the cached
        // views on the children are re-added rather than rebuilt.
        return POSITION_NONE;
    }
    
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }
    
    public class VPHolder extends BaseViewHolder2<RoomGiftVPChild>
    {
        GiftViewPager vp;
        RadioGroup radioGroup;
    
        public VPHolder(View view) {
            super(view);
        }

        @Override
        public void setData(RoomGiftVPChild child, int position) {
            // Binding the same child again returns early, so its inner pager is not repopulated
            // and no second page listener is added for it.
            if (data == child) {
                return;
            }
            vp.setGiftType(child.tab);
            vp.setGiftItemListener(giftItemListener);
            vp.populate(child.list);
            vp.addOnPageChangeListener(new IndicatorPageListener(this));
            // Builds one dot per page, using getPage() after populate has filled the inner pager.
            buildIndicators(vp.getPage());
            data = child;
        }
        
        private void buildIndicators(int count) {
            // Old dots are cleared first, so a rebuild never leaves extra dots behind.
            radioGroup.removeAllViews();
            for (int i = 0; i < count; i++) {
                RadioButton button = new RadioButton(context);
                button.setBackgroundResource(R.drawable.selector_indictor);
                radioGroup.addView(button, indicatorParams);
            }
            // The first dot is checked; with zero pages there is no dot to check.
            if (count > 0) {
                checkIndicator(0);
            }
        }
        
        /**
         * position must be from 0 to the dot count minus one; otherwise getChildAt returns null
         * and setChecked fails. In a RadioGroup, checking one button unchecks the one checked
         * before it.
         */
        final void checkIndicator(int position) {
            RadioButton button = (RadioButton)radioGroup.getChildAt(position);
            button.setChecked(true);
        }
    }
}
