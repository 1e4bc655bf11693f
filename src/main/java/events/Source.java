package events;

/** Something that delivers events to listeners. */
public interface Source {
}
