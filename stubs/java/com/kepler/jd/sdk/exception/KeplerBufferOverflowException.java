/* Stand-in for the Kepler (JD) SDK (not served by any registry): thrown when a page request can't be sent. */
package com.kepler.jd.sdk.exception;

public class KeplerBufferOverflowException extends Exception {
}
