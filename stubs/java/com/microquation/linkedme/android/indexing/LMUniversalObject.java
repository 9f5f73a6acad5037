// Stand-in for the LinkedME SDK: the content object handed to the init callbacks.
package com.microquation.linkedme.android.indexing;

public class LMUniversalObject {
}
