// Stand-in for GeTui push: result of a push command.
package com.igexin.sdk.message;

public class GTCmdMessage {
}
