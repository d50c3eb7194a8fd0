package app.gamification.network;

import com.google.gson.m_2;

public interface ResultCallback {
    void onSuccess(m_2 result);

    void onError(String error);
}
