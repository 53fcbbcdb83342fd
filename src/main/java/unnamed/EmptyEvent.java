package unnamed;

/** An event without payload (EventSender.postEmpty). */
public class EmptyEvent {
}
