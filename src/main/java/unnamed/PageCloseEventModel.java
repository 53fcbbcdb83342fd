package unnamed;

/** Event on the app bus that closes the group-creation pages (subscribers: PageCloseEvent). */
public class PageCloseEventModel {
}
