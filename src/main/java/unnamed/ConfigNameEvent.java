/*
 * Event that carries a name string to its receivers.
 */
package unnamed;

public class ConfigNameEvent {
    private String name;
    public ConfigNameEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
