/*
 * Tracks a repeating countdown from secondsAtStart and draws its remaining time as text. update()
 * works out the whole seconds left from the wall-clock time since timeStarted and formats them
 * into timeSting. onDraw() paints that text only while the countdown is started. resetCountDown()
 * starts the count, and stopCounting() freezes it.
 */
package com.welsalor.match.it.game.recognize;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welsalor.match.it.main.SView;
import com.welsalor.match.it.sounds.SFX;

public class Countdown {
    private int x, y;
    private int secondsAtStart;
    private long timeStarted;
    private long timeLeft;
    private boolean startedCountdown;
    private boolean stopCounting;
    private String timeSting;
    private Paint paint;

    public Countdown(int x, int y, Paint paint, int secondsAtStart) {

        this.x = x;
        this.y = y;
        this.paint = paint;

        this.secondsAtStart = secondsAtStart;

    }

    public void onDraw(Canvas gamecanvas) {

        // Nothing is drawn before resetCountDown() sets startedCountdown, or when update() has
        // produced an empty string.
        if (startedCountdown && timeSting != null
                && timeSting.contentEquals("") != true)
            gamecanvas.drawText(timeSting, x, y, paint);

    }

    public void update() {

        if (stopCounting != true) {

            long timeNow = System.currentTimeMillis();

            // Until the countdown is started, the display shows the full starting time.
            timeLeft = secondsAtStart;

            if (startedCountdown) {
                long secsCountingUp = (timeNow - timeStarted) / 1000;

                // The count wraps every secondsAtStart seconds. With 30 seconds and 12 elapsed, 12
                // % 30 = 12, so 18 are left. At 31 elapsed, 30 - 1 = 29 are left again.
                if (secondsAtStart == 0)
                    timeLeft = 0;
                else if (secsCountingUp % secondsAtStart != 0)
                    timeLeft = secondsAtStart - secsCountingUp % secondsAtStart;
                else if (secsCountingUp == 0)
                    timeLeft = secondsAtStart;
                else {
                    // On an exact multiple of the period, such as 30 or 60 seconds, time reads
                    // zero and the wrong-answer sound is played on a separate thread.
                    timeLeft = 0;

                    Thread t = new Thread(new Runnable() {
                        public void run() {
                            SFX.play_Wrong3(SView.getSView());
                        }
                    });

                    t.start();

                }

            }

            // Formats minutes and seconds by hand. For example, 65 becomes "1:05" and 75 becomes
            // "1:15" (75 % 60). Values of 180 or more show a blank.
            if (timeLeft < 10)

                timeSting = " 0:0" + timeLeft;

            else if (timeLeft < 60)
                timeSting = " 0:" + timeLeft;
            else if (timeLeft < 70)
                timeSting = "1:0" + timeLeft % 10;
            else if (timeLeft < 120)
                timeSting = "1:" + timeLeft % 60;
            else if (timeLeft < 130)
                timeSting = "2:0" + timeLeft % 10;
            else if (timeLeft < 180)
                timeSting = "2:" + timeLeft % 60;
            else
                timeSting = " ";
        }

    }

    public void initCountdown() {

        startedCountdown = false;
        timeStarted = System.currentTimeMillis();
        timeLeft = secondsAtStart;
        stopCounting = false;

    }

    public void pauseCountDown() {

        startedCountdown = false;

        stopCounting = false;

    }

    /**
     * Only this method sets startedCountdown to true. It restarts the elapsed time from now.
     */
    public void resetCountDown() {

        startedCountdown = true;

        timeStarted = System.currentTimeMillis();

        stopCounting = false;

    }

    public void resetStopCountDown() {

        startedCountdown = false;
        stopCounting = false;

    }

    /**
     * While this flag is set, update() leaves timeLeft and timeSting frozen until an init, pause
     * or reset call clears it.
     */
    public void stopCounting() {
        stopCounting = true;
    }

    public long getTimeLeft() {
        return timeLeft;
    }

    public boolean isStartedCountdown() {
        return startedCountdown;
    }

    public int getSecondsAtStart() {
        return secondsAtStart;
    }

    public void setSecondsAtStart(int secondsAtStart) {
        this.secondsAtStart = secondsAtStart;
    }

}
