/* Stand-in for the AdColony ad network: the zone of a request. */
package com.adcolony.sdk;

public class AdColonyZone {
}
