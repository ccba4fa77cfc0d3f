/*
 * Shows elapsed time as text. updateText() subtracts base from elapsedRealtime and formats the
 * result, and a self-reposting Runnable calls it while running. start() and stop() only add or
 * remove that Runnable, so base is untouched and a restart keeps counting from the same base.
 * reset() moves base to now. The tick listener fires from updateText() and is keyed to
 * lastTickSecond.
 */
package com.galvovex.game.widget.chronometer;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * Chronometer whose text is the time since base (an elapsedRealtime value), as "mm:ss.cc" when
 * centiseconds are shown. The tick listener runs once per whole second while running.
 */
public class ChronometerWithMillis extends TextView {
    private long base;
    private boolean running;
    private boolean showCentiseconds;
    private boolean showHours;
    /**
     * Whole second of the last listener call; -1 makes the first update after start() call the
     * listener.
     */
    private long lastTickSecond = -1;
    private OnChronometerTickListener onChronometerTickListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateText();
            // Reposts every 10 ms when centiseconds are shown, else every second. The delay is
            // read on each run, so a change to the setting applies from the next tick.
            postDelayed(this, showCentiseconds ? 10 : 1000);
        }
    };

    public ChronometerWithMillis(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBase(SystemClock.elapsedRealtime());
    }

    public void setShowCentiseconds(boolean showCentiseconds, boolean showHours) {
        this.showCentiseconds = showCentiseconds;
        this.showHours = showHours;
        updateText();
    }

    public void setBase(long base) {
        this.base = base;
        updateText();
    }

    public void start() {
        running = true;
        // Removing first keeps one tick chain when start() is called while already running.
        removeCallbacks(tick);
        post(tick);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    /**
     * Stops and shows zero.
     */
    public void reset() {
        stop();
        setBase(SystemClock.elapsedRealtime());
    }

    public boolean isRunning() {
        return running;
    }

    public void setOnChronometerTickListener(OnChronometerTickListener listener) {
        onChronometerTickListener = listener;
    }

    private void updateText() {
        long time = SystemClock.elapsedRealtime() - base;
        // Example: time 3,723,456 ms gives "01:02:03" with hours, or "62:03" without them, since
        // minutes then count past 59. Centiseconds add ".45".
        String text = showHours
                ? String.format(Locale.getDefault(), "%02d:%02d:%02d", time / 3600000, time % 3600000 / 60000, time % 60000 / 1000)
                : String.format(Locale.getDefault(), "%02d:%02d", time / 60000, time % 60000 / 1000);
        if (showCentiseconds) {
            text += String.format(Locale.getDefault(), ".%02d", time % 1000 / 10);
        }
        setText(text);
        // The listener fires only while running and only when the whole second changes, even
        // though text updates every 10 ms.
        if (running && time / 1000 != lastTickSecond) {
            lastTickSecond = time / 1000;
            if (onChronometerTickListener != null) {
                onChronometerTickListener.onChronometerTick(this);
            }
        }
    }

    public interface OnChronometerTickListener {
        void onChronometerTick(ChronometerWithMillis chronometer);
    }
}
