/*
 * Stand-in for Google Play services' Api (Play services needs the Google Play services app): the
 * type of a service added to a GoogleApiClient, such as LocationServices.API.
 */
package com.google.android.gms.common.api;

public final class Api {
}
