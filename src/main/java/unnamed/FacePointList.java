package unnamed;

import java.util.ArrayList;

/**
 * The points that outline a face (a face swap's source face).
 */
public class FacePointList extends ArrayList<FacePoint> {
}
