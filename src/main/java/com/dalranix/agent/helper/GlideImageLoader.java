/*
 * Adapts Glide to the qiyukf Unicorn image loader interfaces. Static images are decoded to bitmaps
 * and handed to a listener, while GIFs load straight into a given ImageView. Both paths show
 * ic_place_holder while loading and on error.
 */
package com.dalranix.agent.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.dalranix.agent.R;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornGifImageLoader;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import java.io.Serializable;

public class GlideImageLoader implements UnicornImageLoader, UnicornGifImageLoader, Serializable {

    private Context mContext;

    public GlideImageLoader(Context context) {
        // Keeping the application context ties Glide requests to the app lifetime rather than to
        // an Activity.
        this.mContext = context.getApplicationContext();
    }

    @Override
    @Nullable
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }
    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        int overrideWidth = Target.SIZE_ORIGINAL;
        int overrideHeight = Target.SIZE_ORIGINAL;
        // Both sizes must be positive to override; for example, 200x0 keeps SIZE_ORIGINAL for both
        // and loads the image at full size.
        if (width > 0 && height > 0) {
            overrideWidth = width;
            overrideHeight = height;
        }
        Glide.with(mContext)
                .asBitmap()
                .load(uri)
                .placeholder(R.mipmap.ic_place_holder)
                .error(R.mipmap.ic_place_holder)
                .into(new CustomTarget<Bitmap>(overrideWidth, overrideHeight) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // With a null listener the decoded bitmap is simply dropped.
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }
                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        if (listener != null) {
                            listener.onLoadFailed(null);
                        }
                    }
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }
    @Override
    public void loadGifImage(String uri, ImageView imageView, String mimeType) {
        // A null uri or mimeType leaves the view untouched; otherwise mimeType is not read and the
        // load is always done as a GIF.
        if (uri == null || mimeType == null) {
            return;
        }
        Glide.with(mContext)
                .asGif()
                .load(uri)
                .placeholder(R.mipmap.ic_place_holder)
                .error(R.mipmap.ic_place_holder)
                .into(imageView);
    }
}
