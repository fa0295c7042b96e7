package app.image;

import c0.b.a.i;
import c0.b.a.w.m;
import c0.b.a.w.p;
import c0.b.a.w.w.x;
import c0.b.a.w.y.d.u;

/**
 * Each override delegates and casts, so the chain fails fast if a call stops yielding an
 * IconRequestOptions.
 */
public final class IconRequestOptions extends c0.b.a.a0.e implements Cloneable {
    /**
     * Copies options onto this instance. IconRequestManager uses it to wrap default options of
     * another class.
     */
    public IconRequestOptions applyOptions(c0.b.a.a0.a<?> options) {
        return (IconRequestOptions) super.b(options);
    }

    @Override
    public c0.b.a.a0.a b(c0.b.a.a0.a options) {
        return (IconRequestOptions) super.b(options);
    }

    @Override
    public c0.b.a.a0.a c() {
        return (IconRequestOptions) super.c();
    }

    @Override
    public Object clone() {
        return (IconRequestOptions) super.d_3();
    }

    @Override
    public c0.b.a.a0.a d_3() {
        return (IconRequestOptions) super.d_3();
    }

    @Override
    public c0.b.a.a0.a e(Class resourceClass) {
        return (IconRequestOptions) super.e(resourceClass);
    }

    @Override
    public c0.b.a.a0.a f(x strategy) {
        return (IconRequestOptions) super.f(strategy);
    }

    @Override
    public c0.b.a.a0.a g(u strategy) {
        return (IconRequestOptions) super.g(strategy);
    }

    @Override
    public c0.b.a.a0.a i() {
        // Unlike the others, this sets field y itself and skips the superclass method.
        y = true;
        return this;
    }

    @Override
    public c0.b.a.a0.a j() {
        return (IconRequestOptions) super.j();
    }

    @Override
    public c0.b.a.a0.a l() {
        return (IconRequestOptions) super.l();
    }

    @Override
    public c0.b.a.a0.a m() {
        return (IconRequestOptions) super.m();
    }

    @Override
    public c0.b.a.a0.a o(int width, int height) {
        return (IconRequestOptions) super.o(width, height);
    }

    @Override
    public c0.b.a.a0.a p(int resourceId) {
        return (IconRequestOptions) super.p(resourceId);
    }

    @Override
    public c0.b.a.a0.a q(i priority) {
        return (IconRequestOptions) super.q(priority);
    }

    @Override
    public c0.b.a.a0.a s(p option, Object value) {
        return (IconRequestOptions) super.s(option, value);
    }

    @Override
    public c0.b.a.a0.a t(m key) {
        return (IconRequestOptions) super.t(key);
    }

    @Override
    public c0.b.a.a0.a u(boolean flag) {
        return (IconRequestOptions) super.u(flag);
    }

    @Override
    public c0.b.a.a0.a v(c0.b.a.w.u transformation) {
        // Goes through w with true instead of a plain super call.
        return (IconRequestOptions) w(transformation, true);
    }

    @Override
    public c0.b.a.a0.a z(boolean flag) {
        return (IconRequestOptions) super.z(flag);
    }
}
