// Stand-in for the B4A runtime's Timer: raises <event>_tick every interval on the main looper while enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class Timer {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!enabled) {
                return;
            }
            BA.handler.postDelayed(this, interval);
            ba.raiseEvent(Timer.this, event);
        }
    };

    public void Initialize(BA ba, String eventName, long intervalMs) {
        this.ba = ba;
        this.event = eventName.toLowerCase(BA.cul) + "_tick";
        this.interval = intervalMs;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        BA.handler.removeCallbacks(tick);
        if (enabled) {
            BA.handler.postDelayed(tick, interval);
        }
    }

    public boolean getEnabled() {
        return enabled;
    }

    /** A new interval restarts the count while enabled. */
    public void setInterval(long intervalMs) {
        this.interval = intervalMs;
        setEnabled(enabled);
    }
}
