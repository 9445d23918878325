/*
 * A plain holder: the renderer's filter type plus a mutable map of its named values, empty until
 * filled.
 */
package unnamed;

import com.calmedex.piprender.renderengine.filters.ImageFilterFactory.TYPE;

import java.util.HashMap;
import java.util.Map;

/**
 * One step of a filter: the kind of step the renderer runs and its values by name (a lookup
 * table's image, a blur size, a blend mode's ordinal, ...).
 */
public class FilterStep {
    public TYPE type;
    public Map<String, Object> values = new HashMap<String, Object>();
}
