// Stand-in for Jenkins core: the entries of a select box.
package hudson.util;

import java.util.ArrayList;

public class ListBoxModel extends ArrayList<ListBoxModel.Option> {

    /**
     * Jenkins' Option also has a selected flag; this record does not.
     */
    public record Option(String name, String value) {
    }
}
