// Stand-in for Google Play services: tells that a connection failed.
package com.google.android.gms.common;

public class ConnectionResult {
}
