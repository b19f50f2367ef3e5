package scramble.game;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

/**
 * Only active on desktop; it compares each finished interval's touch sum with the sums from
 * earlier slots.
 */
public class TouchMonitor
{
    // The length of one interval over which touches are accumulated
    private static final int INTERVAL = 60000 * 4;

    // Slot index of the interval currently being accumulated
    private byte slot;
    private float currentSum;

    // Touch sums of the previous intervals, one per slot
    private final float[] sum = new float[5];

    /**
     * Continuously monitor touch coordinates, return true if repeating pattern
     * is found
     */
    public boolean isRepeatingPattern(float x, float y)
    {
        if (Gdx.app.getType() != Application.ApplicationType.Desktop) return false;

        boolean repeating = false;
        // Intervals last 4 minutes and cycle through 5 slots, e.g. 10 minutes gives interval 2,
        // slot 2.
        byte now = (byte) ((System.currentTimeMillis() / INTERVAL) % sum.length);
        if (now != slot)
        {
            // Compare with similarity testing
            if (currentSum >= 1000)
            {
                for (int i = 0; i < sum.length; i++)
                {
                    // A ratio within 2% of any stored slot counts as a repeat.
                    float diff = sum[i] / currentSum;
                    if (diff > 0.98f && diff < 1.02f)
                    {
                        repeating = true;
                        break;
                    }
                }
            }

            // Store the finished interval's sum and start a new one
            sum[slot] = currentSum;
            slot = now;
            currentSum = 0;
        }

        // Compute the current coordinate
        int ix = (int) (x / 10);
        int iy = (int) (y / 10);
        currentSum += ix * iy;
        return repeating;
    }
}
