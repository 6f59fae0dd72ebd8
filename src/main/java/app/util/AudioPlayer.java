/*
 * Plays a queue of audio sources one after another through one shared MediaPlayer. initPlayer must
 * run before playNext, because it creates the queue and the player and wires the listeners.
 * playNext prepares the head of the queue asynchronously, the prepared callback starts it, and the
 * completion callback calls playNext again until the queue is empty. release tears both down,
 * after which initPlayer is needed again.
 */
package app.util;

import android.media.MediaPlayer;

import java.io.IOException;
import java.util.LinkedList;
import java.util.Queue;

public class AudioPlayer {

    public volatile static AudioPlayer instance;

    public MediaPlayer mediaPlayer;
    public Queue<String> playQueue;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static AudioPlayer getInstance() {

        if (null == instance) {

            synchronized (AudioPlayer.class) {

                if (null == instance) {
                    instance = new AudioPlayer();
                }
            }
        }

        return instance;
    }

    public void initPlayer() {

        if (null == playQueue) {
            playQueue = new LinkedList<>();
        }

        if (null == mediaPlayer) {
            mediaPlayer = new MediaPlayer();
        }

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                getPlayer(AudioPlayer.this).start();
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playNext();
            }
        });

        // Returning false leaves the error unhandled, so MediaPlayer then calls the completion
        // listener, which moves on to the next queued item.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                return false;
            }
        });
    }

    public void playNext() {

        if (playQueue.isEmpty()) {
            return;
        }

        String poll = playQueue.poll();
        if (null == poll) {
            return;
        }

        try {
            // 回到空闲状态才能设置新的数据源
            getPlayer(this).reset();
            getPlayer(this).setDataSource(poll);
            getPlayer(this).prepareAsync();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static MediaPlayer getPlayer(AudioPlayer player) {
        return player.mediaPlayer;
    }

    public void release(){

        if(null != mediaPlayer){
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if(null != playQueue){
            playQueue.clear();
            playQueue = null;
        }
    }
}
