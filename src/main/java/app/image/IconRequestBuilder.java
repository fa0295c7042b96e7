package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Builder whose overrides cast results back to IconRequestBuilder, so chained calls keep this
 * type. A result of another class fails with ClassCastException.
 */
public class IconRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {

    public IconRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Returns this after super.A, so the chain stays on the same builder.
     */
    @Override
    public RequestBuilder A(com.bumptech.glide.request.RequestListener listener) {
        super.A(listener);
        return this;
    }

    @Override
    public RequestBuilder B_2(com.bumptech.glide.request.BaseRequestOptions requestOptions) {
        return (IconRequestBuilder) super.B_2(requestOptions);
    }

    /**
     * Sets the model fields, then returns whatever B_2 yields for options built from x.a_3. This
     * may not be the same object.
     */
    @Override
    public RequestBuilder I(Drawable drawable) {
        K = drawable;
        N = true;
        return (IconRequestBuilder) B_2(com.bumptech.glide.request.RequestOptions.A(DiskCacheStrategy.a_3));
    }

    @Override
    public RequestBuilder J(Integer model) {
        return (IconRequestBuilder) super.J(model);
    }

    /**
     * K and N are assigned directly rather than through the superclass. loadString and loadUrl do
     * the same.
     */
    @Override
    public RequestBuilder K(Object model) {
        K = model;
        N = true;
        return this;
    }

    @Override
    public IconRequestBuilder<TranscodeType> clone() {
        return (IconRequestBuilder) super.clone();
    }

    public IconRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        return (IconRequestBuilder) super.f(strategy);
    }

    /**
     * Same assignments as K(Object), but returns the base type q.
     */
    public RequestBuilder loadString(String string) {
        K = string;
        N = true;
        return this;
    }

    public IconRequestBuilder<TranscodeType> loadUrl(String url) {
        K = url;
        N = true;
        return this;
    }

    public IconRequestBuilder<TranscodeType> overrideDimensions(int width, int height) {
        return (IconRequestBuilder) super.o(width, height);
    }

    @Override
    public IconRequestBuilder<TranscodeType> p(int resourceId) {
        return (IconRequestBuilder) super.p(resourceId);
    }

    /**
     * b routes to B_2, so both entry points apply options the same way.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions b(com.bumptech.glide.request.BaseRequestOptions requestOptions) {
        return (IconRequestBuilder) super.B_2(requestOptions);
    }

    /**
     * d_3 goes through clone(), so copying by either name yields an IconRequestBuilder.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions d_3() {
        return clone();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions e(Class resourceClass) {
        return (IconRequestBuilder) super.e(resourceClass);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions f(DiskCacheStrategy strategy) {
        return (IconRequestBuilder) super.f(strategy);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions g(DownsampleStrategy strategy) {
        return (IconRequestBuilder) super.g(strategy);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions j() {
        return (IconRequestBuilder) super.j();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions l() {
        return (IconRequestBuilder) super.l();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions m() {
        return (IconRequestBuilder) super.m();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions o(int width, int height) {
        return (IconRequestBuilder) super.o(width, height);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions q(Priority priority) {
        return (IconRequestBuilder) super.q(priority);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions s(Option option, Object value) {
        return (IconRequestBuilder) super.s(option, value);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions t(Key key) {
        return (IconRequestBuilder) super.t(key);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions u(boolean flag) {
        return (IconRequestBuilder) super.u(flag);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions v(com.bumptech.glide.load.Transformation transformation) {
        // Goes through w with true instead of a plain super call.
        return (IconRequestBuilder) w(transformation, true);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions z(boolean flag) {
        return (IconRequestBuilder) super.z(flag);
    }
}
