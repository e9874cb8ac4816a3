package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the Google Mobile Ads SDK's initialisation status: this stand-in has no adapters to
 * report on.
 */
public interface InitializationStatus {
}
