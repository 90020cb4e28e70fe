// Stand-in for the ads SDK's rewarded callback binder (not served here): a type unnamed.AdServiceInterface takes.
package com.google.android.gms.internal.ads;

public interface zzbvb {}
