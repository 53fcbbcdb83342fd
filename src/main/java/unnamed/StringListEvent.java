/*
 * Event that carries either a list of strings or a single text, depending on the constructor used;
 * the other field stays null.
 */
package unnamed;

import java.util.List;

public class StringListEvent {
    private List<String> items;
    private String text;

    public List<String> getItems() {
        return items;
    }

    public String getText() {
        return text;
    }

    public StringListEvent(List<String> items) {
        this.items = items;
    }

    public StringListEvent(String text) {
        this.text = text;
    }
}
