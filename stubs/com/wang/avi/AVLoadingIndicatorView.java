// Stand-in for AVLoadingIndicatorView (com.wang.avi, not served here): ShareActivity only declares
// a field of this type and never uses it.
package com.wang.avi;

public class AVLoadingIndicatorView {
}
