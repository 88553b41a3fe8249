// Stand-in for Google Mobile Ads (not served here): a type only, no banner is shown.
package com.google.android.gms.ads;

public class AdView {
}
