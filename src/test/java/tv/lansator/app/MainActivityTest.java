/*
 * Runs MainActivity under Robolectric against the hosts rule, checking startup, catalog loading
 * and parsing, filtering and favorites, channel switching, playback and reconnects, fullscreen
 * controls, logos, update prompts, installation reporting, diagnostics and teardown. Tests build
 * activities through start, startListed or startTv, then poll with waitFor, which both moves the
 * paused main looper ahead and gives background threads real time to finish. What the hosts serve,
 * and which paths they refuse, is set before an activity starts or between steps when a test
 * reloads. Several tests index the default four-channel catalog, whose order the assertions pin
 * down.
 */
package tv.lansator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSystemClock;

import app.ui.ChannelItem;
import app.ui.ImageItem;
import app.ui.PlaybackUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * JUnit builds a new test instance, and so a new hosts rule, for each test, so served files,
     * forbidden paths and recorded requests never carry over between tests.
     */
    @Rule
    public final StubHosts hosts = new StubHosts();

    /**
     * Polls for up to 20 s of wall time; each round moves the main looper 100 ms of simulated time
     * ahead, running any posts due by then, and sleeps 20 ms so work on other threads, such as
     * HTTP calls, can finish. A condition that never turns true fails with "timed out".
     */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    static MainActivity start() {
        // setup() takes the activity through create, start and resume, and returns while the
        // catalog request may still be running.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MainActivity startListed() {
        MainActivity main = start();
        // A nonzero adapter count means the catalog came back and was parsed, so callers can index
        // into filteredChannels.
        waitFor(() -> main.listAdapter.getCount() > 0);
        return main;
    }

    static void layOut(MainActivity main) {
        // The main layout must be visible first, since a GONE view gets no layout; measuring and
        // laying out the decor at exactly 1080 by 2400 gives the list a size, so it builds the row
        // views that later getChildAt calls read.
        waitFor(() -> main.mainLayout.getVisibility() == View.VISIBLE);
        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2400);
    }

    /**
     * Depth-first, parent before children, children in index order; the root itself counts, and
     * null means no match. Because Button is a TextView, a search for TextView returns a button if
     * one comes first, so callers rely on the layout's view order.
     */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void startShowsSplashThenPhoneLayout() {
        // The splash exists right after setup, before the catalog has loaded.
        MainActivity main = start();
        assertNotNull(main.splash);
        waitFor(() -> main.mainLayout.getVisibility() == View.VISIBLE);
        assertFalse(main.isTv);
        // The phone layout builds no grid, so gridList stays null.
        assertEquals(null, main.gridList);
    }

    @Test
    @Config(qualifiers = "television")
    public void startOnTvBuildsTvLayout() {
        MainActivity main = startTv();
        assertTrue(main.isTv);
        // The TV layout shows the remote-key hint instead of the touch hint, with the same count
        // of four.
        assertEquals("4 channels · OK: watch · →: favorite", main.loadingText.getText().toString());
    }

    static MainActivity startTv() {
        // Leanback is turned on before startListed builds the activity, so it is already set at
        // the activity's first lifecycle call.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK, true);
        return startListed();
    }

    @Test
    @Config(qualifiers = "television")
    public void tvKeysSwitchChannelsAndListOpensFullscreen() {
        MainActivity main = startTv();
        // Waits until the splash is gone and the first catalog channel is playing before any key
        // is sent.
        waitFor(() -> main.splash == null && main.playingName.equals("Somoy News"));
        // The default catalog holds four channels, index 0 to 3; channel up moves from index 0 to
        // 1.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_UP));
        assertEquals("Star Sports", main.playingName);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS));
        // Media previous goes back from index 1 to 0, then channel down wraps from 0 to the last
        // index, 3.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_CHANNEL_DOWN));
        assertEquals("BBC World", main.playingName);
        // A click on list position 1 both switches to that channel and opens fullscreen.
        main.channelList.performItemClick(null, 1, 1);
        assertTrue(main.isFullscreen);
        assertEquals("Star Sports", main.playingName);
        // In fullscreen, D-pad up steps forward one channel, from index 1 to 2.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        assertEquals("Zee Bangla", main.playingName);
    }

    @Test
    public void catalogListsActiveChannelsFromServer() {
        MainActivity main = startListed();
        assertEquals(4, main.listAdapter.getCount());
        assertEquals("4 channels  ·  Tap to watch, ☆ to save", main.loadingText.getText().toString());
        // The server records each request's User-Agent by request line, so this checks that the
        // catalog call sends the app's own agent string.
        assertEquals("StreamHub/2.0.4 (Android)", hosts.server.userAgents.get("GET /api/catalog/channels"));
    }

    @Test
    public void parseChannelsKeepsActiveNamedRowsAndCatalogHostLogos() throws Exception {
        MainActivity main = startListed();
        // Five rows: id 1 has no active field; id 2 is inactive; id 3 has an empty name; id 4 is
        // active but its logo is plain http; id 5 has an https image URL and no logo version.
        java.util.List<ChannelItem> rows = main.parseChannels("[{\"ch_id\":\"1\",\"ch_name\":\"A\",\"logo_mobile\":\"/l/a.png\",\"logo_version\":\"3\"},"
                + "{\"ch_id\":\"2\",\"ch_name\":\"B\",\"active\":\"0\"},{\"ch_id\":\"3\",\"ch_name\":\"\"},"
                + "{\"ch_id\":\"4\",\"ch_name\":\"D\",\"active\":\"1\",\"img_url\":\"http://channels.example/d.png\",\"logo_version\":\"3\"},"
                + "{\"ch_id\":\"5\",\"ch_name\":\"E\",\"img_url\":\"https://channels.example/e.png\"}]");
        // Ids 2 and 3 are dropped, leaving ids 1, 4 and 5 in input order.
        assertEquals(3, rows.size());
        // A relative logo path resolves against the catalog host over https, and logo_version 3
        // becomes the logo_v query parameter.
        assertEquals("https://channels.example/l/a.png?logo_v=3", rows.get(0).logoUrl);
        assertEquals("D", rows.get(1).name);
        // The http image URL gives an empty logoUrl, even with a logo_version set.
        assertEquals("", rows.get(1).logoUrl);
        // With no logo_version, the https URL is kept unchanged.
        assertEquals("https://channels.example/e.png", rows.get(2).logoUrl);
        // parseChannels returns its rows without replacing allChannels: a three-row list has no
        // index 3, while the loaded catalog's fourth channel is still there with no logo.
        assertEquals("", main.allChannels.get(3).logoUrl);
        // Input with no usable row is an error, not an empty result.
        assertThrows(JSONException.class, () -> main.parseChannels("[{\"ch_id\":\"2\",\"ch_name\":\"B\",\"active\":\"0\"}]"));
    }

    @Test
    public void catalogForbiddenShowsUnauthorized() {
        // A forbidden catalog path gets its own unauthorized message and leaves the list empty.
        hosts.server.forbidden.add("/api/catalog/channels");
        MainActivity main = start();
        waitFor(() -> main.loadingText.getText().toString().equals("Unauthorized Network"));
        assertEquals(0, main.listAdapter.getCount());
    }

    @Test
    public void catalogTooLargeOrEmptyShowsUnavailable() throws Exception {
        // The padding rows push the body past 2,100,000 characters and the last row is a valid
        // active channel, so only the size can make the app reject it.
        StringBuilder big = new StringBuilder("[");
        while (big.length() < 2_100_000) big.append("{\"ch_id\":\"x\",\"ch_name\":\"padding padding padding\"},");
        big.append("{\"ch_id\":\"1\",\"ch_name\":\"A\"}]");
        // A new activity for each body; the oversized body and the empty array both end in the
        // same unavailable message.
        for (String body : new String[] {big.toString(), "[]"}) {
            hosts.write("channels.json", body);
            MainActivity main = start();
            waitFor(() -> main.loadingText.getText().toString().equals("Channel service unavailable. Tap Refresh to retry."));
            assertEquals(0, main.listAdapter.getCount());
        }
    }

    @Test
    public void refreshOfflineShowsOfflineThenReloadsCatalog() throws Exception {
        MainActivity main = startListed();
        // The first Button in the main layout is Refresh.
        Button refresh = find(main.mainLayout, Button.class);
        assertEquals("Refresh", refresh.getText().toString());
        // With the catalog file deleted and the network reported down, this refresh cannot load
        // anything.
        new File(hosts.root, "channels.json").delete();
        ShadowConnectivityManager connectivity = shadowOf(main.connectivityManager);
        connectivity.setActiveNetworkInfo(null);
        connectivity.setDefaultNetworkActive(false);
        refresh.performClick();
        waitFor(() -> !main.channelsLoading);
        // The offline message shows while the four rows already loaded stay listed.
        assertEquals("Offline. Connect to your network, then Retry.", main.loadingText.getText().toString());
        assertEquals(4, main.listAdapter.getCount());
        // A one-row catalog is written so the next refresh shows that the list is replaced rather
        // than kept.
        hosts.write("channels.json", "[{\"ch_id\":\"9\",\"ch_name\":\"New Channel\"}]");
        refresh.performClick();
        waitFor(() -> main.listAdapter.getCount() == 1);
        assertEquals("New Channel", main.filteredChannels.get(0).name);
    }

    @Test
    public void searchNarrowsList() {
        MainActivity main = startListed();
        // Matching ignores case: "STAR" finds the one channel whose name contains it.
        main.searchInput.setText("STAR");
        assertEquals(1, main.listAdapter.getCount());
        assertEquals("Star Sports", main.filteredChannels.get(0).name);
    }

    @Test
    public void categoryNarrowsList() {
        MainActivity main = startListed();
        Spinner spinner = find(main.mainLayout, Spinner.class);
        // Category index 3 keeps one channel; the spinner's selection callback is posted, so the
        // looper is idled before the count is read.
        spinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.listAdapter.getCount());
        assertEquals("Star Sports", main.filteredChannels.get(0).name);
    }

    @Test
    public void categorySearchAndFavoritesFilterTogether() {
        MainActivity main = startListed();
        // Favorites the first and third channels; they stay favorited through the category and
        // search changes below.
        main.toggleFavorite(main.filteredChannels.get(0));
        main.toggleFavorite(main.filteredChannels.get(2));
        find(main.mainLayout, Spinner.class).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.listAdapter.getCount());
        // Surrounding spaces are trimmed and case ignored, but the third channel is not in
        // category 1, so the combined filters match nothing.
        main.searchInput.setText("  zee ");
        assertEquals("No matching channels.", main.loadingText.getText().toString());
        main.searchInput.setText("");
        find(main.mainLayout, Spinner.class).setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // With all categories again, the search alone matches the third channel, which is also a
        // favorite, so turning on favorites keeps it.
        main.searchInput.setText("zee");
        main.favoritesButton.performClick();
        assertEquals("Zee Bangla", main.filteredChannels.get(0).name);
        // Unfavoriting leaves only the first channel, which fails the search, and an empty
        // favorites view shows the favorites hint, not the no-match message.
        main.toggleFavorite(main.filteredChannels.get(0));
        assertEquals("No favorites yet. Tap ☆ beside a channel.", main.loadingText.getText().toString());
    }

    @Test
    public void favoritesPersistAndFilter() {
        MainActivity main = startListed();
        main.toggleFavorite(main.filteredChannels.get(2));
        main.favoritesButton.performClick();
        assertEquals(1, main.listAdapter.getCount());
        assertEquals("Zee Bangla", main.filteredChannels.get(0).name);
        // Favorites are saved by channel id, here "3", in the "favorites" string set of the
        // activity's preferences.
        assertTrue(main.prefs.getStringSet("favorites", null).contains("3"));
        main.favoritesButton.performClick();
        // A second click turns the favorites filter off again.
        assertEquals(4, main.listAdapter.getCount());
    }

    @Test
    public void playsFirstChannelFromTokenPage() {
        MainActivity main = startListed();
        // The first catalog channel starts without any user action once the list loads.
        waitFor(() -> main.player.getPlaybackState() == 3);
        assertEquals("Now playing: Somoy News", main.statusText.getText().toString());
        // The channel name goes URL-encoded to the token page, and the stream URL built from its
        // answer carries a token query.
        assertTrue(hosts.server.requests.contains("GET /token.php?stream=Somoy%20News"));
        assertTrue(hosts.server.requests.stream().anyMatch(r -> r.startsWith("GET /live/Somoy_News.ts?token=")));
    }

    @Test
    public void lastChannelResumedAndNextChannel() {
        MainActivity first = startListed();
        // Moves from the first to the second channel; the second activity, built afterwards, must
        // resume that choice.
        first.switchChannel(1);
        waitFor(() -> first.player.getPlaybackState() == 3 && first.playingName.equals("Star Sports"));
        MainActivity second = startListed();
        waitFor(() -> second.player.getPlaybackState() == 3);
        assertEquals("Star Sports", second.playingName);
        // Stepping back one from the resumed second channel reaches the first.
        second.switchChannel(-1);
        assertEquals("Somoy News", second.playingName);
    }

    @Test
    public void streamFailureSchedulesReconnect() {
        MainActivity main = startListed();
        // The third channel's stream fails on the test hosts, and the failure schedules attempt 1
        // of 5.
        main.playChannel(main.filteredChannels.get(2), true);
        waitFor(() -> main.statusText.getText().toString().startsWith("Reconnecting in "));
        assertTrue(main.statusText.getText().toString().endsWith("(1/5)"));
    }

    @Test
    public void reconnectBackoffDoublesToCapThenAsksForRefresh() {
        MainActivity main = startListed();
        java.util.List<String> messages = new java.util.ArrayList<>();
        // Each round cancels the pending reconnect and schedules another; cancelReconnect does not
        // reset the attempt count, so it grows each round.
        for (int i = 0; i < 6; i++) {
            main.cancelReconnect();
            main.scheduleReconnect();
            messages.add(main.statusText.getText().toString());
        }
        // Delays double from 2 s: 2, 4, 8, 16, then 32 capped to 30; after the fifth attempt the
        // sixth call gives up and asks for a refresh.
        assertEquals(java.util.List.of("Reconnecting in 2s… (1/5)", "Reconnecting in 4s… (2/5)", "Reconnecting in 8s… (3/5)",
                "Reconnecting in 16s… (4/5)", "Reconnecting in 30s… (5/5)", "Connection unavailable. Tap Refresh to reconnect."), messages);
    }

    @Test
    public void networkLossWaitsAndNewNetworkReconnectsAtOnce() {
        // Refusing the first channel's stream makes autoplay fall into the reconnect loop.
        hosts.server.forbidden.add("/live/Somoy_News.ts");
        MainActivity main = startListed();
        waitFor(() -> main.statusText.getText().toString().startsWith("Reconnecting in "));
        ShadowConnectivityManager connectivity = shadowOf(main.connectivityManager);
        // Every registered network callback is told the active network is lost; the reconnect
        // countdown gives way to the offline message.
        for (ConnectivityManager.NetworkCallback callback : connectivity.getNetworkCallbacks()) callback.onLost(main.activeNetwork);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Offline. Waiting for your network…", main.statusText.getText().toString());
        hosts.server.forbidden.clear();
        // The forbidden path is cleared first so the reconnect that a new network triggers at once
        // can succeed.
        for (ConnectivityManager.NetworkCallback callback : connectivity.getNetworkCallbacks()) callback.onAvailable(ShadowNetwork.newInstance(7));
        waitFor(() -> main.player.getPlaybackState() == 3);
        assertEquals("Now playing: Somoy News", main.statusText.getText().toString());
        // A successful reconnect resets the backoff count to zero.
        assertEquals(0, main.backoff.attempts);
    }

    @Test
    public void networkChangeWhilePausedResumesPlaybackAfterLongUptime() {
        // The clock is moved 170 minutes ahead before the activity starts, for the long-uptime
        // case the test name gives.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(170));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> main.player.isPlaying());
        // Pausing first means the network change arrives while the activity is paused, and it is
        // recorded in needsReload.
        controller.pause();
        for (ConnectivityManager.NetworkCallback callback : shadowOf(main.connectivityManager).getNetworkCallbacks()) callback.onAvailable(ShadowNetwork.newInstance(7));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.needsReload);
        // Resume acts on needsReload: playback continues, and exactly one token request over the
        // whole test shows the reload fetched no new token.
        controller.resume();
        assertTrue(main.player.isPlaying());
        assertEquals(1, hosts.server.requests.stream().filter("GET /token.php?stream=Somoy%20News"::equals).count());
    }

    @Test
    public void fullscreenButtonOpensControlsAndBackLeaves() {
        MainActivity main = startListed();
        waitFor(() -> main.player.isPlaying());
        // The fullscreen button opens fullscreen together with the overlay controls.
        main.playerView.fullscreenButton.performClick();
        assertTrue(main.isFullscreen);
        assertNotNull(main.overlayControls);
        // The overlay play button toggles: the first click pauses, the second resumes.
        main.overlayControls.playButton.performClick();
        assertFalse(main.player.isPlaying());
        main.overlayControls.playButton.performClick();
        waitFor(() -> main.player.isPlaying());
        // In fullscreen the main layout is hidden and the control panel is open.
        assertEquals(View.GONE, main.mainLayout.getVisibility());
        assertTrue(main.panelOpen);
        // Back closes the panel first and stays in fullscreen; a second back leaves fullscreen.
        main.onBackPressed();
        assertTrue(main.isFullscreen);
        assertFalse(main.panelOpen);
        main.onBackPressed();
        assertFalse(main.isFullscreen);
        assertEquals(View.VISIBLE, main.mainLayout.getVisibility());
        // The player view returns to the same child index of the content layout it had before.
        assertEquals(main.playerView, main.contentLayout.getChildAt(main.playerIndex));
    }

    @Test
    public void logosLoadIntoList() {
        MainActivity main = startListed();
        // Row views exist only after layout, so the logo is awaited after layOut.
        layOut(main);
        // The first channel's logo is requested with its version as logo_v.
        waitFor(() -> hosts.server.requests.contains("GET /logos/somoy.png?logo_v=2"));
        android.widget.ImageView logo = find(main.channelList.getChildAt(0), android.widget.ImageView.class);
        // The bitmap arrives later than the request, so the test polls for it.
        waitFor(() -> logo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void updateDownloadsChecksSha256AndInstalls() throws Exception {
        hosts.write("app/version.properties", "version_code=11\nversion_name=2.1.0\napk=release.apk\n");
        hosts.write("app/release.apk", "release 11");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The installed package and the downloaded archive share one signature, so only the file
        // content can fail the check.
        Signature[] signatures = {new Signature("0102")};
        pm.getInternalMutablePackageInfo("tv.lansator.app").signatures = signatures;
        // Install permission is granted, so a verified APK goes on to the installer.
        pm.setCanRequestPackageInstalls(true);
        MainActivity main = startListed();
        File apk = new File(main.getFilesDir(), "updates/release-11.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = "tv.lansator.app";
        archive.versionCode = 11;
        archive.signatures = signatures;
        // Archive info is registered at the path the download is expected to use,
        // updates/release-11.apk under the files directory.
        pm.setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // The prompt appears once the check finds version 11.
        waitFor(() -> main.updateChecker.dialog != null && main.updateChecker.dialog.isShowing());
        Button update = main.updateChecker.dialog.getButton(DialogInterface.BUTTON_POSITIVE);

        // The served APK changes after the prompt, and the download is expected to fail the
        // SHA-256 check the test name gives.
        hosts.write("app/release.apk", "tampered 11");
        update.performClick();
        // The button is enabled again once the failed download ends; no file is kept and no
        // installer is started.
        waitFor(() -> update.isEnabled());
        assertFalse(apk.exists());
        assertNull(shadowOf(main).getNextStartedActivity());

        hosts.write("app/release.apk", "release 11");
        // With the original content back, the download completes and apkFile is set.
        update.performClick();
        waitFor(() -> main.updateChecker.apkFile != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The installer gets a content URI for the downloaded file rather than a file path.
        assertEquals("content://tv.lansator.app.updates/updates/release-11.apk", install.getData().toString());
    }

    @Test
    public void updateLaterDefersPromptAndRequiredUpdateBlocks() throws Exception {
        hosts.write("app/version.properties", "version_code=11\nversion_name=2.1.0\napk=release.apk\n");
        hosts.write("app/release.apk", "release 11");
        MainActivity first = startListed();
        waitFor(() -> first.updateChecker.dialog != null && first.updateChecker.dialog.isShowing());
        // The negative button defers the update; the dialog is dismissed and cleared.
        first.updateChecker.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(first.updateChecker.dialog);

        MainActivity deferred = startListed();
        // The second activity checks again, making two version requests in all, but the deferral
        // keeps the prompt hidden.
        waitFor(() -> hosts.server.requests.stream().filter("GET /app/version.json"::equals).count() == 2 && !deferred.updateChecker.checking);
        assertNull(deferred.updateChecker.dialog);

        // A minimum supported version of 11 makes the update required, so the prompt shows despite
        // the deferral.
        hosts.write("app/version.properties", "version_code=11\nmin_supported_version_code=11\nversion_name=2.1.0\napk=release.apk\n");
        MainActivity blocked = startListed();
        waitFor(() -> blocked.updateChecker.dialog != null && blocked.updateChecker.dialog.isShowing());
        // While a required update is pending the activity is busy and the player stays in state 1.
        assertTrue(blocked.isBusy);
        assertEquals(1, blocked.player.getPlaybackState());
        blocked.updateChecker.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Declining a required update finishes the activity.
        assertTrue(blocked.isFinishing());
    }

    @Test
    @Config(qualifiers = "w400dp-h1000dp")
    public void failedLogoRefetchedOnlyAfterDeadline() {
        MainActivity main = startListed();
        layOut(main);
        // Waits until the missing logo's URL is marked failed with a retry deadline.
        waitFor(() -> main.imageCache.failedUntil.containsKey("https://channels.example/logos/missing.png"));
        // The one retry, 1.2 s after the first failure, starts and comes back failed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        View row = main.channelList.getChildAt(2);
        android.widget.ImageView logo = find(row, android.widget.ImageView.class);
        // The row's ImageItem tag marks its load finished even though it failed.
        waitFor(() -> ((ImageItem) logo.getTag()).loaded);
        java.util.function.LongSupplier fetches = () -> hosts.server.requests.stream().filter(r -> r.startsWith("GET /logos/missing.png")).count();
        long before = fetches.getAsLong();
        // Rebinding the same row before the deadline starts no new fetch, even 5 s later.
        main.listAdapter.getView(2, row, main.channelList);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(before, fetches.getAsLong());
        // After 61 more seconds the deadline has passed, and the next rebind fetches exactly once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        main.listAdapter.getView(2, row, main.channelList);
        waitFor(() -> fetches.getAsLong() == before + 1);
    }

    @Test
    public void installationReportedOnce() {
        // The first run reports the installation once.
        startListed();
        waitFor(() -> hosts.server.installations.size() == 1);
        // A second activity finds the saved reported version and sends nothing during 2 s of
        // posted work.
        startListed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, hosts.server.installations.size());
    }

    @Test
    public void playbackEventsReachDiagnosticsLog() throws Exception {
        MainActivity main = startListed();
        waitFor(() -> main.player.getPlaybackState() == 3);
        File log = new File(main.getFilesDir(), "playback-diagnostics.log");
        // The log file may appear after playback is ready, so the test waits for it.
        waitFor(log::exists);
        String text = Files.readString(log.toPath());
        // The log holds the start, buffering and startup-time entries of the first play.
        assertTrue(text.contains("play_start"));
        assertTrue(text.contains("buffering"));
        assertTrue(text.contains("startup_ms"));
    }

    @Test
    public void crashIsLoggedAndPassedToPreviousHandler() throws Exception {
        Thread.UncaughtExceptionHandler saved = Thread.getDefaultUncaughtExceptionHandler();
        java.util.List<Throwable> passedOn = new java.util.ArrayList<>();
        // A recording handler is installed before the activity starts, so the handler the activity
        // installs sees it as the previous one.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> passedOn.add(e));
        PlaybackUtils.loggingEnabled = false;
        try {
            MainActivity main = start();
            IllegalStateException crash = new IllegalStateException("boom");
            // Calls the activity's handler directly on the test thread.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
            // The crash reaches the earlier handler exactly once, unchanged.
            assertEquals(java.util.List.of(crash), passedOn);
            String log = Files.readString(new File(main.getFilesDir(), "playback-diagnostics.log").toPath());
            assertTrue(log.contains("crash"));
            // The log names the exception class on a line of its own.
            assertTrue(log.contains("java.lang.IllegalStateException\n"));
        } finally {
            // Restores the original handler so later tests run without the wrapper.
            Thread.setDefaultUncaughtExceptionHandler(saved);
        }
    }

    @Test
    public void closingReleasesPlayerAndStopsUpdateChecks() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitFor(() -> main.player.getPlaybackState() == 3);
        // Runs the full teardown order: pause, stop, destroy.
        controller.pause().stop().destroy();
        assertTrue(main.player.released);
        assertEquals(1, main.player.getPlaybackState());
        // A disposed checker makes the six-hourly check return without rescheduling itself.
        assertTrue(main.updateChecker.disposed);
    }

    @Test
    public void titleOpensAboutDialog() {
        MainActivity main = startListed();
        // The first TextView found in the main layout is the title.
        View title = find(main.mainLayout, TextView.class);
        title.performClick();
        // Clicking the title opens a dialog, the about dialog of the test name.
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
