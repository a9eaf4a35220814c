/*
 * Runs a live-channel player screen. It builds a phone or TV layout around one media player, shows
 * a splash while a JSON channel catalog loads, and plays the chosen channel. Catalog text is
 * parsed into allChannels, narrowed by search, category and favorites into filteredChannels, and
 * started through playChannel, which tags each request with a new loadGeneration and queues it on
 * a single-thread executor. Reconnects use capped exponential backoff, and fullscreen mode moves
 * the player view into an overlay with its own controls. Pause, resume and destroy stop, restart
 * and finally release the loader, reporters, network callback, executors and player in a fixed
 * order.
 */
package tv.lansator.app;

import dispatch.DeferredAction;
import app.dispatch.Event;
import app.dispatch.MultiTaskHandler;

import playerview.DeviceIdTracker;
import playerview.PlayerView;

import app.tasks.PeriodicTask;

import call.CancellableTask;

import mediasource.ProviderFactory;
import mediasource.SourceFactory;

import app.ui.ActivityActionRunnable;
import app.ui.ApiCompat;
import ui.BackoffStrategy;
import app.ui.ChannelItem;
import app.ui.ChannelListAdapter;
import app.ui.ChannelSelectListener;
import app.ui.ClickHandler;
import app.ui.CrashReporter;
import app.ui.DialogActionListener;
import app.ui.DpadRightListener;
import app.ui.ImageLoader;
import app.ui.InsetsPaddingListener;
import app.ui.InstallationReporter;
import app.ui.InterceptingListView;
import app.ui.ItemClickListener;
import app.ui.LaunchView;
import app.ui.MainActivityRef;
import app.ui.NetworkStateCallback;
import app.ui.PlaybackControls;
import app.ui.PlaybackRunnable;
import app.ui.PlaybackUtils;
import app.ui.PlayerEventListener;
import app.ui.ResizingFrameLayout;
import app.ui.ScrapHeapRecycler;
import app.ui.SearchTextWatcher;
import app.ui.ThumbnailScrollListener;
import app.ui.UpdateChecker;
import app.ui.UserAgentInterceptor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.StateChecks;
import com.bumptech.glide.manager.RenderersSetup;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import util.HandlerProxy;
import util.HttpDataSourceFactory;
import util.ListenerRegistry;
import util.LogWriter;
import util.Media3Info;
import util.MessageHolder;
import util.PlayerBinding;
import util.ReleaseWaiter;

import playback.BufferLoadControl;
import playback.InternalPlayer;
import playback.PlaybackState;
import playback.PlayerBuilder;
import playback.PlayerEngine;

import http.ClientBuilder;
import http.HttpClient;

import analytics.EventCollector;
import analytics.PlayerKey;

import time.Durations;

import selection.SelectionParameters;
import selection.SelectionParametersBuilder;

import allocation.BufferAllocator;

import extraction.ExtractorsProvider;

import media.AudioSettings;
import media.LibraryInfo;

import text.Cues;
import text.ReleaseTimeoutEvent;

public class MainActivity extends Activity {

    /**
     * Captures the double-quoted src attribute of an HTML source tag; for example, <source
     * src="a/b.m3u8" yields a/b.m3u8 as group 1, and a quote inside the value ends the match.
     */
    public static final Pattern SOURCE_PATTERN = Pattern.compile("<source src=\"([^\"]+)\"");

    /**
     * Built once in the constructor; onCreate wraps it in HttpDataSourceFactory so media requests
     * use its timeouts, and onDestroy closes its pooled connections.
     */
    public final HttpClient client;
    public PlayerView playerView;
    public ImageLoader imageCache;
    public InstallationReporter installationReporter;
    public UpdateChecker updateChecker;

    /**
     * Non-null only between enterFullscreen and exitFullscreen; lifecycle and key code test it or
     * isFullscreen before touching it.
     */
    public PlaybackControls overlayControls;

    // --- Managers / Monitors ---
    public ConnectivityManager connectivityManager;
    /**
     * Receives default-network changes; onDestroy unregisters it only when non-null.
     */
    public NetworkStateCallback networkCallback;
    /**
     * Sampled once in onCreate; scheduleReconnect asks the connectivity manager again instead of
     * reading this field.
     */
    public Network activeNetwork;

    // Layout views
    public FrameLayout rootLayout;
    /**
     * Column holding the header, player and lists; it stays hidden while the splash covers the
     * screen and while fullscreen is active.
     */
    public LinearLayout mainLayout;
    /**
     * Same object as mainLayout on phones, the left pane of the two-pane row on TV; exitFullscreen
     * puts the player back into it at playerIndex.
     */
    public LinearLayout contentLayout;
    public LinearLayout filterLayout;
    // Channel panel views (fullscreen)
    public ResizingFrameLayout overlay;
    public LinearLayout channelPanel;
    public InterceptingListView gridList;
    public ChannelListAdapter gridAdapter;
    public Button toggleButton;

    // Main screen views
    public TextView statusText;
    public TextView loadingText;
    public EditText searchInput;
    public Button favoritesButton;
    // List
    public ListView channelList;
    public ChannelListAdapter listAdapter;

    // --- State ---
    public SharedPreferences prefs;
    /**
     * Mutable copy of the stored favorites; toggleFavorite edits this copy and writes a fresh
     * HashSet back to preferences.
     */
    public HashSet<String> favoriteIds;
    /**
     * An empty string means nothing is playing: scheduleReconnect refuses to run, and
     * switchChannel starts from index 0.
     */
    public String playingId = "";
    public String playingName = "";
    public boolean panelOpen = false;
    public int defaultHeight = 48;
    /**
     * Child index where exitFullscreen re-inserts the player: 1 in the phone column, right after
     * the header, and 0 in the TV left pane.
     */
    public int playerIndex = 1;
    public boolean isTv;
    public boolean isFullscreen = false;
    public boolean isResumed = false;
    /**
     * Orientation a phone requested before entering fullscreen; exitFullscreen restores it, and TV
     * never uses it.
     */
    public int savedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    /**
     * onResume compares it with elapsedRealtime, and any positive value turns on the long-session
     * restart check there.
     */
    public long sessionStart = 0;
    /**
     * While it is zero, the five-minute stale-catalog check in onResume is skipped.
     */
    public long lastLoadTime = 0;

    public long playStartTime = 0;

    /**
     * When set, the next playChannel reloads the catalog; an automatic call then returns without
     * playing.
     */
    public boolean refreshPending = false;

    /**
     * Cleared on each entry to fullscreen, so the first showChannelPanel scrolls the grid to the
     * playing channel once.
     */
    public boolean selectionSynced;
    /**
     * Consumed by onResume, which clears it and refreshPending before reloading the catalog.
     */
    public boolean needsReload = false;
    /**
     * Posted on mainHandler five minutes after each resume; onPause removes it, and onResume
     * removes any copy before posting again.
     */
    public final PeriodicTask periodicRefresh = new PeriodicTask(8, this);
    /**
     * While true, playChannel, switchChannel, showChannelPanel, scheduleReconnect and the splash's
     * auto-play all return early, and play keys are swallowed.
     */
    public boolean isBusy;
    /**
     * Volatile, so a value written on the main thread is visible to other threads. playChannel
     * hands the next value to PlaybackRunnable, and onStop and onDestroy bump it so any value
     * captured earlier no longer matches.
     */
    public volatile int loadGeneration = 0;
    /**
     * Full parsed catalog in catalog order; channel switching, the panel selection and the
     * splash's start channel all index this list, not the filtered one.
     */
    public final ArrayList<ChannelItem> allChannels = new ArrayList<>();
    /**
     * Rebuilt from allChannels on each updateChannelList call.
     */
    public final ArrayList<ChannelItem> filteredChannels = new ArrayList<>();
    /**
     * Lower-cased key chosen in the category spinner; "all" turns category filtering off.
     */
    public String category = "all";
    /**
     * Maps channel id to lower-cased category, filled during parsing with "other" as the default.
     */
    public final ConcurrentHashMap<String, String> categoryById = new ConcurrentHashMap<>();

    public LaunchView splash;
    /**
     * finishSplash does nothing until this is set; loadCatalog clears it and resets the splash.
     */
    public boolean splashShown = false;

    public boolean favoritesOnly = false;
    public boolean channelsLoading = false;

    /**
     * Key that revealed the hidden fullscreen controls on TV; its ACTION_UP is swallowed and the
     * field goes back to -1.
     */
    public int pendingKeyCode = -1;

    /**
     * Channel preferred when the splash finishes: the last one played according to preferences, or
     * the one in the saved instance state.
     */
    public ChannelItem savedChannel;

    /**
     * Single-thread executors, so catalog loads run one at a time and playback preparations run
     * one at a time, each in submission order; both are shut down in onDestroy.
     */
    public final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService playExecutor = Executors.newSingleThreadExecutor();
    public PlayerEngine player;
    /**
     * Volatile so cancellation from the main thread sees the latest task. stallTask is cancelled
     * on stop, on destroy and by each playChannel; retryTask is cancelled on destroy.
     */
    public volatile CancellableTask stallTask;
    public volatile CancellableTask retryTask;
    /**
     * Holds the attempt counter for scheduleReconnect; a user-initiated play and the reconnect
     * path in onResume reset it to 0.
     */
    public final BackoffStrategy backoff = new BackoffStrategy();
    /**
     * Set by user-initiated plays; scheduleReconnect and the resume logic in onResume act only
     * while it is true.
     */
    public boolean playRequested = false;
    /**
     * Keeps reconnect posts from stacking: set when reconnectTask is posted, cleared by
     * cancelReconnect.
     */
    public boolean reconnectScheduled = false;
    public boolean retried = false;
    /**
     * Main-looper handler for all delayed UI work; onDestroy drops everything still queued on it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each runnable is created once, so removeCallbacks matches the exact instance that was
     * posted.
     */
    public final ActivityActionRunnable hideTask = new ActivityActionRunnable(this, 2);
    public final ActivityActionRunnable reconnectTask = new ActivityActionRunnable(this, 3);
    public final ActivityActionRunnable timeoutTask = new ActivityActionRunnable(this, 4);
    public final ActivityActionRunnable restartTask = new ActivityActionRunnable(this, 5);

    /**
     * Redirects are not followed and UserAgentInterceptor is added. The timeouts are 10 s for the
     * whole call, 15 s to connect and 25 s per read, and DNS lookups go through
     * MultiTaskHandler.resolve.
     */
    public MainActivity() {
        ClientBuilder builder = new ClientBuilder();
        builder.followRedirects = false;
        builder.interceptors.add(new UserAgentInterceptor(0));
        builder.callTimeout = Durations.seconds(10L);
        builder.connectTimeout = Durations.seconds(15L);
        builder.readTimeout = Durations.seconds(25L);
        builder.dns = new MultiTaskHandler(14);
        client = new HttpClient(builder);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Diagnostics log file and crash handler, installed once per process
        synchronized (PlaybackUtils.class) {
            // The class-level lock keeps two activity instances from racing on the static flag.
            // The log path is set again on every create, while CrashReporter wraps the previous
            // default handler so earlier handlers are still reachable.
            File filesDir = getApplicationContext().getFilesDir();
            PlaybackUtils.logFile = new File(filesDir, "playback-diagnostics.log");
            if (!PlaybackUtils.loggingEnabled) {
                PlaybackUtils.loggingEnabled = true;
                Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(previousHandler));
            }
        }
        PlaybackUtils.log(10L, "launch");

        // --- TV detection: UIMode + feature check ---
        UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
        // Either signal makes the device count as TV: the current UI mode reports television, or
        // the package manager reports the leanback feature.
        isTv = uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION
                || getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);

        // --- State initialization ---
        prefs = getSharedPreferences("lansator", MODE_PRIVATE);
        // The set returned by getStringSet must not be modified, so it is copied; a missing key
        // yields an empty set.
        favoriteIds = new HashSet<>(prefs.getStringSet("favorites", Collections.emptySet()));

        // --- Image cache ---
        imageCache = new ImageLoader(this, isTv);

        // --- UI setup ---
        rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundColor(Color.rgb(12, 20, 32));

        mainLayout = new LinearLayout(this);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        // Starts as mainLayout; the TV branch below replaces it with the left pane.
        contentLayout = mainLayout;
        if (isTv) {
            mainLayout.setPadding(dp(24), dp(12), dp(24), dp(12));
        }
        rootLayout.addView(mainLayout, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(rootLayout);

        // The insets listener is attached only on Android 11 and newer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            rootLayout.setOnApplyWindowInsetsListener(new InsetsPaddingListener());
        }

        LinearLayout header = new LinearLayout(this);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(12), dp(8), dp(12), dp(8));
        header.setBackgroundColor(Color.rgb(13, 19, 25));

        // App logo
        ImageView logo = new ImageView(this);
        logo.setImageResource(R.drawable.logo);
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        logo.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(dp(52), dp(52));
        logoParams.setMarginEnd(dp(12));
        header.addView(logo, logoParams);

        // Brand title: bold name followed by a tinted suffix
        TextView title = new TextView(this);
        SpannableString brand = new SpannableString("NOVAVUE TV");
        // The offsets assume the ten-character title: bold covers characters 0 to 6, the tint
        // covers 8 and 9, and the space at 7 is unstyled. A new title text needs new offsets.
        brand.setSpan(new StyleSpan(Typeface.BOLD), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        brand.setSpan(new ForegroundColorSpan(Color.rgb(165, 219, 195)), 8, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        title.setText(brand);
        title.setTextSize(isTv ? 24 : 22);
        title.setTextColor(Color.rgb(236, 242, 246));
        title.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
        title.setLetterSpacing(0.06f);
        title.setGravity(Gravity.CENTER_VERTICAL);
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 lets the title take whatever the logo and the refresh button
        // leave.
        header.addView(title, new LinearLayout.LayoutParams(0, dp(48), 1));

        Button refreshBtn = createButton("Refresh");
        refreshBtn.setContentDescription("Refresh channel list and retry playback");
        header.addView(refreshBtn);
        mainLayout.addView(header);

        // About and playback settings
        title.setContentDescription("About and playback settings");
        // The title doubles as the way into the about dialog, so it is made focusable for D-pad
        // users.
        title.setFocusable(true);
        title.setOnClickListener(new ClickHandler(this, 0));

        playerView = new PlayerView(this);
        playerView.setBackgroundColor(Color.BLACK);
        playerView.setShowBuffering(1);

        RenderersSetup renderers = new RenderersSetup(this);
        renderers.fallbackEnabled = true;
        PlayerBuilder playerBuilder = new PlayerBuilder(this, renderers);

        // Network: use our HTTP client for media requests
        HttpDataSourceFactory httpFactory = new HttpDataSourceFactory(client);
        ExtractorsProvider extractors = new ExtractorsProvider();
        SourceFactory mediaSourceFactory = new SourceFactory(httpFactory, extractors);
        // Each checkState requires that the builder has not been built. Setting built just before
        // constructing PlayerEngine makes any later builder change fail these checks.
        StateChecks.checkState(!playerBuilder.built);
        playerBuilder.mediaSourceFactory = new ProviderFactory(3, mediaSourceFactory);

        // Buffer thresholds (milliseconds) validated before building the load control
        HashMap<String, Integer> targetBufferBytes = new HashMap<>();
        // The single entry, keyed by PlayerKey.UNSET, is the per-key target map handed to
        // BufferLoadControl below.
        targetBufferBytes.put(PlayerKey.UNSET.name, 144179200);
        // Each call checks that the first value is at least the second and names both in its
        // message. The chain requires 750 and 3000 to be at least 0, minBufferMs 15000 to be at
        // least both playback thresholds, and maxBufferMs 35000 to be at least minBufferMs.
        BufferLoadControl.assertAtLeast(750, 0, "bufferForPlaybackMs", "0");
        BufferLoadControl.assertAtLeast(3000, 0, "bufferForPlaybackAfterRebufferMs", "0");
        BufferLoadControl.assertAtLeast(15000, 750, "minBufferMs", "bufferForPlaybackMs");
        BufferLoadControl.assertAtLeast(15000, 3000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        BufferLoadControl.assertAtLeast(35000, 15000, "maxBufferMs", "minBufferMs");
        BufferAllocator allocator = new BufferAllocator();
        // The paired arguments repeat the thresholds checked above (15000, 35000, 750, 3000), so
        // changing one here means changing the matching check too.
        BufferLoadControl loadControl = new BufferLoadControl(allocator, 15000, 15000, 35000, 35000, 750, 750,
                3000, 3000, 25165824, false, targetBufferBytes);
        StateChecks.checkState(!playerBuilder.built);
        playerBuilder.loadControl = new ProviderFactory(2, loadControl);

        // Build player with wired dependencies
        StateChecks.checkState(!playerBuilder.built);
        playerBuilder.built = true;
        player = new PlayerEngine(playerBuilder);

        playerView.setPlayer(player);
        playerView.setResizeMode(3);
        // Controller auto-hide is 7 s on TV and 5 s on phones.
        playerView.setControllerShowTimeoutMs(isTv ? 7000 : 5000);
        playerView.setShowNextButton(false);
        playerView.setShowPreviousButton(false);
        playerView.setShowFastForwardButton(false);
        playerView.setShowRewindButton(false);

        // Apply audio attributes and hand them to the playback thread
        PlayerEngine engine = player;
        AudioSettings audioSettings = new AudioSettings(3);
        engine.verifyApplicationThread();
        // Skipped once the engine is released. Attributes that differ from the stored ones are
        // stored, sent to the renderers and announced through a queued listener event. In either
        // case message 31 with the current attributes then goes to the internal playback handler,
        // and queued events are flushed last.
        if (!engine.released) {
            boolean unchanged = Objects.equals(engine.audioAttributes, audioSettings);
            ListenerRegistry listeners = engine.listeners;
            if (!unchanged) {
                engine.audioAttributes = audioSettings;
                engine.sendRendererMessage(1, audioSettings, 3);
                listeners.queueEvent(20, new Event(12, audioSettings));
            }
            InternalPlayer internalPlayer = engine.internalPlayer;
            AudioSettings currentSettings = engine.audioAttributes;
            HandlerProxy internalHandler = internalPlayer.handler;
            MessageHolder message = HandlerProxy.obtainHolder();
            message.message = internalHandler.handler.obtainMessage(31, 1, 0, currentSettings);
            message.send();
            listeners.flushEvents();
        }

        // On phones the player gets a fixed 210 dp height; the TV branch re-adds it with weight 1.
        mainLayout.addView(playerView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(210)));

        playerView.setFullscreenButtonClickListener(new MainActivityRef(this));

        // Register player state listener
        player.listeners.add(new PlayerEventListener(this));

        statusText = createLabel(14, "Choose a channel below to start watching");
        mainLayout.addView(statusText);

        // --- Phone layout (linear) ---
        LinearLayout ctrl = new LinearLayout(this);
        ctrl.setGravity(Gravity.CENTER_VERTICAL);

        searchInput = new EditText(this);
        searchInput.setSingleLine(true);
        searchInput.setTextSize(15);
        searchInput.setHint("Search channels");
        searchInput.setContentDescription("Search channels");
        searchInput.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
        ctrl.addView(searchInput, new LinearLayout.LayoutParams(0, dp(52), 1));

        favoritesButton = createButton("Favorites");
        ctrl.addView(favoritesButton);
        mainLayout.addView(ctrl);

        Spinner categorySpinner = new Spinner(this);
        // Labels and values are parallel by index and both reach the spinner wiring, so they must
        // keep the same order and length.
        String[] categoryLabels = {"All categories", "Bangla", "Kolkata", "Sports", "Hindi", "English", "Other"};
        String[] categoryValues = {"all", "bangla", "kolkata", "sports", "hindi", "english", "other"};
        categorySpinner.setAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_dropdown_item, categoryLabels));
        categorySpinner.setContentDescription("Channel category");
        filterLayout = new LinearLayout(this);
        filterLayout.setGravity(Gravity.CENTER_VERTICAL);
        filterLayout.addView(categorySpinner, new LinearLayout.LayoutParams(0, dp(48), 1));

        final Button settingsButton = createButton("Settings");
        settingsButton.setOnClickListener(new ClickHandler(this, 1));
        filterLayout.addView(settingsButton);
        mainLayout.addView(filterLayout);
        categorySpinner.setOnItemSelectedListener(new ChannelSelectListener(this, categoryValues));

        favoritesButton.setOnClickListener(new ClickHandler(this, 2));

        searchInput.addTextChangedListener(new SearchTextWatcher(this));

        loadingText = createLabel(12, "Loading channels\u2026");
        mainLayout.addView(loadingText);

        channelList = new ListView(this);
        channelList.setDividerHeight(dp(1));
        listAdapter = new ChannelListAdapter(this, false);
        channelList.setAdapter(listAdapter);
        // The false flag matches the adapter's; the fullscreen grid passes true to both.
        channelList.setRecyclerListener(new ScrapHeapRecycler(this));
        channelList.setOnScrollListener(new ThumbnailScrollListener(this, false));
        // Zero height with weight 1 makes the list fill the vertical space left below the other
        // rows.
        mainLayout.addView(channelList, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        channelList.setOnItemClickListener(new ItemClickListener(this, 0));

        refreshBtn.setOnClickListener(new ClickHandler(this, 3));

        MainActivityRef updateRef = new MainActivityRef(this);
        updateChecker = new UpdateChecker(this, updateRef);

        installationReporter = new InstallationReporter(this);

        connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        activeNetwork = connectivityManager.getActiveNetwork();
        networkCallback = new NetworkStateCallback(0, this);
        // Registration can throw SecurityException; the callback is then dropped so onDestroy does
        // not try to unregister it.
        try {
            connectivityManager.registerDefaultNetworkCallback(networkCallback);
        } catch (SecurityException e) {
            networkCallback = null;
        }

        // --- TV layout (two-pane) ---
        if (isTv) {
            // A view can have only one parent, so these are detached from the phone column before
            // being re-parented into a row split 3:2 between the player pane and the side panel.
            mainLayout.removeView(playerView);
            mainLayout.removeView(statusText);
            mainLayout.removeView(ctrl);
            mainLayout.removeView(filterLayout);
            mainLayout.removeView(loadingText);
            mainLayout.removeView(channelList);
            LinearLayout tvRow = new LinearLayout(this);
            tvRow.setOrientation(LinearLayout.HORIZONTAL);
            mainLayout.addView(tvRow, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            contentLayout = new LinearLayout(this);
            contentLayout.setOrientation(LinearLayout.VERTICAL);
            // The player becomes the first child of the new left pane, and exitFullscreen
            // re-inserts it at this index.
            playerIndex = 0;
            tvRow.addView(contentLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 3));
            contentLayout.addView(playerView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            contentLayout.addView(statusText);
            final Button fsBtn = createButton("Fullscreen");
            fsBtn.setOnClickListener(new ClickHandler(this, 4));
            contentLayout.addView(fsBtn);
            LinearLayout sidePanel = new LinearLayout(this);
            sidePanel.setOrientation(LinearLayout.VERTICAL);
            sidePanel.setPadding(dp(16), 0, 0, 0);
            tvRow.addView(sidePanel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 2));
            sidePanel.addView(ctrl);
            sidePanel.addView(filterLayout);
            sidePanel.addView(loadingText);
            sidePanel.addView(channelList, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            // --- TV focus chain ---
            searchInput.setId(View.generateViewId());
            // IDs are generated only so the focus links can name the views. Down from search and
            // Favorites goes to the list, Up from the list goes to search, and Left and Right move
            // between the list and the Fullscreen button.
            channelList.setId(View.generateViewId());
            favoritesButton.setId(View.generateViewId());
            fsBtn.setId(View.generateViewId());
            channelList.setNextFocusUpId(searchInput.getId());
            channelList.setNextFocusLeftId(fsBtn.getId());
            fsBtn.setNextFocusRightId(channelList.getId());
            searchInput.setNextFocusDownId(channelList.getId());
            favoritesButton.setNextFocusDownId(channelList.getId());
            // Register TV remote key listener
            channelList.setItemsCanFocus(false);
            // Items are not focusable, so the list itself keeps focus and its key events reach
            // DpadRightListener.
            channelList.setFocusable(true);
            channelList.setFocusableInTouchMode(true);
            channelList.setOnKeyListener(new DpadRightListener(this));
            statusText.setText("Choose a channel with your remote");
            channelList.requestFocus();
        }

        // Preferences give the default, and a non-empty playingId in restored state takes
        // precedence. With nothing saved the id is empty, which matches no parsed channel because
        // parsing drops empty ids, so finishSplash falls back to the first channel.
        String savedId = prefs.getString("last_channel_id", "");
        String savedName = prefs.getString("last_channel_name", "");
        savedChannel = new ChannelItem(savedId, savedName);
        if (savedInstanceState != null && !savedInstanceState.getString("playingId", "").isEmpty()) {
            String rid = savedInstanceState.getString("playingId");
            String rname = savedInstanceState.getString("playingName");
            savedChannel = new ChannelItem(rid, rname);
        }

        // Show splash until the catalog is ready
        mainLayout.setVisibility(View.GONE);
        // The splash covers the root until finishSplash removes it and shows mainLayout.
        splash = new LaunchView(this, new ActivityActionRunnable(this, 0));
        rootLayout.addView(splash, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Show cached channel list instantly while network refresh runs
        String cachedCatalog = prefs.getString("catalog_cache", "");
        // A cached catalog that fails to parse is ignored, and loadCatalog runs either way, so a
        // bad cache only costs the instant list.
        if (!cachedCatalog.isEmpty()) {
            try {
                allChannels.addAll(parseChannels(cachedCatalog));
                updateChannelList();
            } catch (Exception ignored) {}
        }
        loadCatalog();
    }

    /**
     * Keeps a channel only if it passes all three filters. For category, "all" passes everything,
     * and a channel with no category entry fails every other choice. The search text is trimmed,
     * lower-cased with Locale.ROOT and matched as a substring of searchName, so an empty query
     * matches all. When favoritesOnly is set, the channel must also be a favorite. Returns early
     * if the adapter does not exist yet.
     */
    public final void updateChannelList() {
        if (listAdapter == null) return;
        String query = searchInput.getText().toString().trim().toLowerCase(Locale.ROOT);
        filteredChannels.clear();
        for (ChannelItem channel : allChannels) {
            boolean inCategory = category.equals("all") || category.equals(categoryById.get(channel.id));
            if (inCategory && channel.searchName.contains(query)
                    && (!favoritesOnly || favoriteIds.contains(channel.id))) filteredChannels.add(channel);
        }
        listAdapter.notifyDataSetChanged();
        // With no rows, one of three messages is chosen: favorites on TV, favorites on phone, or
        // no match. Otherwise the count is shown with device hints; for example, 12 rows on TV
        // gives "12 channels · OK: watch · →: favorite".
        loadingText.setText(
                filteredChannels.isEmpty() ? (favoritesOnly ? (isTv ? "No favorites. Show all, then press → on a channel." : "No favorites yet. Tap ☆ beside a channel.") : "No matching channels.") :
                        filteredChannels.size() + (isTv ? " channels · OK: watch · →: favorite" : " channels  ·  Tap to watch, ☆ to save"));
    }

    // ==================== PLAYBACK ====================

    @Override
    public final void onStop() {
        // The generation is bumped first, so any PlaybackRunnable already queued holds a stale
        // value before the player is stopped.
        loadGeneration++;
        if (stallTask != null) stallTask.cancel();
        if (player != null) player.stop();
        super.onStop();
    }

    /**
     * Tears down in order: image loading, overlay controls, network callback, background tasks,
     * the two reporters, queued UI work, executors and pooled connections. It detaches the player
     * view, then releases the player engine itself.
     */
    @Override
    public final void onDestroy() {
        // --- Release modules ---
        ImageLoader loader = imageCache;
        if (loader != null) {
            loader.enabled = false;
            loader.handler.removeCallbacksAndMessages(null);
            loader.clearPending();
            Glide.with(loader.activity).pauseRequests();
        }
        PlaybackControls controls = overlayControls;
        if (controls != null) {
            controls.hidden = true;
            controls.reset();
            controls.player.removeListener(controls.stateListener);
        }
        if (networkCallback != null) {
            try { connectivityManager.unregisterNetworkCallback(networkCallback); }
            catch (IllegalArgumentException ignored) {}
        }
        // Bumped before the tasks are cancelled, so anything still running sees a mismatched
        // generation.
        loadGeneration++;
        if (stallTask != null) stallTask.cancel();
        if (retryTask != null) retryTask.cancel();
        InstallationReporter reporter = installationReporter;
        if (reporter != null) {
            reporter.destroyed = true;
            reporter.mainHandler.removeCallbacksAndMessages(null);
            okhttp3.Call pendingTask = reporter.reportCall;
            if (pendingTask != null) pendingTask.cancel();
        }
        UpdateChecker checker = updateChecker;
        if (checker != null) {
            checker.disposed = true;
            checker.mainHandler.removeCallbacksAndMessages(null);
            checker.executor.shutdownNow();
            checker.httpClient.connectionPool().evictAll();
            Dialog dialog = checker.dialog;
            if (dialog != null) dialog.dismiss();
        }
        // Removing every callback drops the reconnect, timeout, hide, restart and periodic refresh
        // posts at once.
        mainHandler.removeCallbacksAndMessages(null);
        // shutdownNow interrupts running catalog and playback work before the shared client's
        // connections are closed.
        loadExecutor.shutdownNow();
        playExecutor.shutdownNow();
        client.connections.closeAll();
        // The view is detached before the engine it points at is released below.
        playerView.setPlayer(null);

        // --- Release the player ---
        PlayerEngine engine = player;
        // The release log line carries the engine's identity hash, the device info and the module
        // names read under the LibraryInfo lock.
        StringBuilder builder = new StringBuilder("Release ").append(Integer.toHexString(System.identityHashCode(engine)))
                .append(" [AndroidXMedia3/1.11.0] [").append(Media3Info.deviceInfo).append("] [");
        String registeredModules;
        synchronized (LibraryInfo.class) {
            registeredModules = LibraryInfo.registeredModules;
        }
        LogWriter.info("ExoPlayerImpl", builder.append(registeredModules).append("]").toString());
        engine.verifyApplicationThread();
        engine.noisyReceiver.disable();
        engine.wakeLock.setStayAwake(false);
        engine.wifiLock.setStayAwake(false);
        DeviceIdTracker tracker = engine.deviceIdTracker;
        if (tracker != null && Build.VERSION.SDK_INT >= 34) {
            Context context = tracker.contextRef.get();
            if (context != null) {
                context.unregisterDeviceIdChangeListener(tracker.listener);
            }
        }
        PlayerBinding binding = engine.playerBinding;
        binding.updater.stop();
        binding.player.removeListener(binding.listener);
        InternalPlayer internalPlayer = engine.internalPlayer;
        // The release message carrying a ReleaseWaiter is sent only when the playback thread is
        // alive and not already released, and the main thread then blocks for at most
        // releaseTimeoutMs. A dead thread or an earlier release counts as released in time.
        boolean releasedInTime;
        // Wait (bounded) for the playback thread to finish releasing
        if (!internalPlayer.released && internalPlayer.playbackLooper.getThread().isAlive()) {
            internalPlayer.released = true;
            ReleaseWaiter waiter = new ReleaseWaiter(internalPlayer.clock);
            internalPlayer.handler.obtainMessage(7, waiter).send();
            releasedInTime = waiter.block(internalPlayer.releaseTimeoutMs);
        } else {
            releasedInTime = true;
        }
        // A timed-out release is reported before the listener set is released, so listeners still
        // receive it.
        if (!releasedInTime) {
            engine.listeners.sendEvent(10, new ReleaseTimeoutEvent(2));
        }
        engine.listeners.release();
        engine.updateHandler.clear();
        engine.bandwidthMeter.removeEventListener(engine.analyticsCollector);
        PlaybackState state = engine.playbackInfo;
        // An engine sleeping for offload first gets an estimated position, so the masked state
        // below starts from the current position.
        if (state.sleepingForOffload) {
            engine.playbackInfo = state.copyWithEstimatedPosition();
        }
        // The state is masked with value 1 and given a loading period equal to its own period. Its
        // buffered position then collapses to the playback position, with zero total buffered
        // duration.
        PlaybackState idleState = PlayerEngine.maskPlaybackState(engine.playbackInfo, 1);
        engine.playbackInfo = idleState;
        PlaybackState loadingState = idleState.copyWithLoadingPeriod(idleState.periodId);
        engine.playbackInfo = loadingState;
        loadingState.bufferedPositionUs = loadingState.positionUs;
        engine.playbackInfo.totalBufferedDurationUs = 0L;
        EventCollector collector = engine.analyticsCollector;
        HandlerProxy collectorHandler = collector.handler;
        // The analytics collector's final work is posted to its own handler rather than run here.
        collectorHandler.post(new DeferredAction(19, collector));
        // Surface callbacks are removed before an engine-owned surface is released and cleared.
        engine.removeSurfaceCallbacks();
        Surface surface = engine.ownedSurface;
        if (surface != null) {
            surface.release();
            engine.ownedSurface = null;
        }
        engine.currentCues = Cues.EMPTY;
        engine.released = true;
        // With a non-empty timeline, checkCondition asserts that the current period uid is still
        // in it, and puts the uid, the timeline class and the period count into the message.
        if (!engine.playbackInfo.timeline.isEmpty()) {
            PlaybackState current = engine.playbackInfo;
            boolean periodFound = current.timeline.getIndexOfPeriod(current.periodId.periodUid) != -1;
            Object[] args = new Object[3];
            PlaybackState latest = engine.playbackInfo;
            args[0] = latest.periodId.periodUid;
            args[1] = latest.timeline.getClass().getName();
            args[2] = engine.playbackInfo.timeline.getPeriodCount();
            StateChecks.checkCondition(String.format(Locale.US, "periodUid %s not found in timeline %s with size %d", args),
                    periodFound);
        }
        super.onDestroy();
    }

    // ==================== HELPERS ====================

    public final Button createButton(String text) {
        // Text is 16 sp on TV and 13 sp on phones. Only TV buttons get white text, extra padding
        // and the focus selector, so the D-pad position is visible; phones keep the platform
        // background.
        Button b = new Button(this);
        b.setText(text);
        b.setAllCaps(false);
        b.setMinHeight(dp(48));
        b.setTextSize(isTv ? 16 : 13);
        if (isTv) {
            b.setTextColor(Color.WHITE);
            b.setBackground(createSelector(Color.rgb(24, 43, 59)));
            b.setPadding(dp(16), dp(8), dp(16), dp(8));
        }
        return b;
    }

    public final TextView createLabel(int sizeSp, String text) {
        TextView t = new TextView(this);
        t.setText(text);
        t.setTextSize(sizeSp);
        t.setTextColor(Color.WHITE);
        t.setPadding(dp(12), dp(6), dp(12), dp(6));
        return t;
    }

    /**
     * Rounds the value times the display density; for example, dp(52) is 78 px at density 1.5 and
     * 104 px at 2.0.
     */
    public final int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    /**
     * Returns at once while a load is marked in progress. Otherwise it marks one, shows the
     * loading text, resets the splash so finishSplash waits again, and queues action 6 on the
     * single catalog executor.
     */
    public final void loadCatalog() {
        if (channelsLoading) return;
        channelsLoading = true;
        loadingText.setText("Loading channels…");
        if (splash != null) {
            splashShown = false;
            splash.resetState();
        }
        ActivityActionRunnable loadTask = new ActivityActionRunnable(this, 6);
        loadExecutor.execute(loadTask);
    }

    // Parses the catalog JSON; logos are only accepted from the catalog host over https
    public final ArrayList<ChannelItem> parseChannels(String body) throws JSONException {
        // Text that is not a JSON array throws JSONException, which the cached-catalog path in
        // onCreate swallows.
        JSONArray rows = new JSONArray(body);
        ArrayList<ChannelItem> parsedChannels = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject ch = rows.getJSONObject(i);
            // A row without "active" counts as active; only the string "1" passes.
            if ("1".equals(ch.optString("active", "1"))) {
                String id = ch.optString("ch_id");
                String name = ch.optString("ch_name");
                // The category is recorded before the id and name check, lower-cased and
                // defaulting to "other".
                categoryById.put(id, ch.optString("category", "other").toLowerCase(Locale.ROOT));
                if (!id.isEmpty() && !name.isEmpty()) {
                    // The logo field depends on the device type and falls back to img_url when
                    // that field is missing.
                    String logo = ch.optString(isTv ? "logo_tv" : "logo_mobile", ch.optString("img_url"));
                    String url = "";
                    if (!logo.trim().isEmpty()) {
                        try {
                            // Relative paths resolve against the base, so "logos/a.png" becomes an
                            // https URL on the catalog host. Absolute URLs using http or another
                            // host are dropped and leave url empty, as does malformed input.
                            URL base = new URL("https://channels.example/");
                            URL resolved = new URL(base, logo.trim());
                            if ("https".equalsIgnoreCase(resolved.getProtocol()) && "channels.example".equalsIgnoreCase(resolved.getHost())) {
                                url = resolved.toString();
                            }
                        } catch (MalformedURLException ignored) {}
                    }
                    String version = ch.optString("logo_version");
                    // A non-empty logo_version is appended as the logo_v query parameter, so a new
                    // version yields a new URL; this is skipped when no logo URL survived.
                    if (!url.isEmpty() && !version.isEmpty()) {
                        url = Uri.parse(url).buildUpon().appendQueryParameter("logo_v", version).build().toString();
                    }
                    parsedChannels.add(new ChannelItem(id, name, url));
                }
            }
        }
        // An empty array, or one whose rows are all inactive or unnamed, throws, so callers never
        // receive an empty list.
        if (parsedChannels.isEmpty()) throw new JSONException("Empty channel list");
        return parsedChannels;
    }

    // Exponential backoff (2 s doubling, capped at 30 s) for up to 5 attempts, with jitter
    public final void scheduleReconnect() {
        // Requires a resumed activity, a user play request, no busy state, no reconnect already
        // posted and a current channel.
        if (!isResumed || !playRequested || isBusy || reconnectScheduled || playingId.isEmpty()) return;
        // Timeout and hide posts are removed before the network check, so they are cleared even
        // when the method returns offline.
        mainHandler.removeCallbacks(timeoutTask);
        mainHandler.removeCallbacks(hideTask);
        if (connectivityManager == null || connectivityManager.getActiveNetwork() == null) {
            statusText.setText("Offline. Waiting for your network…");
            return;
        }
        // Attempts 0 to 4 give 2000, 4000, 8000, 16000 and min(30000, 32000) = 30000 ms. The
        // counter rises before the message is built, so the first try reads "Reconnecting in 2s…
        // (1/5)". A sixth call finds 5 and shows the manual-refresh message instead.
        int attempts = backoff.attempts;
        long delay;
        if (attempts >= 5) {
            delay = -1L;
        } else {
            backoff.attempts = attempts + 1;
            delay = Math.min(30000L, 2000L << attempts);
        }
        if (delay < 0) {
            statusText.setText("Connection unavailable. Tap Refresh to reconnect.");
            playerView.showController(playerView.shouldShowControllerIndefinitely());
            return;
        }
        // Becomes true once any attempt has been counted, and stays true until a user-initiated
        // play clears it.
        retried = retried || backoff.attempts >= 1;
        statusText.setText("Reconnecting in " + (delay / 1000) + "s… (" + backoff.attempts + "/5)");
        reconnectScheduled = true;
        // Up to 700 ms of random jitter is added to the posted delay but not to the displayed
        // seconds.
        mainHandler.postDelayed(reconnectTask, delay + (long) (Math.random() * 700.0));
    }

    /**
     * Removes only the reconnect post and clears the flag, so scheduleReconnect may post again.
     */
    public final void cancelReconnect() {
        mainHandler.removeCallbacks(reconnectTask);
        reconnectScheduled = false;
    }

    /**
     * Works only in fullscreen, with a panel built (phones only) that is not already open. The
     * playing channel's index in allChannels, or 0 when it is absent, is applied to the grid once
     * per fullscreen session.
     */
    public final void showChannelPanel() {
        if (!isFullscreen || isBusy || channelPanel == null || panelOpen) return;
        panelOpen = true;
        channelPanel.setVisibility(View.VISIBLE);
        overlay.setClickable(true);
        toggleButton.setContentDescription("Hide channel list");
        int selectedIndex = 0;
        for (int i = 0; i < allChannels.size(); i++) if (allChannels.get(i).id.equals(playingId)) { selectedIndex = i; break; }
        if (!selectionSynced) { gridList.setSelection(selectedIndex); selectionSynced = true; }
    }

    /**
     * The null checks let onPause call this outside fullscreen. On TV the toggle stays hidden and
     * is asked to take focus; on phones it is shown again.
     */
    public final void hideChannelPanel() {
        panelOpen = false;
        if (channelPanel != null) channelPanel.setVisibility(View.GONE);
        if (overlay != null) overlay.setClickable(true);
        if (toggleButton != null) {
            toggleButton.setVisibility(isTv ? View.GONE : View.VISIBLE);
            toggleButton.setContentDescription("Show all channels");
            if (isTv) toggleButton.requestFocus();
        }
    }

    /**
     * Back unwinds one level at a time: an open panel closes first, then fullscreen exits, and
     * only then does the activity handle Back.
     */
    @Override
    public final void onBackPressed() {
        if (panelOpen) hideChannelPanel();
        else if (isFullscreen) exitFullscreen();
        else super.onBackPressed();
    }

    /**
     * Moves the player view from its pane onto the root so it covers the screen. On a phone it
     * first records the orientation and locks sensor landscape. A ResizingFrameLayout overlay is
     * stacked above, holding the phone-only channel panel and a 48 dp PlaybackControls bar, and
     * the view's own controller is turned off. System bars are hidden through the insets
     * controller on Android 11 and newer, or with immersive-sticky flags before that.
     */
    public final void enterFullscreen() {
        if (isFullscreen) return;
        isFullscreen = true;
        if (!isTv) { savedOrientation = getRequestedOrientation(); setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE); }
        contentLayout.removeView(playerView);
        mainLayout.setVisibility(View.GONE);
        rootLayout.addView(playerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerView.setUseController(false);
        selectionSynced = false;
        overlay = new ResizingFrameLayout(this, this);
        rootLayout.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (!isTv) {
            channelPanel = new LinearLayout(this);
            channelPanel.setOrientation(LinearLayout.VERTICAL);
            channelPanel.setBackgroundColor(Color.TRANSPARENT);
            channelPanel.setElevation(0);
            channelPanel.setClickable(true);
            gridList = new InterceptingListView(this);
            gridList.setDivider(null);
            gridList.setDividerHeight(0);
            gridList.setBackgroundColor(Color.TRANSPARENT);
            gridList.setCacheColorHint(Color.TRANSPARENT);
            gridList.setSelector(new ColorDrawable(Color.TRANSPARENT));
            gridList.setVerticalScrollBarEnabled(true);
            gridList.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            gridList.setItemsCanFocus(false);
            gridList.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
            gridList.setRecyclerListener(new ScrapHeapRecycler(this));
            gridList.setOnScrollListener(new ThumbnailScrollListener(this, true));
            gridAdapter = new ChannelListAdapter(this, true);
            gridList.setAdapter(gridAdapter);
            channelPanel.addView(gridList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            // The panel is a 300 x 200 dp box anchored top-left with a 56 dp bottom margin, and it
            // starts hidden.
            FrameLayout.LayoutParams panelLp = new FrameLayout.LayoutParams(dp(300), dp(200), Gravity.LEFT | Gravity.TOP);
            panelLp.leftMargin = 0;
            panelLp.topMargin = 0;
            panelLp.bottomMargin = dp(56);
            overlay.addView(channelPanel, panelLp);
            channelPanel.setVisibility(View.GONE);
            gridList.setOnItemClickListener(new ItemClickListener(this, 1));
        }
        overlay.setOnClickListener(new ClickHandler(this, 5));
        overlay.setClickable(true);
        // The controls get four ActivityActionRunnable callbacks at construction, and two more
        // become their show and hide hooks below.
        overlayControls = new PlaybackControls(this, player, new ActivityActionRunnable(this, 7), new ActivityActionRunnable(this, 8), new ActivityActionRunnable(this, 9), new ActivityActionRunnable(this, 10));
        toggleButton = overlayControls.channelsButton;
        if (isTv) toggleButton.setVisibility(View.GONE);
        overlay.addView(overlayControls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48), Gravity.BOTTOM));
        overlayControls.showRunnable = new ActivityActionRunnable(this, 11);
        overlayControls.idleRunnable = new ActivityActionRunnable(this, 12);
        overlayControls.show();
        if (isTv) overlayControls.playButton.requestFocus();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { getWindow().getInsetsController().hide(WindowInsets.Type.systemBars()); ApiCompat.setBarsBehavior(getWindow().getInsetsController()); }
        else rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * Releases the overlay controls the same way onDestroy does and drops every fullscreen-only
     * reference. It then returns the player to contentLayout at playerIndex with its onCreate
     * layout: weight 1 on TV, 210 dp on phones. TV refocuses the channel list, and phones restore
     * the saved orientation.
     */
    public final void exitFullscreen() {
        if (!isFullscreen) return;
        panelOpen = false;
        if (overlayControls != null) {
            PlaybackControls controls = overlayControls;
            controls.hidden = true;
            controls.reset();
            controls.player.removeListener(controls.stateListener);
            overlayControls = null;
        }
        if (overlay != null) rootLayout.removeView(overlay);
        overlay = null;
        channelPanel = null;
        gridList = null;
        gridAdapter = null;
        toggleButton = null;
        playerView.setUseController(true);
        isFullscreen = false;
        rootLayout.removeView(playerView);
        mainLayout.setVisibility(View.VISIBLE);
        contentLayout.addView(playerView, playerIndex, isTv
                ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(210)));
        if (isTv) channelList.requestFocus(); else setRequestedOrientation(savedOrientation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) getWindow().getInsetsController().show(WindowInsets.Type.systemBars());
        else rootLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }

    /**
     * Steps through allChannels with wrap-around; for example, with 10 channels, playing index 0
     * and step -1, floorMod(-1, 10) = 9. If the playing id is not in the list, play starts at
     * index 0 whatever the step. The play counts as user-initiated, and an open grid follows the
     * new index.
     */
    public final void switchChannel(int step) {
        if (isBusy || allChannels.isEmpty()) return;
        int current = -1;
        for (int i = 0; i < allChannels.size(); i++) if (allChannels.get(i).id.equals(playingId)) { current = i; break; }
        int target = current < 0 ? 0 : Math.floorMod(current + step, allChannels.size());
        playChannel(allChannels.get(target), true);
        if (panelOpen && gridList != null) gridList.setSelection(target);
    }

    /**
     * Set.add returns false for an id already present, which turns the call into a removal, so one
     * call toggles. The selected position is read before the refresh and clamped into the new
     * range; for example, position 7 with 5 rows left becomes 4. On TV with nothing left, focus
     * moves to Favorites.
     */
    public final void toggleFavorite(ChannelItem channel) {
        int selection = channelList.getSelectedItemPosition();
        if (!favoriteIds.add(channel.id)) favoriteIds.remove(channel.id);
        // A new HashSet is stored rather than the live field.
        prefs.edit().putStringSet("favorites", new HashSet<>(favoriteIds)).apply();
        updateChannelList();
        if (isTv && !filteredChannels.isEmpty()) channelList.setSelection(Math.max(0, Math.min(selection, filteredChannels.size() - 1)));
        else if (isTv) favoritesButton.requestFocus();
    }

    // Focused/selected state gets a highlighted rounded frame for D-pad navigation
    public final StateListDrawable createSelector(int normal) {
        // Focused and selected share one highlighted look. The empty state set goes last because a
        // StateListDrawable uses the first entry that matches, and an empty set matches every
        // state.
        StateListDrawable d = new StateListDrawable();
        int[] focused = {android.R.attr.state_focused};
        int[] selected = {android.R.attr.state_selected};
        for (int[] s : new int[][]{focused, selected}) {
            GradientDrawable g = new GradientDrawable();
            g.setColor(Color.rgb(28, 84, 73));
            g.setCornerRadius(dp(6));
            g.setStroke(dp(3), Color.rgb(54, 214, 160));
            d.addState(s, g);
        }
        d.addState(new int[]{}, new ColorDrawable(normal));
        return d;
    }

    public final void playChannel(ChannelItem channel, boolean userInitiated) {
        if (isBusy) return;
        // With a refresh pending, an automatic play only starts the reload and returns. A user
        // play clears the flag, starts the reload and still plays.
        if (refreshPending) {
            if (!userInitiated) { loadCatalog(); return; }
            refreshPending = false;
            loadCatalog();
        }
        // A user play enables reconnects and resets the backoff count and the retried flag.
        if (userInitiated) { playRequested = true; backoff.attempts = 0; retried = false; }
        cancelReconnect();
        mainHandler.removeCallbacks(timeoutTask);
        mainHandler.removeCallbacks(hideTask);
        // Track-selection overrides are cleared only when the channel changes, so replaying the
        // same channel keeps them.
        if (!channel.id.equals(playingId)) {
            SelectionParameters currentParameters = (SelectionParameters) player.getSelectionParameters();
            SelectionParametersBuilder parametersBuilder = new SelectionParametersBuilder(currentParameters);
            parametersBuilder.clear();
            player.setSelectionParameters(parametersBuilder.build());
        }
        if (stallTask != null) stallTask.cancel();
        playingId = channel.id;
        playingName = channel.name;
        // Persisted at once, so the next launch's splash picks this channel.
        prefs.edit().putString("last_channel_id", channel.id).putString("last_channel_name", channel.name).apply();
        playStartTime = SystemClock.elapsedRealtime();
        PlaybackUtils.log(0L, "play_start");
        statusText.setText("Connecting to " + channel.name + "…");
        // The new generation travels with the runnable, and the player is stopped before the work
        // is queued.
        final int generation = ++loadGeneration;
        player.stop();
        playExecutor.execute(new PlaybackRunnable(this, generation, channel, 0));
        // Both adapters are notified so the rows redraw against the new playingId; the keyboard is
        // then hidden and search loses focus.
        listAdapter.notifyDataSetChanged();
        if (gridAdapter != null) gridAdapter.notifyDataSetChanged();
        ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
        searchInput.clearFocus();
    }

    // Removes the splash once the catalog is ready and starts the last (or first) channel
    public static void finishSplash(MainActivity activity) {
        // Needs a live, resumed activity whose splash is marked shown. A null splash means the
        // swap already happened, so it happens once. It plays the channel whose id matches
        // savedChannel, or else the first catalog entry, as a user-initiated play.
        if (activity.isDestroyed() || !activity.isResumed || !activity.splashShown) return;
        LaunchView splash = activity.splash;
        if (splash == null) return;
        activity.rootLayout.removeView(splash);
        activity.splash = null;
        activity.mainLayout.setVisibility(View.VISIBLE);
        if (activity.isTv) activity.channelList.requestFocus();
        if (!activity.isBusy && !activity.allChannels.isEmpty()) {
            ChannelItem target = activity.allChannels.get(0);
            if (activity.savedChannel != null) {
                for (ChannelItem channel : activity.allChannels) {
                    if (channel.id.equals(activity.savedChannel.id)) {
                        target = channel;
                        break;
                    }
                }
            }
            activity.playChannel(target, true);
        }
    }

    /**
     * Stops image work, cancels control hiding and closes the panel. It removes the reconnect,
     * timeout, hide, reporter, update and periodic-refresh posts so none fire while paused, then
     * pauses the player.
     */
    @Override
    public final void onPause() {
        ImageLoader loader = imageCache;
        if (loader != null) {
            loader.enabled = false;
            loader.handler.removeCallbacksAndMessages(null);
            loader.clearPending();
            Glide.with(loader.activity).pauseRequests();
        }
        if (overlayControls != null) overlayControls.reset();

        hideChannelPanel();
        isResumed = false;

        cancelReconnect();

        mainHandler.removeCallbacks(timeoutTask);
        mainHandler.removeCallbacks(hideTask);

        InstallationReporter reporter = installationReporter;
        if (reporter != null) {
            reporter.reportingEnabled = false;
            reporter.mainHandler.removeCallbacks(reporter.stateCallback);
        }
        UpdateChecker checker = updateChecker;
        if (checker != null) {
            checker.showDialogs = false;
            checker.mainHandler.removeCallbacks(checker.callback);
        }

        mainHandler.removeCallbacks(periodicRefresh);

        player.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        isResumed = true;
        ImageLoader loader = imageCache;
        if (loader != null) {
            // Image loading is enabled again with busy cleared before Glide resumes requests.
            loader.enabled = true;
            loader.started = false;
            Glide.with(loader.activity).resumeRequests();
        }
        PlaybackControls controls = overlayControls;
        // Controls already flagged released are left alone.
        if (controls != null && !controls.hidden) {
            controls.active = true;
            controls.show();
        }
        InstallationReporter reporter = installationReporter;
        if (reporter != null) {
            reporter.reportingEnabled = true;
            reporter.retryCount = 0;
            // The reporter restarts with its retry count at zero.
            reporter.reportInstallation();
        }
        UpdateChecker checker = updateChecker;
        if (checker != null) {
            checker.showDialogs = true;
            checker.applyUpdatePolicy();
            // A pending install is consumed here and started only if the app may request package
            // installs.
            if (checker.awaitingInstallPermission) {
                checker.awaitingInstallPermission = false;
                if (checker.activity.getPackageManager().canRequestPackageInstalls()) {
                    checker.installDownloadedApk();
                }
            }
            Handler checkerHandler = checker.mainHandler;
            PeriodicTask pollTask = checker.callback;
            // The update poll is removed and then run directly, so it fires now rather than after
            // a queued delay.
            checkerHandler.removeCallbacks(pollTask);
            pollTask.run();
        }
        // A requested reload clears both flags, reloads the catalog and restarts the session age
        // for the check below.
        if (needsReload) {
            needsReload = false;
            refreshPending = false;
            loadCatalog();
            sessionStart = SystemClock.elapsedRealtime();
        }
        // A splash marked shown while paused gets a posted action to complete it.
        if (splashShown && splash != null) {
            mainHandler.post(new ActivityActionRunnable(this, 1));
        }
        // Reload the catalog if it is older than five minutes
        if (lastLoadTime > 0L && SystemClock.elapsedRealtime() - lastLoadTime >= 300000L) {
            loadCatalog();
        }
        // Any queued copy is removed first, so only one periodic refresh waits five minutes out.
        mainHandler.removeCallbacks(periodicRefresh);
        mainHandler.postDelayed(periodicRefresh, 300000L);
        if (playRequested && !isBusy) {
            // Once 9,900,000 ms (165 minutes) have passed since sessionStart, restartTask runs and
            // the rest is skipped.
            if (sessionStart > 0L && SystemClock.elapsedRealtime() - sessionStart >= 9900000L) {
                restartTask.run();
                return;
            }
            player.verifyApplicationThread();
            // With no playback error and a state other than 1, playback simply resumes. Otherwise
            // the backoff count is reset and a reconnect is scheduled.
            if (player.playbackInfo.playbackError == null && player.getPlaybackState() != 1) {
                player.verifyApplicationThread();
                player.updatePlayWhenReady(1, true);
                return;
            }
            backoff.attempts = 0;
            scheduleReconnect();
        }
    }

    /**
     * Only the playing channel's id and name are saved, and onCreate ignores them when the id is
     * empty.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("playingId", playingId);
        outState.putString("playingName", playingName);
    }

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean fullscreen = isFullscreen;
        int step = 0;
        // Key activity keeps the fullscreen controls from hiding while a key is held
        if (fullscreen && overlayControls != null) {
            // ACTION_DOWN removes the pending hide runnable and ACTION_UP schedules a new one.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                PlaybackControls controls = overlayControls;
                controls.keepVisible = true;
                controls.handler.removeCallbacks(controls.hideTask);
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                PlaybackControls controls = overlayControls;
                controls.keepVisible = false;
                controls.scheduleAutoHide();
            }
        }
        // While the splash is up, keys get only the control handling above and then default
        // dispatch.
        if (splash != null) {
            return super.dispatchKeyEvent(event);
        }
        int keyCode = event.getKeyCode();
        // On TV, channel and next/previous keys (and up/down in fullscreen) switch channels
        if (isTv) {
            if (keyCode == KeyEvent.KEYCODE_CHANNEL_UP || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT) {
                step = 1;
            } else if (keyCode == KeyEvent.KEYCODE_CHANNEL_DOWN || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS) {
                step = -1;
            } else if (fullscreen && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                step = 1;
            } else if (fullscreen && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                step = -1;
            }
        }
        // Channel keys are always consumed on TV. Only the first ACTION_DOWN, without repeat and
        // when not busy, switches; repeats, releases and busy presses fall to the final return
        // true.
        if (step != 0) {
            if (!isBusy && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                switchChannel(step);
                return true;
            }
        } else if (isTv && event.getKeyCode() == pendingKeyCode) {
            // Swallow the release of the key that revealed the controls
            if (event.getAction() == KeyEvent.ACTION_UP) {
                pendingKeyCode = -1;
                return true;
            }
        } else if (!isBusy || event.getKeyCode() != KeyEvent.KEYCODE_MEDIA_PLAY
                && event.getKeyCode() != KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            // Reached when not busy, or for any key other than play and play/pause; while busy
            // those two keys skip this block and are swallowed by the final return.
            if (isTv && event.getAction() == KeyEvent.ACTION_DOWN) {
                int code = event.getKeyCode();
                // In TV fullscreen with the controls hidden, the first OK, Enter or D-pad press
                // only reveals them and focuses play. Its release is then swallowed through
                // pendingKeyCode.
                if (isFullscreen && !panelOpen && !isBusy) {
                    PlaybackControls controls = overlayControls;
                    if (controls != null && controls.getVisibility() != View.VISIBLE
                            && (code == KeyEvent.KEYCODE_DPAD_CENTER || code == KeyEvent.KEYCODE_ENTER
                            || code == KeyEvent.KEYCODE_DPAD_UP || code == KeyEvent.KEYCODE_DPAD_DOWN
                            || code == KeyEvent.KEYCODE_DPAD_LEFT || code == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                        pendingKeyCode = code;
                        overlayControls.show();
                        overlayControls.playButton.requestFocus();
                        return true;
                    }
                }
                // Menu is always consumed on TV. When not busy it shows the fullscreen controls,
                // or the player view's own controller outside fullscreen.
                if (code == KeyEvent.KEYCODE_MENU) {
                    if (!isBusy) {
                        if (isFullscreen) {
                            overlayControls.show();
                            overlayControls.playButton.requestFocus();
                            return true;
                        }
                        playerView.showController(playerView.shouldShowControllerIndefinitely());
                    }
                    return true;
                }
                // Play/pause toggles on isPlaying, and stop, like pause, only pauses.
                if (code == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
                    if (player.isPlaying()) {
                        player.pause();
                        return true;
                    }
                    player.verifyApplicationThread();
                    player.updatePlayWhenReady(1, true);
                    return true;
                }
                if (code == KeyEvent.KEYCODE_MEDIA_PLAY) {
                    player.verifyApplicationThread();
                    player.updatePlayWhenReady(1, true);
                    return true;
                }
                if (code == KeyEvent.KEYCODE_MEDIA_PAUSE) {
                    player.pause();
                    return true;
                }
                if (code == KeyEvent.KEYCODE_MEDIA_STOP) {
                    player.pause();
                    return true;
                }
            }
            // Keys not handled above go to default dispatch.
            return super.dispatchKeyEvent(event);
        }
        return true;
    }

    /**
     * The title is the app label with a fixed version suffix. DialogActionListener handles the two
     * items, and Close just dismisses the dialog.
     */
    public final void showAboutDialog() {
        new AlertDialog.Builder(this).setTitle(getApplicationInfo().loadLabel(getPackageManager()) + " \u00b7 2.0.4")
                .setItems(new String[]{"Check for updates", "Clear diagnostic logs"}, new DialogActionListener(this))
                .setNegativeButton("Close", null).show();
    }
}
