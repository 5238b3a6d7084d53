package com.zenvovan.feedback;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.HandlerThread;

import com.zenvovan.wordsearchuz.R;

/**
 * Background music is one looping player. Effects are fire-and-forget players, each on its own
 * thread.
 */
public class MusicPlayer {

    private static MusicPlayer instance;

    private static MediaPlayer effectPlayer;

    private MediaPlayer musicPlayer;

    private static HandlerThread playerThread;

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    public enum SoundEffect {
        BG_MUSIC(R.raw.main_theme_music),
        WORD_ERROR(R.raw.word_error),
        WORD_FOUND(R.raw.word_found),
        LUPA_MAGIC(R.raw.lupa_magic),
        ERASER_MAGIC(R.raw.eraser_magic),
        LEVEL_CLEARED(R.raw.level_cleared),
        DIAMOND_APPEAR(R.raw.chest_opened),
        DIAMOND_EARNED(R.raw.gold_accumulation);

        private int resId;

        SoundEffect(int resId) {
            this.resId = resId;
        }

        public int getResId() {
            return resId;
        }
    }

    public static void playEffect(Context context, SoundEffect effect) {
        // Each call starts a new HandlerThread, which quits when its effect ends. The player is
        // created in onLooperPrepared so MediaPlayer has a looper for its callbacks.
        playerThread = new HandlerThread("mp") {
            @Override
            public void onLooperPrepared() {
                //looper is now prepared.
                effectPlayer = MediaPlayer.create(context, effect.getResId());
                effectPlayer.setVolume(.1f, .1f);
                effectPlayer.setOnPreparedListener(MediaPlayer::start);
                // The player is released after a single play, so each effect needs a fresh create,
                // and its thread ends with it.
                effectPlayer.setOnCompletionListener(player -> {
                    player.release();
                    quit();
                });
            }
        };
        playerThread.start();
    }

    public void pause() {
        if (musicPlayer != null) {
            if (musicPlayer.isPlaying()) {
                musicPlayer.pause();
            }
        }
    }

    public void playMusic(Context context) {
        // Each call creates a new player and replaces the reference. The music loops at one tenth
        // of full volume.
        musicPlayer = MediaPlayer.create(context, SoundEffect.BG_MUSIC.getResId());
        musicPlayer.setLooping(true);
        musicPlayer.setVolume(.1f, .1f);
        musicPlayer.start();
    }

    /**
     * Does nothing before playMusic has run or while the music is already playing.
     */
    public void resume() {
        if (musicPlayer != null) {
            if (!musicPlayer.isPlaying()) {
                musicPlayer.start();
            }
        }
    }

    public void stop() {
        if (musicPlayer != null) {
            if (musicPlayer.isPlaying()) {
                musicPlayer.stop();
            }
            musicPlayer.release();
            // A released player can't be asked again, so pause and resume find none.
            musicPlayer = null;
        }
    }
}
