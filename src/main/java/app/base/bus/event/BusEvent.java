package app.base.bus.event;

/**
 * Event posted on the EventBus to screens built on EventBusBaseActivity.
 */
public class BusEvent {
}
