// Stand-in for Facebook Audience Network's Ad: the served SDK fails bytecode verification under
// Robolectric, and there is no ad server here. Only the type is used.
package com.facebook.ads;

public interface Ad {
}
