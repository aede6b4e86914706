/* Stand-in for the Kepler (JD) SDK (not served by any registry): extra data attached to a page request. */
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
}
