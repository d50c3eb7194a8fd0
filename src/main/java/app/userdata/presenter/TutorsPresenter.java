/*
 * Connects a Refreshable view with a lazily created TutorsAdapter and a TutorsUpdater. The adapter
 * calls refresh after changing rows so the view relayouts, and updateTutors sends a list of emails
 * to the service.
 */
package app.userdata.presenter;

import app.patron.data.TutorsCallback;
import app.patron.data.TutorsUpdater;
import app.userdata.adapter.TutorsAdapter;

import java.util.List;

import velvitro.reader.picture.model.network.response.PictureItem;
import velvitro.reader.userData.view.Refreshable;

public class TutorsPresenter {

    private final Refreshable view;
    private TutorsAdapter adapter;

    private TutorsUpdater tutorsUpdater;

    public TutorsPresenter(Refreshable view) {
        this.view = view;
        this.tutorsUpdater = new TutorsUpdater();
    }

    public TutorsAdapter getAdapter() {
        if (adapter == null) {
            adapter = new TutorsAdapter(this);
        }
        return adapter;
    }

    public void refresh() {
        view.scheduleRelayout();
    }

    public void updateTutors(List<String> tutors) {
        // TutorsSubscriber stores the returned tutors in AppPreferences before this callback runs.
        tutorsUpdater.updateTutors(tutors, new TutorsCallback() {
            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onSuccess(List<PictureItem> response) {
            }
        });
    }
}
