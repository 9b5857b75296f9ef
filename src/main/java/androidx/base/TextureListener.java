/*
 * Starts live playback once the LiveView's TextureView has a surface texture. It wraps the texture
 * in a Surface, creates a player on it and sets the live_url string resource as the source.
 * Preparation runs asynchronously and the player starts when it completes. The surface and the
 * player are stored on the view, which handles them afterwards.
 */
package androidx.base;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.github.tvbox.osc.view.LiveView;
import com.haiou.cn.R;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class TextureListener implements TextureView.SurfaceTextureListener {
    private final LiveView view;

    public TextureListener(LiveView view) {
        this.view = view;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        try {
            view.surface = new Surface(surfaceTexture);
            view.player = new IjkMediaPlayer();
            view.player.setSurface(view.surface);
            view.player.setDataSource(view.getContext().getString(R.string.live_url));
            // Start waits for the prepared state, since calling it earlier is an illegal state for
            // the player.
            view.player.setOnPreparedListener(MediaPlayer::start);
            view.player.prepareAsync();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
