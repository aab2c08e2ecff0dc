/*
 * Supplies subscriptions from one mutable list; getSubscriptions returns that same list, so every
 * caller shares its contents.
 */
package app.subscriptions;

import java.util.ArrayList;
import java.util.List;

public final class SubscriptionList implements providers.SubscriptionProvider {
    public final List subscriptions = new ArrayList();

    @Override
    public List getSubscriptions() {
        return subscriptions;
    }
}
