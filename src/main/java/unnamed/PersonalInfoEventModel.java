package unnamed;

/** Event on the app bus: the user's profile (e.g. the head picture) changed. */
public class PersonalInfoEventModel {
}
