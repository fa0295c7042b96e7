package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import c0.b.a.i;
import c0.b.a.q;
import c0.b.a.s;
import c0.b.a.w.m;
import c0.b.a.w.p;
import c0.b.a.w.w.x;
import c0.b.a.w.y.d.u;

/**
 * Builder whose overrides cast results back to IconRequestBuilder, so chained calls keep this
 * type. A result of another class fails with ClassCastException.
 */
public class IconRequestBuilder<TranscodeType> extends q implements Cloneable {

    public IconRequestBuilder(c0.b.a.d glide, s requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Returns this after super.A, so the chain stays on the same builder.
     */
    @Override
    public q A(c0.b.a.a0.d listener) {
        super.A(listener);
        return this;
    }

    @Override
    public q B_2(c0.b.a.a0.a requestOptions) {
        return (IconRequestBuilder) super.B_2(requestOptions);
    }

    /**
     * Sets the model fields, then returns whatever B_2 yields for options built from x.a_3. This
     * may not be the same object.
     */
    @Override
    public q I(Drawable drawable) {
        K = drawable;
        N = true;
        return (IconRequestBuilder) B_2(c0.b.a.a0.e.A(x.a_3));
    }

    @Override
    public q J(Integer model) {
        return (IconRequestBuilder) super.J(model);
    }

    /**
     * K and N are assigned directly rather than through the superclass. loadString and loadUrl do
     * the same.
     */
    @Override
    public q K(Object model) {
        K = model;
        N = true;
        return this;
    }

    @Override
    public IconRequestBuilder<TranscodeType> clone() {
        return (IconRequestBuilder) super.clone();
    }

    public IconRequestBuilder<TranscodeType> diskCacheStrategy(x strategy) {
        return (IconRequestBuilder) super.f(strategy);
    }

    /**
     * Same assignments as K(Object), but returns the base type q.
     */
    public q loadString(String string) {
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
    public c0.b.a.a0.a b(c0.b.a.a0.a requestOptions) {
        return (IconRequestBuilder) super.B_2(requestOptions);
    }

    /**
     * d_3 goes through clone(), so copying by either name yields an IconRequestBuilder.
     */
    @Override
    public c0.b.a.a0.a d_3() {
        return clone();
    }

    @Override
    public c0.b.a.a0.a e(Class resourceClass) {
        return (IconRequestBuilder) super.e(resourceClass);
    }

    @Override
    public c0.b.a.a0.a f(x strategy) {
        return (IconRequestBuilder) super.f(strategy);
    }

    @Override
    public c0.b.a.a0.a g(u strategy) {
        return (IconRequestBuilder) super.g(strategy);
    }

    @Override
    public c0.b.a.a0.a j() {
        return (IconRequestBuilder) super.j();
    }

    @Override
    public c0.b.a.a0.a l() {
        return (IconRequestBuilder) super.l();
    }

    @Override
    public c0.b.a.a0.a m() {
        return (IconRequestBuilder) super.m();
    }

    @Override
    public c0.b.a.a0.a o(int width, int height) {
        return (IconRequestBuilder) super.o(width, height);
    }

    @Override
    public c0.b.a.a0.a q(i priority) {
        return (IconRequestBuilder) super.q(priority);
    }

    @Override
    public c0.b.a.a0.a s(p option, Object value) {
        return (IconRequestBuilder) super.s(option, value);
    }

    @Override
    public c0.b.a.a0.a t(m key) {
        return (IconRequestBuilder) super.t(key);
    }

    @Override
    public c0.b.a.a0.a u(boolean flag) {
        return (IconRequestBuilder) super.u(flag);
    }

    @Override
    public c0.b.a.a0.a v(c0.b.a.w.u transformation) {
        // Goes through w with true instead of a plain super call.
        return (IconRequestBuilder) w(transformation, true);
    }

    @Override
    public c0.b.a.a0.a z(boolean flag) {
        return (IconRequestBuilder) super.z(flag);
    }
}
