/*
 * Adapts the audio player to the generic media presenter contract. loadMedia starts a book only
 * when the intent carries non-empty content, stopPlayback stops the audio engine's playback engine
 * directly, and getLaunchIntent targets the player screen. It always reports itself as available.
 */
package velvitro.reader.quanerel.view;

import android.content.Context;
import android.content.Intent;

import app.player.AudioPlayerPresenter;

import io.audioengine.mobile.AudioEngine;
import io.audioengine.mobile.AudioEngineException;

import velvitro.reader.media.view.presenter.MediaPresenter;
import velvitro.reader.media.view.service.intent.MediaPlayerIntent;

public class QuanerelPresenter implements MediaPresenter {

    private final Context context;
    private AudioPlayerPresenter player;

    public QuanerelPresenter(Context context, AudioPlayerPresenter audioPlayer) {
        this.context = context;
        this.player = audioPlayer;
    }

    @Override
    public void stopPlayback() {
        try {
            AudioEngine.getInstance().getPlaybackEngine().stop();
        } catch (AudioEngineException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadMedia(MediaPlayerIntent intent) {
        if (intent.getQuanerelContent() != null && !intent.getQuanerelContent().isEmpty()) {
            player.playBook(intent.getQuanerelContent());
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Intent getLaunchIntent() {
        return new Intent(context, QuanerelActivity.class);
    }
}
