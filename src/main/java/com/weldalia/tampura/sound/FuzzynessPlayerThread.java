package com.weldalia.tampura.sound;

import errors.ErrorHandler;

import java.util.Date;
import java.util.Random;

/**
 * This class manages the fuzzyness of one string of the Tampura.
 */
public class FuzzynessPlayerThread extends Thread
{
    private Random random;
    private TampuraStringPlayer player;

    public FuzzynessPlayerThread(TampuraStringPlayer player)
    {
        random=new Random((new Date()).getTime());
        this.player=player;
        setName("Fuzzyness string player");
    }

    /**
     * Waits to be notified, then keeps updating the string offsets at random intervals
     * while the player's fuzziness is positive.
     */
    public void run()
    {
        try
        {
            for(;;)
            {
                synchronized (this) {
                    // Each notify starts one run of updates; a notify sent before this wait is
                    // lost.
                    wait();
                }

                // Updates go on until the player's fuzziness drops to 0 or below, then the thread waits
                // again.
                while(player.fuzziness>0)
                {
                    player.updateOffsets();

                    try
                    {
                        // The pause is between one and three times the total length, picked at
                        // random each time.
                        Thread.sleep((long)(player.getTotalLength()*((float)1+random.nextFloat()*2)));
                    }
                    catch (InterruptedException ex)
                    {
                        // The player was deleted.
                        return;
                    }
                    catch (Exception ex)
                    {
                        // Any other failure of the pause is reported and the loop just goes on.
                        ErrorHandler.show(ex);
                    }
                }
            }
        }
        catch (InterruptedException ex)
        {
            // The player was deleted while the thread waited.
        }
        catch (Exception ex)
        {
            ErrorHandler.show(ex);
        }
    }
}
