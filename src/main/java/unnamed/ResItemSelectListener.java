package unnamed;

/**
 * Receives whatever data object a resource item view reports as selected.
 */
public interface ResItemSelectListener {

    void onItemSelected(Object obj);

}
