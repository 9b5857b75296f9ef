/*
 * Robolectric tests built on AppStart's helpers. They cover name-value formatting, movie rows and
 * poster loading, the authorization screen, the gate's path from QR code to the authorization or
 * user screen, and the live tile's playback and login prompt. Network checks and image loads run
 * on real threads. Tests therefore wait with until, or join the LoadThreads and idle the main
 * looper, before asserting. next also keeps the launch intent so a test can answer it with
 * receiveResult.
 */
package com.github.tvbox.osc;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.*;

import androidx.base.*;

import com.github.tvbox.osc.bean.Movie;
import com.github.tvbox.osc.ui.activity.*;
import com.github.tvbox.osc.view.LiveView;
import com.google.zxing.*;
import com.google.zxing.common.HybridBinarizer;
import com.haiou.cn.R;

import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.CharArrayBuffer;
import org.junit.Test;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.awt.image.BufferedImage;
import java.io.File;

/**
 * Native graphics draws and reads real pixels, which the alpha checks on the rounded poster and
 * the QR decoding need.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppTest extends AppStart {
    /**
     * Last intent next found started, kept so receiveResult can reply to that launch.
     */
    private Intent started;

    /**
     * Binds item 1 of a two-item MovieAdapter into a fresh row, so the row is inflated rather than
     * recycled; listMode selects the adapter's row layout.
     */
    private static View bind(boolean listMode, String note, String pic, int year) {
        Movie.Video video = new Movie.Video();
        video.name = "A";
        video.note = note;
        video.pic = pic;
        video.year = year;
        MovieAdapter adapter = new MovieAdapter(listMode);
        adapter.setNewData(java.util.Arrays.asList(video, video));
        // getView takes its context from this parent.
        return adapter.getView(1, null, new ListView(RuntimeEnvironment.getApplication()));
    }

    /**
     * Gives each id's text, or - when the view isn't visible, each followed by a space, then the
     * resource id the thumbnail drawable came from; a hidden year and visible name A give "- A "
     * plus that id.
     */
    private static String shown(View item, int... ids) {
        String shown = "";
        for (int id : ids) {
            TextView view = item.findViewById(id);
            shown += (view.getVisibility() == View.VISIBLE ? view.getText() : "-") + " ";
        }
        return shown + shadowOf(((ImageView) item.findViewById(R.id.ivThumb)).getDrawable()).getCreatedFromResId();
    }

    private String next(Activity activity) throws Exception {
        // Joining every live LoadThread lets its VIP request finish, so its answer is already
        // posted to the main looper.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof LoadThread) {
                thread.join();
            }
        }
        // Runs the posted callbacks, including the launch they cause.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        started = shadowOf(activity).getNextStartedActivity();
        // Keeps the simple name, so com.github.tvbox.osc.ui.activity.UserActivity gives
        // UserActivity; null when nothing was started.
        return started == null ? null : started.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void nameValuesQuoteWhereNeededEscapeAndRefuseNull() {
        NameValueFormatter formatter = NameValueFormatter.INSTANCE;
        // Capacity 4 is below the output length, so the appends must grow the buffer.
        CharArrayBuffer buffer = new CharArrayBuffer(4);
        // Cases are a plain value, one with a space, one with a quote and a backslash, and null,
        // all without forced quoting.
        for (String value : new String[] {"abc", "a b", "x\"y\\z", null}) {
            formatter.appendNameValue(buffer, new BasicNameValuePair("a", value), false).append(' ');
        }
        formatter.appendNameValue(buffer, new BasicNameValuePair("a", "abc"), true);
        // Quotes appear only where needed, and the quote and backslash are each escaped. A null
        // value prints only the name, and the forced last pair is quoted.
        assertEquals("a=abc a=\"a b\" a=\"x\\\"y\\\\z\" a a=\"abc\"", buffer.toString());
        // 1 + 1 + 2 + 2: the expected length counts two quote marks even though bc would print
        // bare.
        assertEquals(6, formatter.calculateLength(new BasicNameValuePair("a", "bc")));
        // A null pair is expected to be refused with IllegalStateException.
        assertThrows(IllegalStateException.class, () -> formatter.appendNameValue(buffer, null, false));
    }

    @Test
    public void movieGridAndListBindTheirFieldsAndPoster() throws Exception {
        int placeholder = R.drawable.img_loading_placeholder;
        // Empty note and picture and year 0: year, language, area and note are expected hidden,
        // the name shown and the placeholder kept.
        assertEquals("- - - - A " + placeholder, shown(bind(false, "", "", 0), R.id.tvYear, R.id.tvLang, R.id.tvArea, R.id.tvNote, R.id.tvName));
        // The other row layout shows only note and name.
        assertEquals("HD A " + placeholder, shown(bind(true, "HD", "", 1), R.id.tvNote, R.id.tvName));
        File poster = File.createTempFile("poster", ".png");
        poster.deleteOnExit();
        // A real 60x60 PNG on disk, loaded through its file URI.
        javax.imageio.ImageIO.write(new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB), "png", poster);
        View item = bind(false, "HD", poster.toURI().toString(), 2020);
        // Text binds at once while the image loads, so the placeholder shows first.
        assertEquals("2020 HD " + placeholder, shown(item, R.id.tvYear, R.id.tvNote));
        ImageView thumb = item.findViewById(R.id.ivThumb);
        // Waits until the loaded bitmap, 300 wide, replaces the placeholder.
        until(() -> ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth() == 300);
        Bitmap bitmap = ((BitmapDrawable) thumb.getDrawable()).getBitmap();
        // The poster is expected at 300x400 whatever the 60x60 source size.
        assertEquals(400, bitmap.getHeight());
        // >>> 24 takes the alpha byte: the corner is fully transparent, as rounding leaves it, and
        // the centre at (150, 200) is fully opaque, 0xff.
        assertEquals(0, bitmap.getPixel(0, 0) >>> 24);
        assertEquals(0xff, bitmap.getPixel(150, 200) >>> 24);
    }

    @Test
    public void authorizationShowsDeviceAndUserAndAsksAgainOnBack() throws Exception {
        for (String user : new String[] {USER, null}) {
            // No device code in either round; with no user both texts are expected empty, giving
            // "/".
            signIn(null, user);
            Activity screen = Robolectric.setupActivity(AuthorizeActivity.class);
            // The test expects the signed-in user's name and id in these two views.
            assertEquals(user == null ? "/" : "living-room/7", text(screen, R.id.deviceCodeTextView) + "/" + text(screen, R.id.idTextView));
        }
        AuthorizeActivity activity = Robolectric.setupActivity(AuthorizeActivity.class);
        // 4 is KeyEvent.KEYCODE_BACK; the key is expected to be consumed and to start a refresh.
        assertTrue(activity.onKeyUp(4, null));
        assertEquals("刷新中...", text(activity, R.id.refreshTipsTextView));
        // Waits until the refresh's VIP check has ended; it reports not VIP here, so
        // not_authorized shows.
        until(() -> !activity.refreshing);
        assertEquals(activity.getString(R.string.not_authorized), text(activity, R.id.refreshTipsTextView));
        // Drives the callback directly with a VIP answer to check the success path.
        new VipCallback(activity).onResult(true);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void gateShowsQrThenLeadsToAuthorizationOrUserScreen() throws Exception {
        // Clears the shared AppConfig so the gate starts with no grant.
        AppConfig.instance = null;
        signIn("TV-9", USER);
        // Created only, so the loading view can be checked as onCreate leaves it.
        ActivityController<JiuZmActivity> gate = Robolectric.buildActivity(JiuZmActivity.class).create();
        JiuZmActivity activity = gate.get();
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        // The VIP check came back negative, so authorization opens first and loading hides.
        assertEquals("AuthorizeActivity", next(activity));
        assertEquals(View.GONE, activity.loadingView.getVisibility());
        until(() -> activity.rwmImageView.getDrawable() != null);
        int[] pixels = new int[300 * 300];
        ((BitmapDrawable) activity.rwmImageView.getDrawable()).getBitmap().getPixels(pixels, 0, 300, 0, 0, 300, 300);
        // The QR is expected to decode to the api_url text with api/ replaced by authorize?code=
        // and the device code.
        assertEquals(activity.getString(R.string.api_url).replace("api/", "authorize?code=TV-9"), new MultiFormatReader()
                .decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(300, 300, pixels)))).getText());
        // Authorization returning OK grants access, so the gate moves on to the user screen.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals("UserActivity", next(activity));
        // Even a cancelled result from the user screen closes the gate.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
        gate.destroy();

        // AppConfig is not cleared, so the earlier grant stands and the gate goes straight to the
        // user screen.
        gate = Robolectric.buildActivity(JiuZmActivity.class).create();
        assertEquals("UserActivity", next(gate.get()));
        // A second next finds nothing, so the gate launches only one screen.
        assertNull(next(gate.get()));
        gate.destroy();
        AppConfig.instance = null;
        // With the grant cleared and the gate destroyed right after create, no screen is expected
        // to launch.
        assertNull(next(Robolectric.buildActivity(JiuZmActivity.class).create().destroy().get()));
    }

    @Test
    public void liveTilePlaysWithItsActivityAndPromptsLoginWithoutUser() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        LiveView view = new LiveView(activity, null);
        activity.setContentView(view);
        // Registers live_url with the ShadowMediaPlayer, 60000 ms long and prepared with no delay,
        // so prepareAsync finishes once the looper runs.
        ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(activity.getString(R.string.live_url)),
                new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The surface callback is delivered by hand with a 320x180 texture rather than waiting for
        // the TextureView.
        view.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 180);
        until(() -> view.player.isPlaying());
        // Playback is expected to pause and resume with the activity.
        controller.pause();
        assertFalse(view.player.isPlaying());
        controller.resume();
        assertTrue(view.player.isPlaying());

        View tile = view.findViewById(R.id.playLayout);
        // Signed in, a tile click opens live playback directly.
        signIn(null, USER);
        tile.performClick();
        assertEquals("LivePlayActivity", next(activity));
        // Signed out, the click shows loginDialog instead, and its confirm button leads to the
        // user screen.
        signIn(null, null);
        tile.performClick();
        view.loginDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("UserActivity", next(activity));

        // Replacing the content detaches the view; the player is expected to end up released, in
        // END state.
        activity.setContentView(new View(activity));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(view.player).getState());
    }
}
