/*
 * Chat span without an index. A tap first calls the adapter's disableHighlight on the widget and
 * then, if a listener is set, calls its no-argument onAction. The indexed span runs the same two
 * steps in the opposite order.
 */
package room.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Chat link span drawn in a fixed red without underline that calls onAction.
 */
class LiveChatLinkSpan extends ClickableSpan
{
    final LiveChatMessageAdapter adapter;
    LiveChatLinkSpan(LiveChatMessageAdapter adapter) {
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View widget) {
        adapter.disableHighlight(widget);
        if (adapter.listener != null) {
            adapter.listener.onAction();
        }
    }
    
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#f87c7c"));
        ds.setUnderlineText(false);
    }
}
