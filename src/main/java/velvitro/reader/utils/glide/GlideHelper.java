/*
 * Wraps Glide image loading for the app behind a lazily created singleton. Most loaders use the
 * application context, skip the load for a null or empty URL and then show the caller's
 * placeholder. Loads that need authentication go through buildAuthUrl, which attaches a cookie
 * header from a lazily created NetworkCookieManager and a bearer token read from AppPreferences.
 * downloadImage fetches a bitmap and hands it to saveBitmap, which writes it into the covers
 * directory. The asynchronous bitmap loaders report only through the caller's RequestListener.
 */
package velvitro.reader.utils.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import es.velvitro.vodafone.R;

import java.io.File;
import java.io.FileOutputStream;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.AppStorageUtils;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.network.NetworkCookieManager;

public class GlideHelper extends com.bumptech.glide.module.AppGlideModule {
    private static GlideHelper instance;
    /**
     * Created once in getRequestManager. The load methods do not use it and call Glide.with
     * directly.
     */
    private static RequestManager requestManager;

    private NetworkCookieManager session;

    private GlideHelper() {
    }

    /**
     * Headers are rebuilt on each call, so the cookies and token current at request time are used.
     * A token "abc" is sent as "Authorization: Bearer abc".
     */
    private GlideUrl buildAuthUrl(String url) {
        if(session == null) {
            session = new NetworkCookieManager();
        }

        LazyHeaders.Builder builder = new LazyHeaders.Builder();

        builder.addHeader("cookie", session.getCookies());
        builder.addHeader("Authorization", "Bearer ".concat(AppPreferences.getInstance().getOtkToken()));

        LazyHeaders headers = builder.build();

        return new GlideUrl(url, headers);
    }


    public static GlideHelper getInstance() {
        if (instance == null)
            instance = new GlideHelper();
        return instance;
    }

    public void preload(String url) {
        if (url != null && !url.isEmpty()) {
            Glide.with(App.getAppContext()).load(buildAuthUrl(url))
                    .preload();
        }
    }

    public RequestManager getRequestManager() {
        if (requestManager == null) {
            requestManager = Glide.with(App.getAppContext());
        }
        return requestManager;
    }

    /**
     * With a null or empty URL the view is left unchanged, with no placeholder.
     */
    public void loadImage(String url, ImageView imageView) {
        if (url != null && !url.isEmpty()) {
            Glide.with(App.getAppContext()).load(url)
                    .centerCrop()
                    .into(imageView);
        }

    }

    /**
     * Loads the plain URL without auth headers and with disk caching off, so each call fetches
     * again. The grey cover shows while loading and after the view is cleared, and the caller's
     * placeholder shows on failure or an empty URL.
     */
    public void loadCoverImage(String url, final ImageView imageView, int placeholder) {
        if (url != null && !url.isEmpty()) {
            Glide.with(App.getAppContext()).load(url)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.NORMAL)
                    .fitCenter()
                    .centerInside()
                    .dontAnimate()
                    .placeholder(R.drawable.cover_grey)
                    .override(imageView.getWidth(), imageView.getHeight())
                    .into(new CustomViewTarget<ImageView, Drawable>(imageView) {

                        @Override
                        public void onLoadFailed(Drawable drawable) {
                            imageView.setImageResource(placeholder);
                        }

                        @Override
                        protected void onResourceCleared(Drawable drawable) {
                            imageView.setImageResource(R.drawable.cover_grey);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }
                    });
        } else {
            imageView.setImageResource(placeholder);
        }

    }

    public void loadImageCached(String url, final ImageView imageView, int placeholder, boolean isAccessible) {
        if (url != null && !url.isEmpty()) {
            // isAccessible chooses between a GlideUrl carrying auth headers and the bare string.
            // Glide's load accepts either.
            Object src = isAccessible ? buildAuthUrl(url) : url;
            Glide.with(App.getAppContext()).load(src)
                    .error(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .priority(Priority.NORMAL)
                    .fitCenter()
                    .centerInside()
                    .dontAnimate()
                    .override(imageView.getWidth(), imageView.getHeight())
                    .into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                        @Override
                        public void onLoadFailed(Drawable drawable) {
                            // Glide passes the error drawable built from placeholder here, so
                            // failures show the placeholder.
                            imageView.setImageDrawable(drawable);
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        protected void onResourceCleared(Drawable drawable) {

                        }
                    });
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    public void loadImageWithSignature(String url, Transformation signature, ImageView imageView) {
        if (url != null && !url.isEmpty()) {

            // Network URLs are loaded directly. For any other value the URL is ignored and the
            // stored self-picture file is decoded instead. The current drawable serves as
            // placeholder, so the old image stays until the new one arrives.
            if (AppUtils.isNetworkUrl(url)) {
                Glide.with(imageView.getContext()).load(url).placeholder(imageView.getDrawable()).transform(signature).into(imageView);
            } else {
                Bitmap bitmap = BitmapFactory.decodeFile(AppStorageUtils.getSelfPictureFile().getAbsolutePath());
                Glide.with(imageView.getContext()).load(bitmap).placeholder(imageView.getDrawable()).transform(signature).into(imageView);
            }

        } else {
            // An empty URL clears the view.
            imageView.setImageDrawable(null);
        }
    }

    public void loadBitmapAsync(String url, RequestListener<Bitmap> listener) {
        // submit starts the request with no target, so the result reaches the caller only through
        // the listener.
        Glide.with(App.getAppContext())
                .asBitmap()
                .load(url)
                .addListener(listener)
                .submit();
    }

    public void loadAuthBitmapAsync(String url, RequestListener<Bitmap> listener) {
        // Unlike the other loaders this does not check the URL for null or empty before building
        // the auth URL.
        Glide.with(App.getAppContext())
                .asBitmap()
                .load(buildAuthUrl(url))
                .addListener(listener)
                .submit();
    }

    public void loadThumbnail(String url, ImageView imageView, int placeholder) {
        if (url != null && !url.isEmpty()) {
            // Caches both the source and the transformed image on disk. Failures always show
            // acsm_thumbnail, and the placeholder argument is used only for an empty URL.
            Glide.with(App.getAppContext()).load(url)
                    .error(R.drawable.acsm_thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .priority(Priority.HIGH)
                    .into(imageView);
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    public void loadThumbnailPreview(String url, ImageView imageView, int placeholder) {
        if (url != null && !url.isEmpty()) {
            // IMMEDIATE priority with AUTOMATIC caching. placeholder(null) leaves nothing drawn
            // while the image loads.
            Glide.with(App.getAppContext()).load(url)
                    .error(R.drawable.acsm_thumbnail)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .priority(Priority.IMMEDIATE)
                    .fitCenter()
                    .centerInside()
                    .dontAnimate()
                    .placeholder(null)
                    .override(imageView.getWidth(), imageView.getHeight())
                    .into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                        @Override
                        public void onLoadFailed(Drawable drawable) {
                            imageView.setImageDrawable(drawable);
                        }

                        @Override
                        public void onResourceReady(Drawable resource,
                                      Transition<? super Drawable> transition) {
                            imageView.setImageDrawable(resource);
                        }

                        @Override
                        protected void onResourceCleared(Drawable drawable) {

                        }
                    });
        } else {
            imageView.setImageResource(placeholder);
        }
    }

    public void loadRoundedImage(String url, ImageView imageView, int radius) {
        if (url != null && !url.isEmpty()) {
            // RoundedCorners takes its radius in pixels. A failure clears the view, and an empty
            // URL leaves it unchanged.
            Glide.with(App.getAppContext()).load(url)
                    .apply(new RequestOptions()
                            .transform(new RoundedCorners(radius))).override(imageView.getWidth(), imageView.getHeight()).into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                @Override
                public void onLoadFailed(Drawable drawable) {
                    imageView.setImageDrawable(null);
                }

                @Override
                protected void onResourceCleared(Drawable drawable) {

                }

                @Override
                public void onResourceReady(Drawable resource,
                              Transition<? super Drawable> transition) {
                    imageView.setImageDrawable(resource);
                }
            });
        }
    }

    public void downloadImage(String fileNameSafeTitleId, String string) {
        // The second argument is the image URL. It is loaded as a bitmap and also passed to
        // saveBitmap as the path that gives the file extension.
        Glide.with(App.getAppContext()).asBitmap().load(string)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                saveBitmap(fileNameSafeTitleId, resource, string);
            }
            @Override
            public void onLoadCleared(Drawable placeholder) {
            }

        });
    }

    public void saveBitmap(String fileNameSafeTitleId, Bitmap bitmap, String path) {
        // Name is the covers directory, the id and the extension after the last "." of the URL.
        // For example id "book42" and ".../cover.png" give "<coversDir>/book42.png". The bytes are
        // JPEG at quality 100 whatever the extension.
        String fileName = AppStorageUtils.getCoversDir() + File.separator + fileNameSafeTitleId
                + path.substring(path.lastIndexOf("."));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(fileName);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (Exception e) {
            // Errors are only printed, so callers get no signal that the file was not written.
            e.printStackTrace();
        }
    }

    public void cancelLoad(String path){
    }
}
