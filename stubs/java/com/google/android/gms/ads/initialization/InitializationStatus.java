// Stand-in for the Google Mobile Ads SDK InitializationStatus (no adapters, nothing to report).
package com.google.android.gms.ads.initialization;

/**
 * This has no getAdapterStatusMap, unlike the real InitializationStatus.
 */
public interface InitializationStatus {
}
