package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Manager that hands out IconRequestBuilder in place of the base builder, so requests started here
 * have that type.
 */
public class IconRequestManager extends RequestManager {
    public IconRequestManager(com.bumptech.glide.Glide glide,
                              Lifecycle lifecycle,
                              RequestManagerTreeNode requestManagerTreeNode,
                              Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public com.bumptech.glide.RequestBuilder i(Class resourceClass) {
        // Every typed builder from i carries this manager and its stored fields b and c.
        return new IconRequestBuilder<>(b, this, resourceClass, c);
    }

    @Override
    public com.bumptech.glide.RequestBuilder j() {
        return (IconRequestBuilder) i(Bitmap.class).B_2(RequestManager.a);
    }

    @Override
    public IconRequestBuilder<Drawable> k() {
        return (IconRequestBuilder) super.k();
    }

    @Override
    public com.bumptech.glide.RequestBuilder m(Object obj) {
        com.bumptech.glide.RequestBuilder builder = k();
        builder.K(obj);
        return (IconRequestBuilder) builder;
    }

    @Override
    public void p(com.bumptech.glide.request.RequestOptions requestOptions) {
        // Default options are always kept as IconRequestOptions
        if (requestOptions instanceof IconRequestOptions) {
            super.p(requestOptions);
        } else {
            // Options of another class are copied onto a new IconRequestOptions before storing.
            super.p(new IconRequestOptions().applyOptions(requestOptions));
        }
    }

    /**
     * Same as m(Object) but returns the typed builder.
     */
    public IconRequestBuilder<Drawable> loadDrawable(Object obj) {
        com.bumptech.glide.RequestBuilder builder = k();
        builder.K(obj);
        return (IconRequestBuilder) builder;
    }
}
