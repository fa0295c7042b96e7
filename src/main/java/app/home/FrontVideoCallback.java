package app.home;

/**
 * Keeps the item delivered to b() as HomeAnimUtils.svgaPlayerB; a() does nothing.
 */
public final class FrontVideoCallback implements c0.f.a.o {
    @Override // c0.f.a.o
    public void a() {
    }

    @Override // c0.f.a.o
    public void b(c0.f.a.w videoItem) {
        e0.v.c.j.e(videoItem, "videoItem");
        HomeAnimUtils homeAnimUtils = HomeAnimUtils.INSTANCE;
        HomeAnimUtils.svgaPlayerB = videoItem;
    }
}
