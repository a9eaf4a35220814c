/*
 * Builds the launch screen in code as a centred vertical column on a dark background: logo, bold
 * title, status line, small spinner and retry button, stacked in the order they are added.
 * createTextView both creates and attaches each text view, so calling it is what places the title
 * and status under the logo. resetState restores the initial checking look, and the constructor
 * calls it last because it touches every child. Retry clicks go to a ClickHandler built with the
 * supplied onRetry action.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import tv.lansator.app.MainActivity;
import tv.lansator.app.R;

public final class LaunchView extends LinearLayout {
    public final ImageView logoView;
    public final TextView titleView;
    public final TextView statusView;
    public final ProgressBar progressBar;
    public final Button retryButton;

    public LaunchView(MainActivity activity, ActivityActionRunnable onRetry) {
        super(activity);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Every size goes through dpToPx, so spacing keeps the same physical size on any screen
        // density.
        setPadding(dpToPx(24), dpToPx(24), dpToPx(24), dpToPx(24));
        setBackgroundColor(0xff0d1319);

        logoView = new ImageView(activity);
        logoView.setImageResource(R.drawable.launch_logo);
        logoView.setContentDescription("NOVAVIEW");
        // The logo gets a fixed 120×120 dp box, so the image is scaled into that box.
        addView(logoView, new LayoutParams(dpToPx(120), dpToPx(120)));

        titleView = createTextView(30, "NOVAVIEW");
        titleView.setTypeface(null, Typeface.BOLD);

        statusView = createTextView(16, "Checking your network…");

        progressBar = new ProgressBar(activity);
        LayoutParams progressParams = new LayoutParams(dpToPx(28), dpToPx(28));
        progressParams.topMargin = dpToPx(20);
        addView(progressBar, progressParams);

        retryButton = new Button(activity);
        retryButton.setText("Retry");
        retryButton.setAllCaps(false);
        LayoutParams retryParams = new LayoutParams(dpToPx(160), dpToPx(52));
        retryParams.topMargin = dpToPx(20);
        addView(retryButton, retryParams);
        // The retry button is wired up here even though resetState hides it straight away.
        retryButton.setOnClickListener(new ClickHandler(6, onRetry));
        // This runs last because it touches every child view, and it hides the retry button and
        // shows the spinner.
        resetState();
    }

    public final TextView createTextView(int sp, String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        // The single-argument setTextSize reads its value as sp, so text follows the user's
        // font-size setting.
        view.setTextSize(sp);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = dpToPx(14);
        addView(view, params);
        return view;
    }

    public final void resetState() {
        // A running animation is cancelled first so it cannot overwrite the alpha and scale reset
        // below.
        logoView.animate().cancel();
        logoView.setAlpha(1f);
        logoView.setScaleX(1f);
        logoView.setScaleY(1f);
        titleView.setText("NOVAVIEW");
        statusView.setText("Checking your network…");
        progressBar.setVisibility(VISIBLE);
        retryButton.setVisibility(GONE);
    }

    public final int dpToPx(int dp) {
        float density = getResources().getDisplayMetrics().density;
        // For example, 24 dp at density 2.0 gives 48 px, and 25 dp at density 1.5 gives 37.5,
        // which rounds to 38.
        return Math.round(dp * density);
    }

    @Override
    public final void onDetachedFromWindow() {
        // Cancels any logo animation so it does not keep running once the view is off screen.
        logoView.animate().cancel();
        super.onDetachedFromWindow();
    }
}
