/* Stand-in for the Kepler (JD) SDK (not served by any registry): a running page request (the name is the SDK's own). */
package com.kepler.jd.sdk.bean;

public class KelperTask {
}
