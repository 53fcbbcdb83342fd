package unnamed;

/** A pending first tap on a custom panel (custom panels are not part of this program). */
public class FirstClickEntity {
}
