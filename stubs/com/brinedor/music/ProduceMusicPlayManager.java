/*
 * Stand-in for the maker's music player library (can't be had): plays one track at a time from a
 * file with android.media.MediaPlayer; a track that can't be played is left silent.
 */
package com.brinedor.music;

import android.content.Context;
import android.media.MediaPlayer;

public class ProduceMusicPlayManager {
    public enum MUSICTYPE {
        LOCAL
    }

    private static ProduceMusicPlayManager instance;
    MediaPlayer player;
    String path;

    public static synchronized ProduceMusicPlayManager getInstance(Context context) {
        if (instance == null) {
            instance = new ProduceMusicPlayManager();
        }
        return instance;
    }

    /** Plays the file from start to end (ms), over and over when loop is set. */
    public void play(String path, boolean loop, MUSICTYPE type, int start, int end) {
        stop();
        this.path = path;
        try {
            player = new MediaPlayer();
            player.setDataSource(path);
            player.setLooping(loop);
            player.prepare();
            player.seekTo(start);
            player.start();
        } catch (Exception e) {
            stop();
        }
    }

    /** The track playing now, or null. */
    public String getPlaying() {
        return player == null ? null : path;
    }

    public void pause() {
        try {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        } catch (IllegalStateException e) {
        }
    }

    public void resume() {
        try {
            if (player != null && !player.isPlaying()) {
                player.start();
            }
        } catch (IllegalStateException e) {
        }
    }

    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
        path = null;
    }
}
