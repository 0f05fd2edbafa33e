package app.calendar;

/**
 * A day with an event on the trip calendar, as yyyyMMdd.
 */
public class EventDateItem {
    /**
     * Stored as one int, yyyy * 10000 + MM * 100 + dd.
     */
    public int eventDate;
}
