package app.image;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Each override delegates and casts, so the chain fails fast if a call stops yielding an
 * IconRequestOptions.
 */
public final class IconRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {
    /**
     * Copies options onto this instance. IconRequestManager uses it to wrap default options of
     * another class.
     */
    public IconRequestOptions applyOptions(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (IconRequestOptions) super.b(options);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions b(com.bumptech.glide.request.BaseRequestOptions options) {
        return (IconRequestOptions) super.b(options);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions c() {
        return (IconRequestOptions) super.c();
    }

    @Override
    public Object clone() {
        return (IconRequestOptions) super.d_3();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions d_3() {
        return (IconRequestOptions) super.d_3();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions e(Class resourceClass) {
        return (IconRequestOptions) super.e(resourceClass);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions f(DiskCacheStrategy strategy) {
        return (IconRequestOptions) super.f(strategy);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions g(DownsampleStrategy strategy) {
        return (IconRequestOptions) super.g(strategy);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions i() {
        // Unlike the others, this sets field y itself and skips the superclass method.
        y = true;
        return this;
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions j() {
        return (IconRequestOptions) super.j();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions l() {
        return (IconRequestOptions) super.l();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions m() {
        return (IconRequestOptions) super.m();
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions o(int width, int height) {
        return (IconRequestOptions) super.o(width, height);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions p(int resourceId) {
        return (IconRequestOptions) super.p(resourceId);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions q(Priority priority) {
        return (IconRequestOptions) super.q(priority);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions s(Option option, Object value) {
        return (IconRequestOptions) super.s(option, value);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions t(Key key) {
        return (IconRequestOptions) super.t(key);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions u(boolean flag) {
        return (IconRequestOptions) super.u(flag);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions v(com.bumptech.glide.load.Transformation transformation) {
        // Goes through w with true instead of a plain super call.
        return (IconRequestOptions) w(transformation, true);
    }

    @Override
    public com.bumptech.glide.request.BaseRequestOptions z(boolean flag) {
        return (IconRequestOptions) super.z(flag);
    }
}
