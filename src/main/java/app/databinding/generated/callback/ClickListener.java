package app.databinding.generated.callback;

/**
 * The click callback that data binding generates for listener bindings (android:onClick="@{() -> ...}"):
 * forwards a click on the view to the binding, with the id of the bound expression.
 */
public final class ClickListener implements android.view.View.OnClickListener {

    final ClickHandler mListener;
    final int mSourceId;

    public ClickListener(ClickHandler listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener.onClick(mSourceId, callbackArg_0);
    }

    public interface ClickHandler {
        void onClick(int sourceId, android.view.View callbackArg_0);
    }
}
