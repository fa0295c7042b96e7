/*
 * RequestOptions subclass whose builder methods call the superclass and cast the result to
 * IconRequestOptions, so an options object keeps this type through a chain. IconRequestManager
 * converts any default options it receives into one of these through applyOptions.
 */
package app.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class IconRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    /**
     * Typed form of apply. IconRequestManager.setRequestOptions calls it on a new instance to
     * merge foreign options into it.
     */
    public IconRequestOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (IconRequestOptions) super.apply(options);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions apply(com.bumptech.glide.request.BaseRequestOptions options) {
        return (IconRequestOptions) super.apply(options);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions autoClone() {
        return (IconRequestOptions) super.autoClone();
    }

    @Override
    public IconRequestOptions clone() {
        return (IconRequestOptions) super.clone();
    }

    @Override
    public com.bumptech.glide.request.RequestOptions decode(Class resourceClass) {
        return (IconRequestOptions) super.decode(resourceClass);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (IconRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions downsample(DownsampleStrategy strategy) {
        return (IconRequestOptions) super.downsample(strategy);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions lock() {
        return (IconRequestOptions) super.lock();
    }

    @Override
    public com.bumptech.glide.request.RequestOptions optionalCenterCrop() {
        return (IconRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public com.bumptech.glide.request.RequestOptions optionalCircleCrop() {
        return (IconRequestOptions) super.optionalCircleCrop();
    }

    @Override
    public com.bumptech.glide.request.RequestOptions optionalFitCenter() {
        return (IconRequestOptions) super.optionalFitCenter();
    }

    @Override
    public com.bumptech.glide.request.RequestOptions override(int width, int height) {
        return (IconRequestOptions) super.override(width, height);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions placeholder(int resourceId) {
        return (IconRequestOptions) super.placeholder(resourceId);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions priority(Priority priority) {
        return (IconRequestOptions) super.priority(priority);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions set(Option option, Object value) {
        return (IconRequestOptions) super.set(option, value);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions signature(Key key) {
        return (IconRequestOptions) super.signature(key);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions skipMemoryCache(boolean flag) {
        return (IconRequestOptions) super.skipMemoryCache(flag);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions transform(com.bumptech.glide.load.Transformation transformation) {
        return (IconRequestOptions) super.transform(transformation);
    }

    @Override
    public com.bumptech.glide.request.RequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (IconRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }
}
