/*
 * Event that carries a password string to its receivers.
 */
package unnamed;

public class ConfigPasswordEvent {
    private String password;
    public ConfigPasswordEvent(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
