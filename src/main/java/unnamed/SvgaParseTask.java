package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Both kinds pass input to parser.g. Kind 1 takes the parser and callback from a c0.f.a.r, kind 0
 * from a c0.f.a.q, and the source must match the kind.
 */
public final class SvgaParseTask extends e0.v.c.k implements e0.v.b.a {

    public final Object source;
    public final Object input;

    public final int kind;

    @Override
    public final Object b() {
        switch(kind) {
            case 1: {
                e0.v.c.j.f("SVGAParser", "tag");
                e0.v.c.j.f("decode from input stream, inflate end", "msg");
                c0.f.a.r decoder = (c0.f.a.r) this.source;
                c0.f.a.u parser = decoder.a;
                c0.f.a.w parsedInput = (c0.f.a.w) this.input;
                c0.f.a.o callback = decoder.d_2;
                AtomicInteger counter = c0.f.a.u.a;
                parser.g(parsedInput, callback);
                return e0.o.a;
            }
            case 0: {
                e0.v.c.j.f("SVGAParser", "tag");
                e0.v.c.j.f("Input.prepare success", "msg");
                c0.f.a.q preparer = (c0.f.a.q) this.source;
                c0.f.a.u parser = preparer.a;
                c0.f.a.w parsedInput = (c0.f.a.w) this.input;
                c0.f.a.o callback = preparer.d;
                AtomicInteger counter = c0.f.a.u.a;
                parser.g(parsedInput, callback);
                return e0.o.a;
            }
            default: throw null;
        }
    }

    /**
     * The second argument becomes input and the third becomes source. Swapping them makes the
     * casts in b() fail.
     */
    public SvgaParseTask(int n,
                         Object parsedSvga,
                         Object svgaDecoder) {
        super(0);
        this.kind = n;
        this.input = parsedSvga;
        this.source = svgaDecoder;
    }
}
