/*
 * SVGA parse callback that stores the parsed animation in HomeAnimUtils.svgaPlayerA and ignores
 * parse errors.
 */
package app.home;

public final class BackVideoCallback implements com.opensource.svgaplayer.SVGAParser.ParseCompletion {
    @Override // com.opensource.svgaplayer.SVGAParser.ParseCompletion
    public void onError() {
    }

    @Override // com.opensource.svgaplayer.SVGAParser.ParseCompletion
    public void onComplete(com.opensource.svgaplayer.SVGAVideoEntity videoItem) {
        e0.v.c.j.e(videoItem, "videoItem");
        HomeAnimUtils homeAnimUtils = HomeAnimUtils.INSTANCE;
        HomeAnimUtils.svgaPlayerA = videoItem;
    }
}
