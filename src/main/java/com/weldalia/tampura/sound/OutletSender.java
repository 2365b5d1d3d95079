/*
 * Wraps a Max object and sends integer values, such as loop lengths, out of its outlet 1.
 */
package com.weldalia.tampura.sound;

import com.cycling74.max.MaxObject;

public class OutletSender
{
    private MaxObject maxObject;

    protected OutletSender(MaxObject maxObject)
    {
        this.maxObject=maxObject;
    }

    protected void sendOutlet(int pos)
    {
        maxObject.outlet(1,pos);
    }
}
