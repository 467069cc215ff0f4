package stubs;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the games service, which can't be had here: it keeps the scores submitted on this
 * device and shows them, best first, as the leaderboard in the log.
 */
public class GamesService {

	private static final String TAG = "GamesService";
	private final List<Long> scores = new ArrayList<Long>();

	public void submitScore(long score) {
		scores.add(score);
		Log.i(TAG, "score submitted: " + score);
	}

	public void showLeaderboard() {
		Collections.sort(scores, Collections.reverseOrder());
		Log.i(TAG, "leaderboard: " + scores);
	}
}
