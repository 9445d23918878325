package com.calmedex.activity.compose2;

import com.calmedex.activity.FullscreenActivity;

/**
 * The collage screen. Named here because the share screen goes back to it; the collage work
 * writes it.
 */
public class ComposePhotoesActivity2 extends FullscreenActivity {
}
