package app.home;

/**
 * Keeps the item delivered to b() as HomeAnimUtils.svgaPlayerA; a() does nothing.
 */
public final class BackVideoCallback implements c0.f.a.o {
    @Override // c0.f.a.o
    public void a() {
    }

    @Override // c0.f.a.o
    public void b(c0.f.a.w videoItem) {
        e0.v.c.j.e(videoItem, "videoItem");
        HomeAnimUtils homeAnimUtils = HomeAnimUtils.INSTANCE;
        HomeAnimUtils.svgaPlayerA = videoItem;
    }
}
