package app.net.params;

import i0.i1;

import l0.m1;

/**
 * fetch takes the full request target as its only argument.
 */
public interface ParamsService {
    @l0.x1.f
    Object fetch(@l0.x1.y String str, e0.s.g<? super m1<i1>> continuation);
}
