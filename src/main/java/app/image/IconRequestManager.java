/*
 * RequestManager subclass that hands out IconRequestBuilder instances and stores its default
 * options only as IconRequestOptions. The typed helpers all go through as, so each builder carries
 * this manager.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public class IconRequestManager extends RequestManager {
    public IconRequestManager(com.bumptech.glide.Glide glide,
                              Lifecycle lifecycle,
                              RequestManagerTreeNode requestManagerTreeNode,
                              Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public com.bumptech.glide.RequestBuilder as(Class resourceClass) {
        // Every typed builder from as carries this manager and its stored glide and context.
        return new IconRequestBuilder<>(glide, this, resourceClass, context);
    }

    @Override
    public com.bumptech.glide.RequestBuilder asBitmap() {
        // Builds a Bitmap builder, then applies locked options that set the decode type to Bitmap.
        return (IconRequestBuilder) as(Bitmap.class).apply(com.bumptech.glide.request.RequestOptions.decodeTypeOf(Bitmap.class).lock());
    }

    @Override
    public IconRequestBuilder<Drawable> asDrawable() {
        // The superclass asDrawable goes through as(Drawable.class), which here yields an
        // IconRequestBuilder, so the cast holds.
        return (IconRequestBuilder) super.asDrawable();
    }

    @Override
    public com.bumptech.glide.RequestBuilder load(Object obj) {
        // The model is set on a new Drawable builder. IconRequestBuilder.load(Object) returns that
        // same builder.
        com.bumptech.glide.RequestBuilder builder = asDrawable();
        builder.load(obj);
        return (IconRequestBuilder) builder;
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        // Default options are always kept as IconRequestOptions
        if (requestOptions instanceof IconRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Any other options are copied onto a fresh IconRequestOptions. For example, plain
            // RequestOptions from the caller become an IconRequestOptions with the same settings.
            super.setRequestOptions(new IconRequestOptions().applyOptions(requestOptions));
        }
    }

    /**
     * Same as load(Object) but returns the typed builder.
     */
    public IconRequestBuilder<Drawable> loadDrawable(Object obj) {
        com.bumptech.glide.RequestBuilder builder = asDrawable();
        builder.load(obj);
        return (IconRequestBuilder) builder;
    }
}
