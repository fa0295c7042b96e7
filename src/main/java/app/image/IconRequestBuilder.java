/*
 * RequestBuilder subclass that keeps fluent chains typed as IconRequestBuilder. Most methods
 * delegate to the superclass and cast the result back, which works as long as the superclass
 * returns this builder or a copy of the same class. The load variants set the model through the
 * superclass. IconRequestManager creates these builders.
 */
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

public class IconRequestBuilder<TranscodeType> extends RequestBuilder implements Cloneable {

    /**
     * transcodeClass is the resource type the builder produces, for example Bitmap.class when the
     * builder comes from asBitmap.
     */
    public IconRequestBuilder(com.bumptech.glide.Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Returns this after super.addListener, so the chain stays on the same builder.
     */
    @Override
    public RequestBuilder addListener(com.bumptech.glide.request.RequestListener listener) {
        super.addListener(listener);
        return this;
    }

    @Override
    public RequestBuilder apply(com.bumptech.glide.request.BaseRequestOptions requestOptions) {
        // Merges requestOptions into this builder's options and keeps the result typed as
        // IconRequestBuilder.
        return (IconRequestBuilder) super.apply(requestOptions);
    }

    /**
     * Sets the model, then returns whatever apply yields for options built from NONE. This
     * may not be the same object.
     */
    @Override
    public RequestBuilder load(Drawable drawable) {
        super.load((Object) drawable);
        return (IconRequestBuilder) apply(com.bumptech.glide.request.RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE));
    }

    @Override
    public RequestBuilder load(Integer model) {
        // Unlike load(Object), this returns whatever the superclass returns for an Integer model
        // instead of this.
        return (IconRequestBuilder) super.load(model);
    }

    /**
     * The model is set through the superclass. loadString and loadUrl do the same.
     */
    @Override
    public RequestBuilder load(Object model) {
        super.load(model);
        return this;
    }

    @Override
    public IconRequestBuilder<TranscodeType> clone() {
        // The copy is cast back, so clones keep the subclass type and all of its overrides.
        return (IconRequestBuilder) super.clone();
    }

    public IconRequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        // Sets disk caching for this request. load(Drawable) sets NONE through apply instead.
        return (IconRequestBuilder) super.diskCacheStrategy(strategy);
    }

    /**
     * Same assignments as load(Object), but returns the base type q.
     */
    public RequestBuilder loadString(String string) {
        super.load((Object) string);
        return this;
    }

    public IconRequestBuilder<TranscodeType> loadUrl(String url) {
        // Same effect as loadString, but typed as IconRequestBuilder for further chaining.
        super.load((Object) url);
        return this;
    }

    public IconRequestBuilder<TranscodeType> overrideDimensions(int width, int height) {
        // Typed alias of override(width, height); both end in super.override.
        return (IconRequestBuilder) super.override(width, height);
    }

    @Override
    public IconRequestBuilder<TranscodeType> placeholder(int resourceId) {
        // Sets the drawable resource shown while the request is loading.
        return (IconRequestBuilder) super.placeholder(resourceId);
    }

    /**
     * Each option method below declares the base options type but returns the superclass result
     * cast to IconRequestBuilder, so callers can cast it back and keep chaining.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions decode(Class resourceClass) {
        return (IconRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (IconRequestBuilder) super.downsample(strategy);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions optionalCenterCrop() {
        return (IconRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions optionalCircleCrop() {
        return (IconRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions optionalFitCenter() {
        return (IconRequestBuilder) super.optionalFitCenter();
    }

    /**
     * Fixes the target size in pixels for this request.
     */
    @Override
    public com.bumptech.glide.request.BaseRequestOptions override(int width, int height) {
        return (IconRequestBuilder) super.override(width, height);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions priority(Priority priority) {
        return (IconRequestBuilder) super.priority(priority);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions set(Option option, Object value) {
        return (IconRequestBuilder) super.set(option, value);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions signature(Key key) {
        return (IconRequestBuilder) super.signature(key);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions skipMemoryCache(boolean flag) {
        // Passing true keeps this request's result out of Glide's memory cache.
        return (IconRequestBuilder) super.skipMemoryCache(flag);
    }

    @Override
    public IconRequestBuilder<TranscodeType> transform(com.bumptech.glide.load.Transformation transformation) {
        return (IconRequestBuilder) super.transform(transformation);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (IconRequestBuilder) super.useUnlimitedSourceGeneratorsPool(flag);
    }
}
