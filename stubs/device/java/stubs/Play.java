package stubs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: launches the game as the phone would and plays the steps given in the system
 * property "steps", printing what is up after each. Steps: tap:X,Y (a stage point, 480x800, y up),
 * back, wait:SECONDS, pause, resume (the app's), ok (confirms the prompt that shows).
 */
@RunWith(RobolectricTestRunner.class)
public class Play {

	@Test
	public void play() {
		Device device = Device.start();
		System.out.println("started\n" + device.describe());
		for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
			String[] parts = step.split("[:,]");
			if (parts[0].equals("tap")) {
				device.tap(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]));
			} else if (parts[0].equals("back")) {
				device.back();
			} else if (parts[0].equals("wait")) {
				device.run(Float.parseFloat(parts[1]));
			} else if (parts[0].equals("pause")) {
				device.pause();
			} else if (parts[0].equals("resume")) {
				device.resume();
			} else if (parts[0].equals("ok")) {
				device.confirm();
			} else if (!step.isEmpty()) {
				throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println("> " + step + "\n" + device.describe());
		}
	}
}
