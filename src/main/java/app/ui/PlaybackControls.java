/*
 * Horizontal control bar for a PlayerEngine with play/pause, channel and fullscreen buttons, a
 * position label, a seek bar scaled 0 to 1000 and a live button whose foreground pulses. Player
 * events reach refreshUi through stateListener, and show runs progressTask directly. The active,
 * hidden and visibility state gates both refreshUi and show. Meanwhile userSeeking, touching and
 * keepVisible hold off the 6-second hideTask that scheduleAutoHide posts on the main-thread
 * handler. Key and touch dispatch cancel that timer while input is in progress and reschedule it
 * on release.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import callbacks.AnimationUpdateListener;
import callbacks.SimpleRunnable;
import app.dispatch.TaskRunnable;
import playback.PlayerEngine;
import app.tasks.PeriodicTask;

import java.util.Locale;

import tv.lansator.app.MainActivity;

public final class PlaybackControls extends LinearLayout {
    public static final int DEFAULT_MODE;
    /**
     * Set by the constructor and cleared by reset; while it is false, show and refreshUi return at
     * once and no hide task is scheduled.
     */
    public boolean active;
    public final Button channelsButton;
    public boolean hidden;
    public Runnable idleRunnable;
    public final Button liveButton;
    /**
     * Null until the first refresh, which forces the play button text to be set once.
     */
    public Boolean lastPlayingState;
    /**
     * Starts at -1 so the first refresh always writes the label; after that, the label is
     * rewritten only when the whole second changes.
     */
    public long lastShownSecond;
    public final Button playButton;
    public final PlayerEngine player;
    public final TextView positionLabel;
    public final SeekBar seekBar;
    public Runnable showRunnable;
    public boolean touching;
    /**
     * True from the start to the end of a thumb drag; it blocks auto-hide and stops refreshUi from
     * moving the thumb while the user holds it.
     */
    public boolean userSeeking;
    /**
     * Main-looper handler, so the posted tasks run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final LoadingDrawable playScrim = new LoadingDrawable();
    public final ValueAnimator pulseAnimator = ValueAnimator.ofInt(0, 1000);
    public final TaskRunnable hideTask = new TaskRunnable(10, this);
    public final PlayerEventAdapter stateListener = new PlayerEventAdapter(0, this);
    public final PeriodicTask progressTask = new PeriodicTask(7, this);
    public boolean keepVisible;

    static {
        DEFAULT_MODE = 0;
    }

    public PlaybackControls(MainActivity mainActivity, PlayerEngine playerEngine, ActivityActionRunnable toggleChannelsAction, ActivityActionRunnable previousChannelAction, ActivityActionRunnable nextChannelAction, ActivityActionRunnable exitFullscreenAction) {
        super(mainActivity);
        this.lastShownSecond = -1L;
        this.showRunnable = new SimpleRunnable(1);
        this.idleRunnable = new SimpleRunnable(1);
        this.player = playerEngine;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(dp(6), 0, dp(6), 0);
        setBackgroundColor(-1205852368);
        setClickable(true);
        this.channelsButton = createButton("☰", "Show or hide channels", toggleChannelsAction);
        this.playButton = createButton("▶", "Play", new PlayerTask(playerEngine, 0));
        createButton("|◀", "Previous channel", previousChannelAction);
        createButton("▶|", "Next channel", nextChannelAction);
        TextView textView = new TextView(mainActivity);
        this.positionLabel = textView;
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13.0f);
        textView.setGravity(Gravity.CENTER);
        textView.setContentDescription("Playback position");
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dp(56), LayoutParams.MATCH_PARENT);
        addView(textView, layoutParams);
        SeekBar seekBar = new SeekBar(mainActivity);
        this.seekBar = seekBar;
        // A range of 1000 gives permille steps; a key increment of 20 moves 2% of the duration per
        // press.
        seekBar.setMax(1000);
        seekBar.setProgressTintList(ColorStateList.valueOf(-1095351));
        seekBar.setSecondaryProgressTintList(ColorStateList.valueOf(-5327427));
        seekBar.setProgressBackgroundTintList(ColorStateList.valueOf(-10722711));
        seekBar.setThumbTintList(ColorStateList.valueOf(-9839482));
        seekBar.setContentDescription("Playback progress");
        seekBar.setKeyProgressIncrement(20);
        addView(seekBar, new LinearLayout.LayoutParams(0, dp(48), 1.0f));
        Button goLiveButton = createButton("", "Go to live broadcast", new PlayerTask(playerEngine, 1));
        this.liveButton = goLiveButton;
        // The live button has no text; its only visual is the playScrim drawable laid over it.
        goLiveButton.setForeground(this.playScrim);
        goLiveButton.setTooltipText("Go live");
        // One pulse cycle lasts 1400 ms at a constant rate and repeats until cancelled.
        this.pulseAnimator.setDuration(1400L);
        this.pulseAnimator.setRepeatCount(-1);
        this.pulseAnimator.setInterpolator(new LinearInterpolator());
        this.pulseAnimator.addUpdateListener(new AnimationUpdateListener(this, 1));
        createButton("⛶", "Exit fullscreen", exitFullscreenAction);
        seekBar.setOnSeekBarChangeListener(new SeekListener(this));
        // Registering stateListener makes every player event refresh this view.
        playerEngine.listeners.add(this.stateListener);
        if (this.hidden) {
            return;
        }
        this.active = true;
        // hidden is still false here, so a new bar starts active and visible.
        show();
    }

    public static void seekToPermille(PlaybackControls playbackControls, int permille) {
        if (playbackControls.canSeek()) {
            PlayerEngine playerEngine = playbackControls.player;
            // Permille is scaled to the duration and rounded; 250 with a duration of 3,600,000
            // seeks to 900,000.
            long position = Math.round((permille / 1000.0d) * playerEngine.getDuration());
            playerEngine.seekTo(playerEngine.getCurrentItemIndex(), position, false);
        }
    }

    public static void refreshUi(PlaybackControls playbackControls) {
        // Hidden, inactive or invisible controls skip all work.
        if (playbackControls.hidden || !playbackControls.active || playbackControls.getVisibility() != VISIBLE) {
            return;
        }
        PlayerEngine playerEngine = playbackControls.player;
        boolean playing = playerEngine.isPlaying();
        Boolean lastState = playbackControls.lastPlayingState;
        if (lastState == null || lastState != playing) {
            playbackControls.playButton.setText(playing ? "Ⅱ" : "▶");
            playbackControls.playButton.setContentDescription(playing ? "Pause" : "Play");
            playbackControls.lastPlayingState = playing;
        }
        long duration = playerEngine.getDuration();
        long position = Math.max(0L, playerEngine.getCurrentPosition());
        long seconds = position / 1000;
        if (seconds != playbackControls.lastShownSecond) {
            // Positions of an hour or more show unpadded hours, shorter ones minutes and seconds:
            // 3723 seconds gives "1:02:03" and 125 seconds gives "02:05".
            playbackControls.positionLabel.setText(seconds >= 3600 ? String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60) : String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60));
            playbackControls.lastShownSecond = seconds;
        }
        SeekBar seekBar = playbackControls.seekBar;
        seekBar.setEnabled(playbackControls.canSeek());
        if (!playbackControls.userSeeking) {
            // Progress is position over duration in permille, capped at 1000 and set to 0 when
            // duration is not positive; position 30,000 of 120,000 gives 250.
            seekBar.setProgress(duration > 0 ? (int) Math.min(1000.0d, (1000.0d * position) / duration) : 0);
            seekBar.setSecondaryProgress(duration > 0 ? (int) Math.min(1000.0d, (1000.0d * Math.max(0L, playerEngine.getBufferedPosition())) / duration) : 0);
        }
        boolean liveAvailable = playerEngine.isLiveAvailable();
        Button button = playbackControls.liveButton;
        // 8 is View.GONE, so the button takes no space when live is unavailable.
        button.setVisibility(liveAvailable ? VISIBLE : GONE);
        button.setEnabled(liveAvailable && playerEngine.isCommandAvailable(4));
        boolean pulsing = liveAvailable && playerEngine.isReady();
        LoadingDrawable loadingDrawable = playbackControls.playScrim;
        // The drawable is invalidated only when its selected state actually changes.
        if (loadingDrawable.selected != pulsing) {
            loadingDrawable.selected = pulsing;
            loadingDrawable.invalidateSelf();
        }
        ValueAnimator valueAnimator = playbackControls.pulseAnimator;
        // The animator starts only if it is not already running, so repeated refreshes do not
        // restart the pulse; in every other case it is cancelled and the level reset to 0.
        if (playbackControls.active && playbackControls.getVisibility() == VISIBLE && pulsing && ValueAnimator.areAnimatorsEnabled()) {
            if (valueAnimator.isStarted()) {
                return;
            }
            valueAnimator.start();
            return;
        }
        valueAnimator.cancel();
        loadingDrawable.setLevel(0);
    }

    public final Button createButton(String text, String description, Runnable runnable) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setAllCaps(false);
        button.setTextSize(22.0f);
        button.setTextColor(Color.WHITE);
        button.setPadding(0, 0, 0, 0);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setContentDescription(description);
        StateListDrawable stateListDrawable = new StateListDrawable();
        // Focused and pressed states get a rounded, outlined background. The empty state set is
        // added last because a StateListDrawable uses the first matching entry, and an empty set
        // matches every state.
        for (int state : new int[]{android.R.attr.state_focused, android.R.attr.state_pressed}) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(-1721990800);
            gradientDrawable.setCornerRadius(dp(6));
            gradientDrawable.setStroke(dp(2), -9839482);
            stateListDrawable.addState(new int[]{state}, gradientDrawable);
        }
        stateListDrawable.addState(new int[0], new ColorDrawable(0));
        button.setBackground(stateListDrawable);
        addView(button, new LinearLayout.LayoutParams(dp(48), dp(48)));
        button.setOnClickListener(new ClickHandler(5, runnable));
        return button;
    }

    public final int dp(int value) {
        // Pixel size is density times value, rounded; at density 2.75, 48 becomes 132.
        return Math.round(getResources().getDisplayMetrics().density * value);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // The timer is cancelled before the key is handled and rescheduled only on ACTION_UP (1),
        // so holding a key keeps the bar on screen.
        this.handler.removeCallbacks(this.hideTask);
        boolean handled = super.dispatchKeyEvent(keyEvent);
        if (keyEvent.getAction() == KeyEvent.ACTION_UP) {
            scheduleAutoHide();
        }
        return handled;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // ACTION_DOWN sets touching, so scheduleAutoHide does nothing mid-gesture; ACTION_UP or
        // ACTION_CANCEL clears it and restarts the timer.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.touching = true;
            this.handler.removeCallbacks(this.hideTask);
        }
        boolean handled = super.dispatchTouchEvent(motionEvent);
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP || motionEvent.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            this.touching = false;
            scheduleAutoHide();
        }
        return handled;
    }

    public final void reset() {
        // After reset the bar stays inactive until something sets active again; show alone does
        // nothing while it is inactive.
        this.active = false;
        this.touching = false;
        this.userSeeking = false;
        this.keepVisible = false;
        handler.removeCallbacks(this.hideTask);
        handler.removeCallbacks(this.progressTask);
        this.pulseAnimator.cancel();
        this.playScrim.setLevel(0);
    }

    public final void scheduleAutoHide() {
        // Removing first keeps at most one hide task pending, and any failed condition leaves
        // none.
        handler.removeCallbacks(hideTask);
        if (this.active && getVisibility() == VISIBLE && this.player.isReady() && !this.userSeeking && !this.touching && !this.keepVisible) {
            handler.postDelayed(hideTask, 6000L);
        }
    }

    public final boolean canSeek() {
        // A positive duration is required so that seek targets and progress fractions are
        // meaningful.
        return player.isPrepared() && player.isCommandAvailable(5) && player.getDuration() > 0;
    }

    public final void show() {
        if (this.hidden || !this.active) {
            return;
        }
        // Visibility is set first because scheduleAutoHide and refreshUi both return early unless
        // the view is visible.
        setVisibility(VISIBLE);
        this.showRunnable.run();
        // Any pending post of progressTask is removed before it runs directly, so a run queued
        // earlier does not remain.
        handler.removeCallbacks(progressTask);
        progressTask.run();
        scheduleAutoHide();
    }
}
