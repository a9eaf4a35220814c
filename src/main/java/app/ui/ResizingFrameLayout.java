/*
 * Root frame layout that pauses the overlay's auto-hide timeout while a finger is down. Whenever
 * its own size changes, it resizes the channel panel.
 */
package app.ui;

import android.view.MotionEvent;
import android.widget.FrameLayout;

import tv.lansator.app.MainActivity;

public final class ResizingFrameLayout extends FrameLayout {
    public final MainActivity activity;

    public ResizingFrameLayout(MainActivity activity, MainActivity context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        MainActivity act = activity;
        // This runs before super, so children handle the down event with the timeout already
        // stopped; up or cancel below re-arms it.
        if (act.overlayControls != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            PlaybackControls controls = act.overlayControls;
            controls.touching = true;
            controls.handler.removeCallbacks(controls.hideTask);
        }
        boolean result = super.dispatchTouchEvent(ev);
        if (act.overlayControls != null && (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL)) {
            PlaybackControls controls = act.overlayControls;
            controls.touching = false;
            controls.scheduleAutoHide();
        }
        return result;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        MainActivity act = activity;
        if (act.channelPanel != null) {
            LayoutParams lp = (LayoutParams) act.channelPanel.getLayoutParams();
            // Panel width is 32% of w, clamped to dp(220)..dp(340) and never wider than w. With
            // dp(220)=440, dp(340)=680 and w=1000, the 320 is raised to 440.
            lp.width = Math.min(w, Math.min(act.dp(340), Math.max(act.dp(220), Math.round(w * 0.32f))));
            // Height leaves dp(56) free and is at least 1. The default row height is an eighth of
            // it, but not below dp(48): availH 800 gives 100.
            int availH = Math.max(1, h - act.dp(16 + 40));
            int defHeight = Math.max(act.dp(48), availH / 8);
            lp.height = availH;
            act.channelPanel.setLayoutParams(lp);
            // The adapter is refreshed only when the row height actually changes, not on every
            // resize.
            if (act.defaultHeight != defHeight) {
                act.defaultHeight = defHeight;
                if (act.gridAdapter != null) {
                    act.gridAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
