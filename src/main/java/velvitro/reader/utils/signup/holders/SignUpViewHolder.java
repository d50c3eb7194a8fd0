/*
 * Base RecyclerView holder for sign-up rows. Every subclass must supply binding by position, an
 * expansion flag, and hooks for attach, detach, recycling and refresh.
 */
package velvitro.reader.utils.signup.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SignUpViewHolder extends RecyclerView.ViewHolder {
    public SignUpViewHolder(View v) {
        super(v);
    }
    public abstract void bind(int position);
    public abstract boolean isExpanded();
    public abstract void onAttach();
    public abstract void onDetach();
    public abstract void onRecycle();
    public abstract void refresh();
}
