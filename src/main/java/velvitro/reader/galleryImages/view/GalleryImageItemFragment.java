/*
 * Shows one gallery image in a zoomable PhotoView. newInstance stores the image's position and URL
 * as fragment arguments, so the framework can recreate the fragment from them. The image loads
 * through GlideHelper only when a non-empty URL is present. Each photo tap is forwarded to the
 * host activity, which toggles its toolbar.
 */
package velvitro.reader.galleryImages.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.chrisbanes.photoview.PhotoView;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.glide.GlideHelper;

public class GalleryImageItemFragment extends Fragment {

    @BindView(R.id.photo_view)
    PhotoView photoView;

    private ToggleToolbarListener listener;

    public static GalleryImageItemFragment newInstance(int position, String url) {
        GalleryImageItemFragment fragment = new GalleryImageItemFragment();
        // These bundle keys must match the ones onCreateView reads back.
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_image_position", position);
        bundle.putString("bundle_image_url", url);

        fragment.setArguments(bundle);
        return fragment;
    }

    private void onPhotoTap(View view) {
        listener.onToggleToolbar();
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // The host must implement ToggleToolbarListener, or this cast throws ClassCastException.
        // The listener is set before onCreateView, so taps can use it.
        listener = (ToggleToolbarListener)context;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_gallery_item, container, false);
        ButterKnife.bind(this, root);

        if(getArguments() != null) {

            if (getArguments().containsKey("bundle_image_url") && !getArguments().getString("bundle_image_url").isEmpty()) {
                GlideHelper.getInstance().loadImageCached(getArguments().getString("bundle_image_url"), photoView, -1, true);
            }

            // Taps are wired whenever arguments exist, even when the URL was empty and no image
            // was loaded.
            photoView.getAttacher().setOnPhotoTapListener(this::onPhotoTap);
        }

        return root;
    }

    //Callbacks
    public interface ToggleToolbarListener {
        void onToggleToolbar();
    }


}
