// Stand-in for GeTui push: a shown push notification.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
