package unnamed;

/**
 * The buttons of a SimpleDialogFragment: the positive one (download) and the negative one.
 */
public interface DialogCallback {
    void onDownloadClick();

    void onDialogDismiss();
}
