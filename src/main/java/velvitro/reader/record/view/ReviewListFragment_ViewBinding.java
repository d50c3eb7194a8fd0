package velvitro.reader.record.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import es.velvitro.vodafone.R;

public class ReviewListFragment_ViewBinding implements Unbinder {
    public ReviewListFragment_ViewBinding(final ReviewListFragment target, View source) {
        target.recyclerView = c_2.e(source, R.id.rv_review, "field 'recyclerView'", RecyclerView.class);
        View view = c_2.d(source, R.id.bt_add_review, "field 'btAddReview' and method 'goToAddReview'");
        target.btAddReview = c_2.b(view, R.id.bt_add_review, "field 'btAddReview'", AppCompatButton.class);
        view.setOnClickListener(new b() {
            @Override
            public void a(View clicked) {
                target.goToAddReview(clicked);
            }
        });
        target.mLoadingView = c_2.d(source, R.id.loading_view, "field 'mLoadingView'");
        target.mViewEmpty = c_2.d(source, R.id.viewEmpty, "field 'mViewEmpty'");
    }
}
