/*
 * Runs the countdown loop for the talent page. While the activity reports it is running, it
 * subtracts AppStatusManager's server time from the end time and formats the rest as days plus
 * zero-padded hours, minutes and seconds. It sends that text to the activity's handler as message
 * 100 about once a second. When time has run out, it calls stopRunning and sends an all-zero text.
 * It blocks in a sleep loop, so run() must not be called on the UI thread.
 */
package unnamed;

import android.os.Message;

import com.jalsania.wenta.roadoftalent.RoadOfTalentActivity;
import com.education.b.tools.R;

public final class RoadOfTalentCountdownTask implements Runnable {
	private RoadOfTalentActivity activity;
	private final long endTime;

	public RoadOfTalentCountdownTask(RoadOfTalentActivity activity, long endTime) {
		this.activity = activity;
		this.endTime = endTime;
	}

	@Override
	public void run() {
		while (RoadOfTalentActivity.isRunning(activity)) {
			long remainTime = endTime - AppStatusManager.getInstance().getServerTime();
			String leftTimeString;

			if (remainTime > 0) {
				// Each unit subtracts the larger units already counted. For example, 90,061,000 ms
				// gives 1 day, 25-24=1 hour, 1501-1440-60=1 minute and 90061-86400-3600-60=1
				// second, shown as 1, 01, 01, 01.
				long days = remainTime / (1000 * 60 * 60 * 24);
				long hours = remainTime / (1000 * 60 * 60) - days * 24;
				long minutes = remainTime / (1000 * 60) - days * 24 * 60 - hours * 60;
				long seconds = remainTime / 1000 - days * 24 * 60 * 60 - hours * 60 * 60 - minutes * 60;

				String sDays = String.valueOf(days);
				String sHours = String.valueOf(hours);
				String sMinutes = String.valueOf(minutes);
				String sSeconds = String.valueOf(seconds);

				// Days are left unpadded; the other three units get a leading zero below 10.
				if (hours < 10) {
					sHours = "0" + String.valueOf(hours);
				}

				if (minutes < 10) {
					sMinutes = "0" + String.valueOf(minutes);
				}

				if (seconds < 10) {
					sSeconds = "0" + String.valueOf(seconds);
				}

				leftTimeString = activity.getResources().getString(R.string.text_road_of_talent_remain_time, sDays, sHours, sMinutes, sSeconds);
			} else {
				// The all-zero text is still sent on this pass; whether the loop ends depends on
				// what isRunning returns next.
				RoadOfTalentActivity.stopRunning(activity, false);

				leftTimeString = activity.getResources().getString(R.string.text_road_of_talent_remain_time, "0", "00", "00", "00");
			}

			Message msg = activity.handler.obtainMessage();
			msg.what = 100;
			msg.obj = leftTimeString;
			activity.handler.sendMessage(msg);

			// An interrupt only prints the stack trace, and the loop keeps going while isRunning
			// is true.
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
