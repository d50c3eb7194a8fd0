package velvitro.reader.userData.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.b.b;
import butterknife.b.c_2;

import es.velvitro.vodafone.R;

public class TutorsDialogFragment_ViewBinding implements Unbinder {
    public TutorsDialogFragment_ViewBinding(TutorsDialogFragment tutorsDialogFragment, View view) {
        c_2.d(view, R.id.btnConfirm, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                tutorsDialogFragment.onClick(v);
            }
        });
        c_2.d(view, R.id.btnRemember, "method 'onClick'").setOnClickListener(new b() {
            @Override
            public void a(View v) {
                tutorsDialogFragment.onClick(v);
            }
        });
    }
}
