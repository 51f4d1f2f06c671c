/*
 * Clickable chat span that keeps one index. A tap passes that index to the adapter listener's
 * onActionAt, if a listener is set, and then calls the adapter's disableHighlight on the tapped
 * widget. It draws in a fixed color with no underline.
 */
package room.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class LiveChatIndexedLinkSpan extends ClickableSpan
{
    final LiveChatMessageAdapter adapter;
    final int index;
    
    LiveChatIndexedLinkSpan(LiveChatMessageAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }
    
    @Override
    public void onClick(View widget) {
        if (adapter.listener != null) {
            adapter.listener.onActionAt(index);
        }
        adapter.disableHighlight(widget);
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#FFBE6B"));
        ds.setUnderlineText(false);
    }
}
