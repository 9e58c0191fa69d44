/*
 * Starts a once-a-second countdown on the Timer held in a shared VoiceNotesLists.TimerState. Each
 * tick decrements the hours, minutes and seconds stored in that state. When all three reach zero
 * it clicks the given button on the UI thread, and on every tick it writes the time as HH:MM:SS
 * into timeText. The state is changed on the timer's thread, while views are touched only through
 * runOnUiThread.
 */
package app.callbacks;

import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.pelvatro.VoiceNotesLists;

import java.util.TimerTask;

public class TimerStarter implements Runnable {
    public final VoiceNotesLists.TimerState timerState;
    public final Button button;
    public final TextView timeText;

    public TimerStarter(VoiceNotesLists.TimerState timerState, Button recording, TextView timeDisplay) {
        this.timerState = timerState;
        button = recording;
        timeText = timeDisplay;
    }

    @Override
    public void run() {
        final VoiceNotesLists.TimerState state = timerState;
        final TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // At zero seconds the count wraps to 59 and borrows a minute; minutes already at
                // zero stay at zero unless an hour is left to borrow.
                if (state.seconds <= 0) {
                    state.seconds = 59;
                    if (state.minutes > 0 || state.hours > 0) {
                        state.minutes = state.minutes - 1;
                    }
                } else {
                    state.seconds = state.seconds - 1;
                }

                Log.d("timer", String.valueOf(state.seconds));
                // A borrowed minute can reach -1 only when hours remain, and here an hour is
                // converted, so 1:00:00 becomes 0:59:59 after one tick.
                if (state.minutes < 0 && state.hours > 0) {
                    state.hours = state.hours - 1;
                    state.minutes = 59;
                }

                // The check comes after the decrement, so 0:00:01 triggers the click on its next
                // tick and displays 00:00:00.
                if (state.hours <= 0 && state.minutes <= 0 && state.seconds <= 0) {
                    state.lists.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            button.callOnClick();
                        }
                    });
                }

                final String second = (state.seconds < 10) ? "0" + state.seconds : String.valueOf(state.seconds);

                final String minute = (state.minutes < 10) ? "0" + state.minutes : String.valueOf(state.minutes);

                final String hour = (state.hours < 10) ? "0" + state.hours : String.valueOf(state.hours);

                final String timeDisplay = hour + ":" + minute + ":" + second;

                state.lists.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeText.setText(timeDisplay);
                    }
                });
            }
        };

        try {
            // The task starts with no delay and repeats every 1000 ms. Timer.schedule throws
            // IllegalStateException if the timer was cancelled or the task was already scheduled;
            // the exception is printed and this task never runs.
            timerState.timer.schedule(timerTask, 0, 1000);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }
}
