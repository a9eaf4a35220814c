/*
 * Per-row cache of views and last bound state, kept as the row's tag. boundFlag, selected and
 * rowHeight let the adapter skip restyling that has not changed. favoriteButton and both
 * backgrounds stay null in favorites mode.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ChannelViewHolder {
    public LinearLayout rowView;
    public ImageView logoView;
    public TextView titleView;
    public Button favoriteButton;
    public ChannelItem channel;
    public boolean boundFlag;
    public boolean selected;
    public int rowHeight;
    public Drawable normalBackground;
    public Drawable selectedBackground;
}
