/*
 * Callback with a single no-argument hook that an implementer supplies and callers invoke.
 */
package gartevia.plantcare.com.interfaces;

public interface SubscriptionInterface {
    void subscription();
}
