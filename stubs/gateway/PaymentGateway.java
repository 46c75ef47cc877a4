// Stand-in for the payment app/gateway (the UPI apps and PayU), a billing service that is not rebuilt.
// A payment handed to it stays unpaid: only a test's own call to setPaid(true) lets the payer pay the
// orders handed over after it. The portal stand-in asks it whether an order was paid before it credits.
package gateway;

import java.util.HashSet;
import java.util.Set;

public final class PaymentGateway {

    private static final Set<String> paidOrders = new HashSet<>();
    private static boolean payerPays;

    private PaymentGateway() {
    }

    /** For tests only: whether the payer completes the payments handed over from now on. */
    public static synchronized void setPaid(boolean paid) {
        payerPays = paid;
    }

    /** Hands the payment of an order to the payer; answers whether it was paid. */
    public static synchronized boolean pay(String orderId) {
        if (payerPays) {
            paidOrders.add(orderId);
        }
        return paidOrders.contains(orderId);
    }

    /** The gateway's record of an order, as the portal checks it. */
    public static synchronized boolean isPaid(String orderId) {
        return paidOrders.contains(orderId);
    }
}
