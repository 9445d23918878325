/*
 * A plain holder read from the library list: a title and its sections, with the section list
 * starting empty rather than null.
 */
package unnamed;

import java.util.ArrayList;

/** A top-level group of the library list, holding sections of one material type each. */
public class OnlineCategory {
    public String title;
    public ArrayList<OnlineResSection> sections = new ArrayList<OnlineResSection>();
}
