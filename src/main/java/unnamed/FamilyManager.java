/*
 * Holds a single shared CurrentHomeManager under this name, reached through getInstance.
 */
package unnamed;

/** Another name of {@link CurrentHomeManager}. */
public class FamilyManager extends CurrentHomeManager {

    private static final FamilyManager INSTANCE = new FamilyManager();

    public static FamilyManager getInstance() {
        return INSTANCE;
    }
}
