package stubs;

import android.util.Log;

/**
 * Stand-in for the billing service, which can't be had here. It charges nothing and answers every
 * payment unpaid; only a test's own call to setPaid makes it answer paid.
 */
public class BillingService {

	public interface Listener {
		void onBillingFinish(boolean paid, int diamonds, String from);
	}

	private static final String TAG = "BillingService";
	private static boolean paid;
	private final Listener listener;
	private int item;

	public BillingService(Listener listener) {
		this.listener = listener;
	}

	public static void setPaid(boolean paid) {
		BillingService.paid = paid;
	}

	public void order(int item) {
		this.item = item;
		Log.i(TAG, "order item " + item);
	}

	public void pay(int diamonds, String from) {
		Log.i(TAG, "pay for " + diamonds + " diamonds, item " + item + ", from " + from + ": " + (paid ? "paid" : "unpaid"));
		listener.onBillingFinish(paid, diamonds, from);
	}
}
