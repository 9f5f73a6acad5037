// Stand-in for the LinkedME SDK (shrunk name): the error handed to the deep-link callbacks.
package com.microquation.linkedme.android.referral;

public class a_2 {
}
