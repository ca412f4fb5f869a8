// Stand-in for App Inventor's Clock, written for this app: raises Timer on its screen every
// second, on the main thread, from its creation until the screen is destroyed.
package com.google.appinventor.components.runtime;

import android.os.Handler;
import android.os.Looper;

public class Clock implements Component
{
  /**
   * Fixed in this stub; App Inventor's Clock sets the period through TimerInterval.
   */
  private static final long TIMER_INTERVAL = 1000;

  public Clock(final Form form)
  {
    final Handler handler = new Handler(Looper.getMainLooper());
    handler.postDelayed(new Runnable()
    {
      public void run()
      {
        if (form.isDestroyed())
          return;
        handler.postDelayed(this, TIMER_INTERVAL);
        form.raiseEvent(Clock.this, "Timer");
      }
    }, TIMER_INTERVAL);
  }
}
