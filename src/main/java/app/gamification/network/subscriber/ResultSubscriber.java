package app.gamification.network.subscriber;

import com.google.gson.m_2;

import app.gamification.network.ResultCallback;

import m.j_2;

public class ResultSubscriber extends j_2<m_2> {
    private final ResultCallback callback;

    public ResultSubscriber(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void b(Throwable error) {
        callback.onError(error.getLocalizedMessage());
    }

    @Override
    public void c(m_2 result) {
        callback.onSuccess(result);
    }
}
