/*
 * Listener told which scene was picked, given by its string resource id.
 */
package unnamed;

/**
 * Told which scene of the scene strip was picked, by its string resource id.
 */
public interface SceneScrollCallback {
    void onItemSelected(int sceneId);
}
