/*
 * Result callbacks for a font download; onSuccess carries the new font's resource id.
 */
package unnamed;

public interface FontDownloadListener2 {

    void onStart();

    void onFailure();

    void onSuccess(int id);
}
