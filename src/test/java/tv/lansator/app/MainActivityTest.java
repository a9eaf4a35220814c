package tv.lansator.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import app.ui.PlaybackUtils;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final StubHosts hosts = new StubHosts();

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static MainActivity startListed() {
        MainActivity main = start();
        waitFor(() -> main.listAdapter.getCount() > 0);
        return main;
    }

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
        MainActivity main = start();
        assertNotNull(main.splash);
        waitFor(() -> main.mainLayout.getVisibility() == View.VISIBLE);
        assertFalse(main.isTv);
        assertEquals(null, main.gridList);
    }

    @Test
    @Config(qualifiers = "television")
    public void startOnTvBuildsTvLayout() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK, true);
        MainActivity main = startListed();
        assertTrue(main.isTv);
        assertEquals("4 channels · OK: watch · →: favorite", main.loadingText.getText().toString());
    }

    @Test
    public void catalogListsActiveChannelsFromServer() {
        MainActivity main = startListed();
        assertEquals(4, main.listAdapter.getCount());
        assertEquals("4 channels  ·  Tap to watch, ☆ to save", main.loadingText.getText().toString());
    }

    @Test
    public void catalogForbiddenShowsUnauthorized() {
        hosts.server.forbidden.add("/api/catalog/channels");
        MainActivity main = start();
        waitFor(() -> main.loadingText.getText().toString().equals("Unauthorized Network"));
        assertEquals(0, main.listAdapter.getCount());
    }

    @Test
    public void catalogTooLargeOrEmptyShowsUnavailable() throws Exception {
        StringBuilder big = new StringBuilder("[");
        while (big.length() < 2_100_000) big.append("{\"ch_id\":\"x\",\"ch_name\":\"padding padding padding\"},");
        big.append("{\"ch_id\":\"1\",\"ch_name\":\"A\"}]");
        for (String body : new String[] {big.toString(), "[]"}) {
            hosts.write("channels.json", body);
            MainActivity main = start();
            waitFor(() -> main.loadingText.getText().toString().equals("Channel service unavailable. Tap Refresh to retry."));
            assertEquals(0, main.listAdapter.getCount());
        }
    }

    @Test
    public void searchNarrowsList() {
        MainActivity main = startListed();
        main.searchInput.setText("STAR");
        assertEquals(1, main.listAdapter.getCount());
        assertEquals("Star Sports", main.filteredChannels.get(0).name);
    }

    @Test
    public void categoryNarrowsList() {
        MainActivity main = startListed();
        Spinner spinner = find(main.mainLayout, Spinner.class);
        spinner.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, main.listAdapter.getCount());
        assertEquals("Star Sports", main.filteredChannels.get(0).name);
    }

    @Test
    public void favoritesPersistAndFilter() {
        MainActivity main = startListed();
        main.toggleFavorite(main.filteredChannels.get(2));
        main.favoritesButton.performClick();
        assertEquals(1, main.listAdapter.getCount());
        assertEquals("Zee Bangla", main.filteredChannels.get(0).name);
        assertTrue(main.prefs.getStringSet("favorites", null).contains("3"));
        main.favoritesButton.performClick();
        assertEquals(4, main.listAdapter.getCount());
    }

    @Test
    public void playsFirstChannelFromTokenPage() {
        MainActivity main = startListed();
        waitFor(() -> main.player.getPlaybackState() == 3);
        assertEquals("Now playing: Somoy News", main.statusText.getText().toString());
        assertTrue(hosts.server.requests.contains("GET /token.php?stream=Somoy%20News"));
        assertTrue(hosts.server.requests.stream().anyMatch(r -> r.startsWith("GET /live/Somoy_News.ts?token=")));
    }

    @Test
    public void lastChannelResumedAndNextChannel() {
        MainActivity first = startListed();
        first.switchChannel(1);
        waitFor(() -> first.player.getPlaybackState() == 3 && first.playingName.equals("Star Sports"));
        MainActivity second = startListed();
        waitFor(() -> second.player.getPlaybackState() == 3);
        assertEquals("Star Sports", second.playingName);
        second.switchChannel(-1);
        assertEquals("Somoy News", second.playingName);
    }

    @Test
    public void streamFailureSchedulesReconnect() {
        MainActivity main = startListed();
        main.playChannel(main.filteredChannels.get(2), true);
        waitFor(() -> main.statusText.getText().toString().startsWith("Reconnecting in "));
        assertTrue(main.statusText.getText().toString().endsWith("(1/5)"));
    }

    @Test
    public void fullscreenButtonOpensControlsAndBackLeaves() {
        MainActivity main = startListed();
        main.playerView.fullscreenButton.performClick();
        assertTrue(main.isFullscreen);
        assertNotNull(main.overlayControls);
        assertEquals(View.GONE, main.mainLayout.getVisibility());
        assertTrue(main.panelOpen);
        main.onBackPressed();
        assertTrue(main.isFullscreen);
        assertFalse(main.panelOpen);
        main.onBackPressed();
        assertFalse(main.isFullscreen);
        assertEquals(View.VISIBLE, main.mainLayout.getVisibility());
        assertEquals(main.playerView, main.contentLayout.getChildAt(main.playerIndex));
    }

    @Test
    public void logosLoadIntoList() {
        MainActivity main = startListed();
        waitFor(() -> main.mainLayout.getVisibility() == View.VISIBLE);
        View decor = main.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2400);
        waitFor(() -> hosts.server.requests.contains("GET /logos/somoy.png?logo_v=2"));
        android.widget.ImageView logo = find(main.channelList.getChildAt(0), android.widget.ImageView.class);
        waitFor(() -> logo.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void installationReportedOnce() {
        startListed();
        waitFor(() -> hosts.server.installations.size() == 1);
        startListed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, hosts.server.installations.size());
    }

    @Test
    public void playbackEventsReachDiagnosticsLog() throws Exception {
        MainActivity main = startListed();
        waitFor(() -> main.player.getPlaybackState() == 3);
        File log = new File(main.getFilesDir(), "playback-diagnostics.log");
        waitFor(log::exists);
        assertTrue(Files.readString(log.toPath()).contains("play_start"));
    }

    @Test
    public void titleOpensAboutDialog() {
        MainActivity main = startListed();
        View title = find(main.mainLayout, TextView.class);
        title.performClick();
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
