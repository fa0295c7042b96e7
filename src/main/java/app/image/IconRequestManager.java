package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import c0.b.a.s;
import c0.b.a.x.j;
import c0.b.a.x.q;

/**
 * Manager that hands out IconRequestBuilder in place of the base builder, so requests started here
 * have that type.
 */
public class IconRequestManager extends s {
    public IconRequestManager(c0.b.a.d glide,
                              j lifecycle,
                              q requestManagerTreeNode,
                              Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }

    @Override
    public c0.b.a.q i(Class resourceClass) {
        // Every typed builder from i carries this manager and its stored fields b and c.
        return new IconRequestBuilder<>(b, this, resourceClass, c);
    }

    @Override
    public c0.b.a.q j() {
        return (IconRequestBuilder) i(Bitmap.class).B_2(s.a);
    }

    @Override
    public IconRequestBuilder<Drawable> k() {
        return (IconRequestBuilder) super.k();
    }

    @Override
    public c0.b.a.q m(Object obj) {
        c0.b.a.q builder = k();
        builder.K(obj);
        return (IconRequestBuilder) builder;
    }

    @Override
    public void p(c0.b.a.a0.e requestOptions) {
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
        c0.b.a.q builder = k();
        builder.K(obj);
        return (IconRequestBuilder) builder;
    }
}
