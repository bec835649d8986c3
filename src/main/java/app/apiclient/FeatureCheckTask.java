package app.apiclient;

import com.google.android.gms.common.api.internal.e1_2;
import com.google.android.gms.common.api.internal.n0_2;

/**
 * Subclasses report, for a given client, whether the task can run and which features it found.
 */
public abstract class FeatureCheckTask extends e1_2
{

    public FeatureCheckTask(int i)
    {
        super(i);
    }

    public abstract boolean isAvailable(n0_2 client);

    public abstract l0.c_2[] getAvailableFeatures(n0_2 client);

}
