/* Stand-in for the Kepler (JD) SDK (not served by any registry): the answer of the SDK's init. */
package com.kepler.jd.Listener;

public interface AsyncInitListener {

    void onSuccess();

    void onFailure();
}
