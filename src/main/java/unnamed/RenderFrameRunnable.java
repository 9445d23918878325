/*
 * When run, sets the renderer's video encoder to the one captured at construction. The change
 * happens on whatever thread this is posted to, not when it is built.
 */
package unnamed;

import com.brinedor.tiezhicam.VideoStickerFragment;

import jp.co.cyberagent.android.gpuimage.render.VideoStickerSurfaceRenderer;

/**
 * On the renderer's thread: its frames go to the recorder's video encoder (none: not recording).
 */
public class RenderFrameRunnable implements Runnable {
    final VideoStickerFragment fragment;
    final VideoStickerSurfaceRenderer render;
    final MuxerEncoder encoder;

    public RenderFrameRunnable(VideoStickerFragment fragment, VideoStickerSurfaceRenderer render, MuxerEncoder encoder) {
        this.fragment = fragment;
        this.render = render;
        this.encoder = encoder;
    }

    @Override
    public void run() {
        render.setVideoEncoder(encoder);
    }
}
