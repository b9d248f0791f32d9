// Stand-in for Facebook Audience Network's AdError: only the type is used.
package com.facebook.ads;

public class AdError {
}
