/*
 * Calls g on an SVGAParser with an SVGAVideoEntity and a ParseCompletion callback, reading both
 * the parser and the callback from the stored source object. Kind 1 expects source to be a
 * c0.f.a.r and reads its a and d_2. Kind 0 expects a c0.f.a.q and reads its a and d. Each kind
 * first passes the tag "SVGAParser" and a fixed message to e0.v.c.j.f.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SvgaParseTask extends Lambda implements Function0 {

    public final Object source;
    public final Object input;

    public final int kind;

    @Override
    public final Object invoke() {
        switch(kind) {
            case 1: {
                e0.v.c.j.f("SVGAParser", "tag");
                e0.v.c.j.f("decode from input stream, inflate end", "msg");
                c0.f.a.r decoder = (c0.f.a.r) this.source;
                com.opensource.svgaplayer.SVGAParser parser = decoder.a;
                com.opensource.svgaplayer.SVGAVideoEntity parsedInput = (com.opensource.svgaplayer.SVGAVideoEntity) this.input;
                com.opensource.svgaplayer.SVGAParser.ParseCompletion callback = decoder.d_2;
                AtomicInteger counter = com.opensource.svgaplayer.SVGAParser.a;
                parser.g(parsedInput, callback);
                return Unit.INSTANCE;
            }
            case 0: {
                e0.v.c.j.f("SVGAParser", "tag");
                e0.v.c.j.f("Input.prepare success", "msg");
                c0.f.a.q preparer = (c0.f.a.q) this.source;
                com.opensource.svgaplayer.SVGAParser parser = preparer.a;
                com.opensource.svgaplayer.SVGAVideoEntity parsedInput = (com.opensource.svgaplayer.SVGAVideoEntity) this.input;
                com.opensource.svgaplayer.SVGAParser.ParseCompletion callback = preparer.d;
                AtomicInteger counter = com.opensource.svgaplayer.SVGAParser.a;
                parser.g(parsedInput, callback);
                return Unit.INSTANCE;
            }
            default: throw null;
        }
    }

    /**
     * Parameters arrive as kind, then the SVGAVideoEntity, then the object holding the parser and
     * callback; parsedSvga goes to input and svgaDecoder goes to source.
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
