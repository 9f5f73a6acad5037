/*
 * Empty interface that declares no methods and adds no behaviour.
 */
package com.ixratia.login.entity.source;

public interface IForgot {
}
