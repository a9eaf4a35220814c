/*
 * ListView that asks its parent not to intercept touches from touch down until up or cancel, so an
 * enclosing view cannot take over a scroll that began in the list. getParent() is called on those
 * events, so the view must be attached.
 */
package app.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.ListView;

public final class InterceptingListView extends ListView {

    public InterceptingListView(Context context) {
        super(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return handled;
    }
}
