/*
 * Removes a subscriber from the default EventBus by working directly on the bus's internal maps
 * rather than through its own unregister call. Under the bus's lock it takes each event type the
 * subscriber registered for and strips that subscriber's subscriptions from the type's list. It
 * then forgets the subscriber.
 */
package app.event;

import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscription;

public final class EventBusHelper
{
    // Unregisters the subscriber from the default EventBus and deactivates its subscriptions.
    public static final void unregister(Object subscriber)
    {
        EventBus eventBus = EventBus.getDefault();
        // Locking on the bus keeps these map edits from interleaving with other registrations on
        // the same instance.
        synchronized (eventBus)
        {
            List list = (List) eventBus.typesBySubscriber.get(subscriber);
            if (list != null)
            {
                Iterator iterator = list.iterator();
                while (iterator.hasNext())
                {
                    Class eventType = (Class) iterator.next();
                    List list1 = (List) eventBus.subscriptionsByEventType.get(eventType);
                    if (list1 != null)
                    {
                        int size = list1.size();
                        for (int i = 0; i < size; i++)
                        {
                            Subscription subscription = (Subscription) list1.get(i);
                            if (subscription.subscriber == subscriber)
                            {
                                // Marking the subscription inactive lets code still holding a
                                // reference to it see that it was removed.
                                subscription.active = false;
                                list1.remove(i);
                                // Stepping back rechecks the element that shifted into slot i: for
                                // [A, B, A] and subscriber A, removals happen at i=0 and then at
                                // i=1 of [B, A].
                                i--;
                                size--;
                            }
                        }
                    }
                }
                eventBus.typesBySubscriber.remove(subscriber);
            }
            else
            {
                // An unknown subscriber only logs a warning and nothing is thrown.
                eventBus.logger.log(Level.WARNING, "Subscriber to unregister was not registered before: " + subscriber.getClass());
            }
        }
    }
}
