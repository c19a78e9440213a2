/*
 * Loads each banner picture with Glide, turning the path object into a string and showing
 * default_img until the load finishes.
 */
package com.quavidor.sywl.syd.common.imageLoader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.quavidor.sywl.syd.R;
import com.youth.banner.loader.ImageLoader;

/**
 * The banner's picture loader, through Glide.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // String.valueOf accepts any path object, including null, and turns it into text before
        // Glide loads it.
        Glide.with(context).load(String.valueOf(path)).placeholder(R.drawable.default_img).into(imageView);
    }
}
