package event;

/** Posted when the bound phone number changed. */
public class PhoneEvent {
}
