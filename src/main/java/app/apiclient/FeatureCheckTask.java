/*
 * Abstract zai task, built with an int that goes to the superclass, whose subclasses report
 * availability and features for a given zabq client.
 */
package app.apiclient;

import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zai;

public abstract class FeatureCheckTask extends zai
{

    public FeatureCheckTask(int i)
    {
        super(i);
    }

    public abstract boolean isAvailable(zabq client);

    public abstract com.google.android.gms.common.Feature[] getAvailableFeatures(zabq client);

}
