/*
 * setVideo creates a MediaPlayer for each video and joins it to the view's surface. This happens
 * at once if the surface texture already exists, otherwise later in onSurfaceTextureAvailable.
 * Playback starts asynchronously in onPrepared. Calling setVideo again, or with null, first
 * releases the previous player, so at most one player exists at a time.
 */
package com.evvoro.dk;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

/**
 * The TextureView the keyboard layout keeps for its video background: plays one video, looped,
 * on its surface.
 */
public class TextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {

    MediaPlayer player;
    Uri video;

    public TextureVideoView(Context context) {
        super(context);
        // Every constructor registers the view as its own listener, so the surface callbacks reach
        // the player whichever constructor inflation uses.
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public TextureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSurfaceTextureListener(this);
    }

    /** Plays this video, looped, from its start; null stops the one playing. */
    public void setVideo(Uri uri) {
        if (player != null) {
            player.release();
            player = null;
        }
        // video is stored before the null check, so getVideo reports the last request, and null
        // after a stop.
        video = uri;
        if (uri == null)
            return;
        player = new MediaPlayer();
        try {
            player.setDataSource(getContext(), uri);
            player.setLooping(true);
            // When the surface is not ready yet, onSurfaceTextureAvailable attaches it instead.
            if (isAvailable())
                player.setSurface(new Surface(getSurfaceTexture()));
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // After a failure such as a bad uri, the player is released and nulled but video still
            // holds the uri. getVideo then returns it while isPlaying is false.
            player.release();
            player = null;
        }
    }

    public Uri getVideo() {
        return video;
    }

    public boolean isPlaying() {
        // False both before preparation finishes and after a failed setVideo.
        return player != null && player.isPlaying();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // With no player yet, nothing is attached here; a later setVideo picks up the surface
        // through isAvailable.
        if (player != null)
            player.setSurface(new Surface(surface));
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the view release the SurfaceTexture; the player itself is left
        // untouched here.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
